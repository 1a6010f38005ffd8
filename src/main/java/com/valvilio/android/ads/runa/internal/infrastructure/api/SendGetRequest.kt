/*
 * Sends a request to a caller-set url with only a User-Agent header and converts the response
 * stream to a String. url must be set before execute() is called.
 */
package com.valvilio.android.ads.runa.internal.infrastructure.api

import com.valvilio.android.ads.core.api.service.HttpApiRequest
import com.valvilio.android.ads.core.http.Header
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.core.util.convertString
import java.io.IOException
import java.io.InputStream

internal class SendGetRequest : HttpApiRequest<String>() {

    var url: String = ""

    override fun getRequestUrl() = url

    override fun isSingleton() = true

    override fun setHeader(): Header =
        Header.Builder().add("User-Agent", Env.getData().userAgent).build()

    @Throws(IOException::class)
    override fun onSuccess(stream: InputStream?): Any? {
        // A null stream yields null rather than an empty string.
        return stream?.convertString()
    }

    override fun execute(): Response<String>? {
        // Fails fast with IllegalStateException when url was never set, since it defaults to an
        // empty string rather than null.
        if (url.isEmpty()) {
            throw IllegalStateException("url must be not null!!")
        }
        return super.execute()
    }
}
