/*
 * Fetches a URL with only a User-Agent header and returns the response body as a string. withUrl
 * must be called first, since execute refuses an empty URL.
 */
package com.valvilio.android.ads.runa.internal.infrastructure.api

import com.valvilio.android.ads.core.api.service.HttpApiRequest
import com.valvilio.android.ads.core.http.Header
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.core.util.convertString
import java.io.InputStream

class UrlStringRequest : HttpApiRequest<String>() {

    private var url = ""

    // only convert response stream to string.
    override fun onSuccess(stream: InputStream?): String? {
        // A null stream yields null rather than an empty string.
        return stream?.convertString()
    }

    fun withUrl(url: String): UrlStringRequest {
        this.url = url
        return this
    }

    override fun execute(): Response<String>? {
        // The check runs before super.execute(), so a missing URL fails here instead of sending a
        // request.
        if (url.isEmpty()) {
            throw IllegalStateException("url must be not null!!")
        }
        return super.execute()
    }

    override fun getRequestUrl(): String {
        return url
    }

    override fun isSingleton(): Boolean {
        return true
    }

    override fun setHeader(): Header {
        return Header.Builder()
            .add("User-Agent", Env.data.userAgent)
            .build()
    }

}
