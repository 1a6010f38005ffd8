/*
 * Describes an outgoing HTTP request, assembled through a mutable Builder that defaults to GET, an
 * empty body, a 60 second timeout and doInput enabled. build rewrites a ws or wss scheme to http
 * or https, appends the query parameters and passes the result to the constructor, where it is
 * parsed into a URL. The unmodified URL is kept in baseUrlStr, so newBuilder restores it and a
 * rebuild appends the parameters to the original URL once.
 */
package com.valvilio.android.ads.core.http

import androidx.annotation.Keep

import com.valvilio.android.ads.core.util.toUrlQueryParams

import java.net.URL
import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * Represent for a request to send to a server
 */
@Keep
class Request private constructor(builder: Builder) {
    /**
     * Parsing happens here, so a string that URL cannot parse makes construction throw
     * MalformedURLException.
     */
    val url: URL = URL(builder.urlStr)

    /**
     * Holds the URL as given to the builder, before the scheme rewrite and query string.
     */
    private val baseUrlStr: String = builder.baseUrlStr

    val params: HashMap<String, String>? = builder.params

    val method: Method = builder.method

    val headers: Header = builder.headers.build()

    val body: String = builder.body

    val timeout: Pair<Int, TimeUnit> = builder.timeout

    val isDoInput: Boolean = builder.isDoInput

    @Keep
    class Builder() {
        /**
         * Restores urlStr from baseUrlStr, not the final url, to avoid appending the query twice;
         * params is the same map instance, while headers get a fresh copy.
         */
        constructor(req: Request): this() {
            this.urlStr = req.baseUrlStr
            this.params = req.params
            this.method = req.method
            this.headers = req.headers.newBuilder()
            this.body = req.body
            this.timeout = req.timeout
            this.isDoInput = req.isDoInput
        }

        var urlStr: String = ""

        internal var baseUrlStr: String = ""

        var params: HashMap<String, String>? = HashMap()

        var method: Method = Method.GET

        var headers: Header.Builder = Header.Builder()

        var body: String = ""

        var timeout: Pair<Int, TimeUnit> = Pair(60, TimeUnit.SECONDS)

        var isDoInput: Boolean = true

        fun body(body: String): Builder {
            this.body = body
            return this
        }
        fun body(body: JSONObject): Builder {
            return body(body.toString())
        }
        fun timeout(timeout: Int, rule: TimeUnit): Builder {
            return timeout(Pair(timeout, rule))
        }
        fun timeout(timeout: Pair<Int,TimeUnit>): Builder {
            this.timeout = timeout
            return this
        }
        /**
         * Appends another value for the key; setHeader replaces existing ones instead.
         */
        fun addHeader(key: String, value: String) = apply {
            headers.add(key, value)
        }
        fun build(): Request {
            // An empty URL throws IllegalStateException.
            check(urlStr.isNotEmpty()) { "Request URL must be not null!!" }
            baseUrlStr = urlStr
            urlStr = StringBuilder().apply {
                append(when {
                    urlStr.startsWith("wss:") -> {
                        append("https:")
                        urlStr.substring(4)
                    }
                    urlStr.startsWith("ws:") -> {
                        append("http:")
                        urlStr.substring(3)
                    }
                    else -> urlStr
                })
                // Write URL query
                params?.apply {
                    // urlStr is not reassigned until toString finishes, so the unmodified URL is
                    // passed to toUrlQueryParams here.
                    append(params!!.toUrlQueryParams(urlStr))
                }
            }.toString()

            return Request(this)
        }
        fun doInput(doInput: Boolean): Builder {
            return this.apply {
                this.isDoInput = doInput
            }
        }
        fun header(header: Header): Builder {
            this.headers = header.newBuilder()
            return this
        }
        fun method(method: Method): Builder {
            this.method = method
            return this
        }
        /**
         * Passing null means build appends no query string.
         */
        fun queryParams(params: HashMap<String, String>?): Builder {
            this.params = params
            return this
        }
        fun removeHeader(key: String): Builder {
            headers.remove(key = key)
            return this
        }
        fun setHeader(key: String, value: String): Builder {
            headers.set(key, value)
            return this
        }
        fun url(url: String): Builder {
            urlStr = url
            return this
        }
    }
    fun newBuilder(): Builder {
        return Builder(this)
    }
    override fun toString(): String {
        return url.toString()
    }
    enum class Method(private val method: String) {
        GET("GET"),
        POST("POST");
        /**
         * Returns the HTTP verb text.
         */
        override fun toString(): String {
            return method
        }
    }

}
