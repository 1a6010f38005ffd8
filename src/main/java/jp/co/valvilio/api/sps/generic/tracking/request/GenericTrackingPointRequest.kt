/*
 * Sends a generic tracking point event as a JSON POST and maps the JSON reply to a points result.
 * Builder records a seconds timestamp when it is created. build then packs the id, action string,
 * label and that timestamp into a model, serializes it as the body, and sets the URL and a
 * platform header. The bearer token arrives later through setSpsAccessToken, and parseResponse
 * checks the reply for an error before mapping it.
 */
package jp.co.valvilio.api.sps.generic.tracking.request

import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingPoint
import jp.co.valvilio.api.sps.generic.tracking.response.GenericTrackingPointResult
import jp.co.valvilio.api.sps.slide.ads.request.SlideBaseJsonRequest
import jp.co.valvilio.api.sps.slide.logging.model.type.LoggingAdsActionType
import jp.co.valvilio.api.sps.util.ErrorBodyType
import jp.co.valvilio.api.sps.util.SlideJsonUtils
import org.json.JSONObject

/**
 * Request object that is used to perform requests to the GenericTracking point API.
 */
internal class GenericTrackingPointRequest(
    settings: BaseRequest.Settings,
    requestBody: String,
    listener: Response.Listener<GenericTrackingPointResult>,
    errorListener: Response.ErrorListener
) : SlideBaseJsonRequest<GenericTrackingPointResult>(settings, requestBody, listener, errorListener), SpsTokenableRequest {

    /**
     * Error bodies are checked before mapping, so they never reach Gson as a point result.
     */
    override fun parseResponse(response: String?): GenericTrackingPointResult {
        val gson = Gson()
        val responseJson = JSONObject(response)
        SlideJsonUtils.throwOnError(responseJson, ErrorBodyType.GenericTrackingPoint)

        return gson.fromJson(responseJson.toString(), GenericTrackingPointResult::class.java)
    }

    /**
     * Overwrites any previous Authorization header, so only the latest token is sent.
     */
    override fun setSpsAccessToken(token: String?) {
        headers["Authorization"] = "Bearer $token"
    }

    /**
     * With no label, Gson's default null skipping leaves serverTracking out of the body.
     */
    class Builder(
            private val id: String,
            private val label: String? = null,
            private val action: LoggingAdsActionType = LoggingAdsActionType.ENGAGEMENT) {
        /**
         * Taken once per Builder, so every build call reuses it; for example, 12_345 ms becomes 12
         * s.
         */
        private val timestamp = System.currentTimeMillis() / 1000

        /**
         * Construct a [GenericTrackingPointRequest]
         */
        fun build(listener: Response.Listener<GenericTrackingPointResult>,
            errorListener: Response.ErrorListener): GenericTrackingPointRequest {
            // Construct model around tracking ID, action, label and timestamp.
            val model = GenericTrackingPoint(
                action = action.actionString(),
                id = id,
                clientTimestamp = timestamp,
                serverTracking = label
            )
            // Html escaping is off, so characters such as < or = in id or label stay literal
            // instead of becoming unicode escapes.
            val strBody = GsonBuilder().disableHtmlEscaping().create().toJson(model)
            val url = SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_GENERIC_TRACKING_POINT)
            val settings = BaseRequest.Settings(Request.Method.POST, url)
            settings.setHeader("X-Screen-Platform", "Android")
            return GenericTrackingPointRequest(
                settings,
                strBody, listener, errorListener
            )
        }
    }
}
