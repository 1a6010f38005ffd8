/*
 * Wraps Android's WebResourceResponse with a fromCache flag and builds one from an HTTP Response.
 * Only 2xx results become a response; anything else gives null.
 */
package com.valvilio.android.ads.runa.internal.infrastructure.datasource

import android.webkit.WebResourceResponse
import com.valvilio.android.ads.core.http.Response
import java.io.InputStream

class CachedWebResourceResponse(mimeType: String?, encoding: String?, statusCode: Int, reasonPhrase: String, responseHeaders: Map<String, String>?, data: InputStream?, val fromCache: Boolean = false) : WebResourceResponse(mimeType, encoding, statusCode, reasonPhrase, responseHeaders, data) {
    companion object {
        fun fromResponse(res: Response<InputStream>): CachedWebResourceResponse? {
            // Codes outside 200..299 return null: 304 and 404 give null, while 200 and 299 pass.
            if (res.code < 200 || res.code > 299) return null

            // The reason phrase is fixed to "OK" whatever the real code is, and fromCache keeps
            // its default of false.
            return CachedWebResourceResponse(
                mimeType = res.contentType.mimeType,
                encoding = res.contentType.encoding,
                statusCode = res.code,
                reasonPhrase = "OK",
                responseHeaders = res.header.build().toMap(),
                data = res.get()
            )
        }
    }
}
