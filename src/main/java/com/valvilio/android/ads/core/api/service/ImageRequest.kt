/*
 * Downloads one image and decodes the response body into a Bitmap. Callers must call set() before
 * the request runs, because getRequestUrl reads a lateinit field and throws if it is unset. HTTPS
 * connections get the hostname verifier and SSL context from HttpsConnectionConfig, each only when
 * it is non-null.
 */
package com.valvilio.android.ads.core.api.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.valvilio.android.ads.core.api.service.ssl.HttpsConnectionConfig
import com.valvilio.android.ads.core.http.State
import com.valvilio.android.ads.core.logging.Logger
import java.io.InputStream
import javax.net.ssl.HttpsURLConnection

/**
 * A helper class to use to download image(s)
 */
class ImageRequest : HttpApiRequest<Bitmap>() {

    private lateinit var mURL: String

    override fun onSuccess(content: InputStream?): Bitmap? {
        return if (content != null) {
            // decodeStream returns null for data it cannot decode, so a successful request can
            // still yield a null Bitmap.
            BitmapFactory.decodeStream(content)
        } else null
    }

    override fun configuresHttpsConnection(conn: HttpsURLConnection): HttpsURLConnection {
        with(HttpsConnectionConfig) {
            hostnameVerifier?.let { conn.setHostnameVerifier(it) }
            sslContext?.let { conn.setSSLSocketFactory(it.socketFactory) }
        }

        return conn
    }

    override fun getRequestUrl(): String {
        return mURL
    }

    override fun isSingleton(): Boolean {
        return true
    }

    override fun onFailed(status: State, t: Throwable?) {
        // Only failures that carry a throwable are logged; the status alone is not reported.
        t?.let { Logger.e("Failed to get image.", it) }
    }

    fun set(imageUrl: String): ImageRequest {
        mURL = imageUrl
        return this
    }
}
