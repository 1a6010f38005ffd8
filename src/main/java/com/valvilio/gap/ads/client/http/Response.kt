/*
 * Holds the outcome of one HTTP exchange: the request, headers, raw body bytes, status code,
 * parsed content type, a State and an optional typed result. A Builder collects these and build()
 * hands them to the constructor unchanged. isError is derived from the State alone and isRedirect
 * from the numeric code alone. ContentType splits a Content-Type header value into a mime type and
 * a charset.
 */
package com.valvilio.gap.ads.client.http

import com.valvilio.gap.ads.client.util.notBlank
import java.net.HttpURLConnection

open class Response<R>(builder: Builder<R>) {
    val request: Request? = builder.request
    val header: Header.Builder = builder.header
    val body: ByteArray? = builder.body
    val contentType: ContentType = builder.contentType
    val code: Int = builder.code
    val status: State = builder.status
    /**
     * Private, so callers read it only through get<T>(), which casts without any check.
     */
    private val result: R? = builder.result
    open val isError: Boolean
        get() = status !is OK
    open val isRedirect: Boolean
        get() = code == HttpURLConnection.HTTP_MOVED_TEMP ||
                code == HttpURLConnection.HTTP_MOVED_PERM ||
                code == HttpURLConnection.HTTP_SEE_OTHER ||
                code == HTTP_PERM_REDIRECT || code == HTTP_TEMP_REDIRECT

    class Builder<R> {
        var request: Request? = null
        var header: Header.Builder = Header.Builder()
        var body: ByteArray? = null
        /**
         * Stays at -1 until code() is called.
         */
        var code: Int = -1
        var contentType: ContentType = ContentType()
        var status: State = OK
        var result: R? = null

        constructor()
        constructor(response: Response<R>) {
            this.request = response.request
            this.header = response.header
            this.body = response.body
            this.code = response.code
            this.status = response.status
            this.result = response.result
        }

        fun request(request: Request): Builder<R> {
            this.request = request
            return this
        }

        fun header(header: Header): Builder<R> {
            this.header = header.newBuilder()
            return this
        }

        /**
         * Each value listed under a key becomes its own header entry through add(); keys are first
         * passed through notBlank. The new builder replaces any earlier headers.
         */
        fun header(headers: Map<String, List<String>>): Builder<R> {
            val builder = Header.Builder()
            headers.forEach { (key: String, value: List<String>) ->
                key.notBlank { k ->
                    value.forEach {
                        builder.add(k, it)
                    }
                }
            }
            this.header = builder
            return this
        }

        fun body(body: ByteArray): Builder<R> {
            this.body = body
            return this
        }

        fun code(code: Int): Builder<R> {
            this.code = code
            return this
        }

        fun contentType(contentType: ContentType): Builder<R> {
            this.contentType = contentType
            return this
        }

        fun status(status: State): Builder<R> {
            this.status = status
            return this
        }

        /**
         * Calling it with no argument clears the result back to null.
         */
        fun set(result: R? = null): Builder<R> {
            this.result = result
            return this
        }

        fun build(): Response<R> {
            return Response(this)
        }
    }

    /** The parsed result, as the type the caller expects. */
    @Suppress("UNCHECKED_CAST")
    open fun <T> get(): T? = result as T?
    open fun newBuilder(): Builder<R> = Builder(this)

    companion object {
        // Used together with the HttpURLConnection constants in isRedirect.
        const val HTTP_PERM_REDIRECT = 308
        const val HTTP_TEMP_REDIRECT = 307
    }

    /**
     * "text/html; charset=UTF-8" gives mimeType "text/html" and encoding "UTF-8"; null or "" give
     * "" for both.
     */
    class ContentType(contentType: String? = "") {
        val contentType: String? = contentType
        val mimeType: String
        val encoding: String

        init {
            var mime = ""
            var charset = ""
            if (contentType.isNullOrEmpty() || !contentType.contains(";")) {
                // Without a semicolon the whole value becomes the mime type untrimmed, and
                // encoding stays "".
                mime = contentType ?: ""
            } else {
                val list = contentType.split(";")
                mime = list[0].trim()
                // Only the segment right after the first semicolon is checked, and
                // case-sensitively, so in "a; q=1; charset=x" encoding stays "".
                if (1 < list.size && list[1].contains("charset=")) {
                    charset = list[1].replace("charset=", "").trim()
                }
            }
            mimeType = mime
            encoding = charset
        }
    }
}
