/*
 * Fetches a resource from a caller-set URL with GET or POST. It hands back the raw InputStream
 * unparsed, so reading and closing are left to the caller, and Google Play redirects are ignored.
 */
package com.valvilio.android.ads.runa.internal.infrastructure.api

import android.net.Uri
import com.valvilio.android.ads.core.http.Header
import com.valvilio.android.ads.core.http.Request
import quatevan.core.BaseApiRequest
import java.io.InputStream

internal class HtmlResourceRequest : BaseApiRequest() {

    var url: String = ""
    var method: String = Request.Method.GET.name

    override fun getRequestUrl(): String = url

    override fun setMethod(): Request.Method {
        // Matching is case-insensitive, so "post" selects POST. Any other value, including an
        // empty one, falls back to GET.
        return when (method.uppercase()) {
            Request.Method.GET.toString() -> Request.Method.GET
            Request.Method.POST.toString() -> Request.Method.POST
            else -> Request.Method.GET
        }
    }

    override fun setHeader(): Header = super.setHeader()

    override fun isSingleton() = true

    override fun onSuccess(stream: InputStream?): Any? = stream

    override fun onRedirectToGooglePlay(urlScheme: Uri) {
        // Nothing to do.
    }
}
