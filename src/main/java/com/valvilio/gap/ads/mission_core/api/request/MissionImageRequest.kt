/*
 * Downloads an image from a caller-given URL and decodes the response stream into a Bitmap,
 * returning null when there is no stream. HTTPS connections take their hostname verifier and SSL
 * socket factory from HttpsConnectionConfig whenever those are set.
 */
package com.valvilio.gap.ads.mission_core.api.request

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.valvilio.gap.ads.client.api.service.HttpApiRequest
import com.valvilio.gap.ads.client.api.service.ssl.HttpsConnectionConfig
import com.valvilio.gap.ads.client.http.State
import com.valvilio.gap.ads.common.logger.RewardDebugLog

import java.io.InputStream

import javax.net.ssl.HttpsURLConnection

internal class MissionImageRequest(private val imageUrl: String) : HttpApiRequest<Bitmap?>() {

    override fun getRequestUrl(): String {
        return imageUrl
    }

    override fun onSuccess(content: InputStream?): Bitmap? {
        return if (content != null) {
            // BitmapFactory.decodeStream itself returns null for data it cannot decode, so callers
            // see null both for a missing stream and for undecodable bytes.
            BitmapFactory.decodeStream(content)
        } else {
            null
        }
    }

    /**
     * Only a fixed message is logged; the status and the throwable are not recorded.
     */
    override fun onFailed(status: State, t: Throwable?) {
        RewardDebugLog.error("RewardSDK", "Failed to get image.")
    }

    override fun configuresHttpsConnection(conn: HttpsURLConnection): HttpsURLConnection {
        // Each setting is applied only when it is non-null, so an unset field leaves the
        // connection's own default in place.
        HttpsConnectionConfig.hostnameVerifier?.let {
            conn.hostnameVerifier = it
        }

        HttpsConnectionConfig.sslContext?.let {
            conn.sslSocketFactory = it.socketFactory
        }
        return conn
    }

}
