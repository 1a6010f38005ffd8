/*
 * Builds and parses a POST request that reports a tracking point for a generic ad. The Builder
 * turns a GenericAd, an action and a timestamp into a GenericTrackingPoint, serializes it to JSON
 * and targets the configured tracking-point URL. The response is checked for an error payload and
 * then mapped onto GenericTrackingPointResult. The token setter adds a bearer Authorization
 * header.
 */
package jp.co.valvilio.api.slide.generic.io

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.slide.SlideConfig
import jp.co.valvilio.api.slide.generic.model.GenericAd
import jp.co.valvilio.api.slide.generic.model.GenericTrackingPoint
import jp.co.valvilio.api.slide.generic.model.GenericTrackingPointResult
import jp.co.valvilio.api.slide.io.SlideBaseJsonRequest
import jp.co.valvilio.api.slide.io.SpsTokenableRequest
import jp.co.valvilio.api.slide.model.type.LoggingAdsActionType
import jp.co.valvilio.api.slide.util.SlideJsonUtils
import org.json.JSONException
import org.json.JSONObject

class GenericTrackingPointRequest (
    settings: BaseRequest.Settings?,
    requestBody: String?,
    listener: Response.Listener<GenericTrackingPointResult>?,
    errorListener: Response.ErrorListener?
) : SlideBaseJsonRequest<Any>(settings, requestBody, listener, errorListener), SpsTokenableRequest {

    @Throws(VolleyError::class, JSONException::class)
    public override fun parseResponse(content: String?): GenericTrackingPointResult {
        val gson = Gson()
        val json = JSONObject(content)
        SlideJsonUtils.throwIfError(json)
        return gson.fromJson(json.toString(), GenericTrackingPointResult::class.java)
    }

    override fun setSpsAccessToken(spsAccessToken: String?) {
        // Replaces any existing Authorization header with the bearer form of the given token.
        settings.setHeader("Authorization", "Bearer ${spsAccessToken}")
    }

    class Builder(
        val genericAd : GenericAd,
        val action: LoggingAdsActionType = LoggingAdsActionType.ENGAGEMENT,
        val timestamp: Long = (System.currentTimeMillis() / 1000)
    ) {

        fun build(
            listener: Response.Listener<GenericTrackingPointResult>,
            errorListener: Response.ErrorListener
        ) : GenericTrackingPointRequest {
            val trackingPoint = GenericTrackingPoint.fromGenericAd(genericAd, action, timestamp)

            val jsonBuilder = GsonBuilder()
            jsonBuilder.disableHtmlEscaping()
            val requestBody = jsonBuilder.create().toJson(trackingPoint)

            // Typed as nullable, and passed on to Settings unchanged.
            val url : String? = SlideConfig.buildUrl(SlideConfig.SlideUrl.URL_GENERIC_TRACKING_POINT)
            val settings = BaseRequest.Settings(Request.Method.POST, url)

            return GenericTrackingPointRequest(settings, requestBody, listener, errorListener)
        }
    }
}
