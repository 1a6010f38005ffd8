/*
 * Describes the request for one remote resource. The URL comes from the data, optional conditional
 * headers carry the stored validators, and the response body is read fully as text.
 */
package com.valvilio.gap.ads.mission_remote.api.request

import com.valvilio.gap.ads.client.api.service.HttpApiRequest
import com.valvilio.gap.ads.client.http.Header
import java.io.InputStream
import java.util.concurrent.TimeUnit

internal open class RemoteResourceRequest(private val data: RemoteRequestData) :
    HttpApiRequest<String>() {
    override fun getRequestUrl() = data.url

    /**
     * A null or blank validator adds no header, which leaves that condition off the request.
     */
    override fun setHeader(): Header = super.setHeader().newBuilder().apply {
        if (!data.lastModified.isNullOrBlank())
            add("If-Modified-Since", data.lastModified)
        if (!data.etag.isNullOrBlank())
            add("If-None-Match", data.etag)
    }.build()

    override fun setTimeout() = Pair(30, TimeUnit.SECONDS)

    override fun onSuccess(content: InputStream?): String? {
        // A null stream yields null. The reader decodes as UTF-8 by default and is closed after
        // reading.
        return content?.bufferedReader()?.use {
            it.readText()
        }
    }
}
