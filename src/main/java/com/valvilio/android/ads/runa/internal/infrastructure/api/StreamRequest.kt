/*
 * Configures and runs an HTTP request whose successful response is handed back as the raw
 * InputStream, unread. Callers set the URL, method, headers and a redirect filter before
 * executing, either all at once with configure or through the separate setters. Those fields then
 * drive getRequestUrl, setMethod, setHeader and shouldRetry. Retries from RetriableRequest happen
 * only when the redirect filter accepts the request URL.
 */
package com.valvilio.android.ads.runa.internal.infrastructure.api

import android.net.Uri
import com.valvilio.android.ads.core.http.Header
import com.valvilio.android.ads.core.http.Request
import java.io.InputStream

class StreamRequest : RetriableRequest<InputStream>() {
    private var url: String = ""
    private var method: String = "GET"
    private var headers: Map<String, String>? = null
    private var redirectFilter: ((String) -> Boolean)? = null

    fun configure(
        url: String,
        method: String = "GET",
        headers: Map<String, String>? = null,
        redirectFilter: ((String) -> Boolean)? = null
    ): StreamRequest {
        this.url = url
        this.method = method
        this.headers = headers
        this.redirectFilter = redirectFilter
        return this
    }

    fun passThrough(inputStream: InputStream?): InputStream? {
        return inputStream
    }

    override fun getRequestUrl(): String {
        return url
    }

    override fun onSuccess(stream: InputStream?): InputStream? {
        return stream
    }

    override fun onRedirectToGooglePlay(urlScheme: Uri) {
        // do nothing
    }

    override fun isSingleton(): Boolean {
        return true
    }

    /**
     * A non-null map replaces the default headers entirely; with null, the superclass headers are
     * used.
     */
    override fun setHeader(): Header {
        headers?.let {
            return Header.Builder().add(it).build()

        }
        return super.setHeader()
    }

    override fun setMethod(): Request.Method {
        // Matching is case-insensitive, so "post" selects POST; any other verb, such as "PUT",
        // quietly becomes GET.
        return when (method.uppercase()) {
            Request.Method.GET.toString() -> Request.Method.GET
            Request.Method.POST.toString() -> Request.Method.POST
            else -> Request.Method.GET
        }
    }

    fun setHttpMethod(method: String) {
        this.method = method
    }

    fun setHeaders(headers: Map<String, String>?) {
        this.headers = headers
    }

    fun setRedirectFilter(redirectFilter: ((String) -> Boolean)?) {
        this.redirectFilter = redirectFilter
    }

    override fun shouldRetry(requestUrl: String): Boolean {
        // With no filter this returns false, so retriableExecute stops after its first attempt
        // whatever the status.
        return redirectFilter?.let { it(requestUrl) } ?: false
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun getHeaders(): Map<String, String>? {
        return headers
    }

    fun getMethod(): String {
        return method
    }

    fun getRedirectFilter(): ((String) -> Boolean)? {
        return redirectFilter
    }

    fun getUrl(): String {
        return url
    }
}
