/*
 * Describes one immutable HTTP request that is put together through the nested Builder. build()
 * rejects an empty URL, rewrites ws/wss schemes to http/https and appends the query string, then
 * the private constructor copies every builder field and parses the final URL. The string as the
 * caller gave it is kept separately, so newBuilder() can restart from it and a rebuilt request
 * gets its query string appended once, not twice.
 */
package com.valvilio.gap.ads.client.http

import com.valvilio.gap.ads.client.util.toUrlQueryParams
import java.net.URL
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class Request private constructor(builder: Builder) {
    /**
     * Parsed from the final string produced by build(); java.net.URL throws MalformedURLException
     * here if that string has no known protocol.
     */
    val url: URL = URL(builder.urlStr)
    /**
     * The URL before scheme rewriting and query params; newBuilder() copies this instead of url,
     * because build() would otherwise append the params a second time.
     */
    private val rawUrl: String = builder.rawUrlStr
    val params: HashMap<String, String>? = builder.params
    val method: Method = builder.method
    /**
     * The header builder is frozen into a Header once, when the request is constructed.
     */
    val headers: Header = builder.headers.build()
    val body: String = builder.body
    val timeout: Pair<Int, TimeUnit> = builder.timeout
    val isDoInput: Boolean = builder.isDoInput

    enum class Method(private val method: String) {
        GET("GET"),
        POST("POST"),
        ;

        override fun toString() = method
    }

    class Builder {
        var urlStr: String = ""
        internal var rawUrlStr: String = ""
        var params: HashMap<String, String>? = HashMap()
        var method: Method = Method.GET
        var headers: Header.Builder = Header.Builder()
        var body: String = ""
        /**
         * Defaults to 60 seconds when the caller never sets a timeout.
         */
        var timeout: Pair<Int, TimeUnit> = Pair(60, TimeUnit.SECONDS)
        var isDoInput: Boolean = true

        constructor()

        constructor(req: Request) {
            urlStr = req.rawUrl
            // Assigns the same map instance, so changes made through either builder or request
            // show up in both.
            params = req.params
            method = req.method
            headers = req.headers.newBuilder()
            body = req.body
            timeout = req.timeout
            isDoInput = req.isDoInput
        }

        fun url(url: String): Builder {
            this.urlStr = url
            return this
        }

        fun queryParams(params: HashMap<String, String>?): Builder {
            this.params = params
            return this
        }

        fun method(method: Method): Builder {
            this.method = method
            return this
        }

        fun header(header: Header): Builder {
            this.headers = header.newBuilder()
            return this
        }

        fun setHeader(key: String, value: String): Builder {
            this.headers.set(key, value)
            return this
        }

        fun addHeader(key: String, value: String): Builder {
            this.headers.add(key, value)
            return this
        }

        fun removeHeader(key: String): Builder {
            this.headers.remove(key)
            return this
        }

        fun body(body: JSONObject): Builder = body(body.toString())

        fun body(body: String): Builder {
            this.body = body
            return this
        }

        fun timeout(timeout: Int, rule: TimeUnit): Builder = this.timeout(Pair(timeout, rule))

        fun timeout(timeout: Pair<Int, TimeUnit>): Builder {
            this.timeout = timeout
            return this
        }

        fun doInput(doInput: Boolean): Builder {
            isDoInput = doInput
            return this
        }

        /**
         * Setters may be called in any order; only this call turns the builder's fields into a
         * Request.
         */
        fun build(): Request {
            if (this.urlStr.isNotEmpty()) {
                this.rawUrlStr = urlStr
                val builder = StringBuilder()
                when {
                    urlStr.startsWith("ws:", ignoreCase = true) -> builder.append("http:").append(urlStr.substring(3))

                    urlStr.startsWith("wss:", ignoreCase = true) -> builder.append("https:").append(urlStr.substring(4))

                    else -> builder.append(urlStr)

                }
                // A null params map skips this step; otherwise the string from toUrlQueryParams,
                // which is also given the unmodified URL, is appended.
                this.params?.let { builder.append(it.toUrlQueryParams(urlStr)) }
                this.urlStr = builder.toString()
            } else {
                throw IllegalStateException("Request URL must be not null!!")
            }
            return Request(this)
        }
    }

    fun newBuilder(): Builder = Builder(this)

    override fun toString(): String = url.toString()
}
