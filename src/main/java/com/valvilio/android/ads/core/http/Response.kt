/*
 * Holds a finished HTTP response: the request, headers, raw body, parsed content type, status
 * code, a State and an optional parsed result of type R. All values are gathered in a mutable
 * Builder and read once into read-only properties when the Response is constructed. newBuilder
 * copies a response back into a Builder so a changed copy can be built. ContentType splits a
 * header value into mime type and charset. isError is decided by the State, and isRedirect by the
 * numeric code.
 */
package com.valvilio.android.ads.core.http

import com.valvilio.android.ads.core.lang.notBlank
import java.net.HttpURLConnection

open class Response<R> (builder: Builder<R>) {

    class ContentType (val contentType: String = "") {
        val mimeType: String
        val encoding: String

        init {
            // Example: "text/html; charset=UTF-8" gives mimeType "text/html" and encoding "UTF-8".
            // "text/html" has no ';', so it becomes the mimeType and encoding stays "". Only the
            // second segment is checked for a charset.
            if (contentType.isNotEmpty() && contentType.indexOf(";") >= 0) {
                val arr = contentType.split(";")
                mimeType = arr[0].trim()
                encoding = if (1 < arr.size && arr[1].indexOf("charset=") >= 0) {
                    arr[1].replace("charset=", "").trim()
                } else {
                    ""
                }

            } else {
                mimeType = contentType
                encoding = ""
            }
        }
    }

    class Builder<R> {

        var request: Request? = null
        var header = Header.Builder()
        var body: ByteArray? = null
        var contentType = ContentType()

        /**
         * -1 means no code was set, and isRedirect returns false for it.
         */
        var code: Int = -1 // Unknown
        var status: State = OK
        var result: R? = null

        constructor()

        /**
         * Fields are assigned by reference, so the header builder and body array are shared with
         * the source response, not copied.
         */
        constructor(response: Response<R>) : this() {
            request = response.request
            header = response.header
            body = response.body
            contentType = response.contentType
            code = response.code
            status = response.status
            result = response.result
        }

        /**
         * Set new header.
         */
        fun header(header: Header) = apply {
            this.header = header.newBuilder()
        }

        /**
         * Set header map.
         */
        fun header(headers: Map<String, List<String>>) = apply {
            // Each key passes through notBlank before its values are added. A key with several
            // values gives one add per value.
            val head = Header.Builder()
            headers.forEach {
                (key, value) -> key.notBlank { k ->
                value.forEach { v -> head.add(k, v) }
            }
            }
            // Replaces any earlier header instead of merging into it.
            header = head
        }

        /**
         * Response bytearray data.
         */
        fun body(body: ByteArray) = apply {
            this.body = body
        }

        fun build() = Response(this)

        /**
         * Response code.
         */
        fun code(code: Int) = apply {
            this.code = code
        }

        /**
         * Content type and encoding.
         * @param contentType content type.
         */
        fun contentType(contentType: ContentType) = apply {
            this.contentType = contentType
        }

        /**
         * Response request.
         */
        fun request(request: Request) = apply {
            this.request = request
        }

        /**
         * Response parsed result.
         */
        fun set(result: R? = null) = apply {
            this.result = result
        }

        /**
         * Response state.
         */
        fun status(status: State) = apply {
            this.status = status
        }
    }

    companion object {
        val HTTP_PERM_REDIRECT = 308
        val HTTP_TEMP_REDIRECT = 307
    }
    
    val request = builder.request

    /**
     * Response header.
     */
    val header = builder.header
    val body = builder.body
    val contentType = builder.contentType

    /**
     * Http Response code.
     */
    val code = builder.code
    val status = builder.status
    private val result: R? = builder.result

    open fun get(): R? = result

    /**
     * Only the State counts here, so a response with code 404 and status OK is not an error.
     */
    open fun isError() = status !is OK

    /**
     * Matches 301, 302, 303, 307 and 308. HttpURLConnection has no constants for 307 and 308, so
     * the companion object supplies them.
     */
    open fun isRedirect() = when (code) {
        HttpURLConnection.HTTP_MOVED_TEMP, HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_SEE_OTHER, HTTP_PERM_REDIRECT, HTTP_TEMP_REDIRECT -> true
        else -> false
    }

    open fun newBuilder(): Builder<R> = Builder(this)

}
