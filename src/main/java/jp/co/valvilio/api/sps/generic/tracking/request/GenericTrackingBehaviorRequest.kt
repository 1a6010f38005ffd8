/*
 * Sends a batch of behavior actions to the generic behavior tracking endpoint as a POST. Builder
 * serializes the actions, together with a platform field, into JSON. It also resolves the URL from
 * SlideConfig and sets the screen platform header before it creates the request. Once the reply
 * arrives, parseResponse treats an empty reply as success and otherwise raises on an error
 * payload; setSpsAccessToken adds the bearer header.
 */
package jp.co.valvilio.api.sps.generic.tracking.request

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import jp.co.valvilio.api.sps.generic.ads.model.type.GenericAdPlatform
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.slide.ads.request.SlideBaseJsonRequest
import jp.co.valvilio.api.sps.util.ErrorBodyType
import jp.co.valvilio.api.sps.util.SlideJsonUtils

import org.json.JSONException
import org.json.JSONObject

class GenericTrackingBehaviorRequest(
    settings: BaseRequest.Settings,
    requestBody: String?,
    listener: Response.Listener<Unit>,
    errorListener: Response.ErrorListener
) : SlideBaseJsonRequest<Any>(settings, requestBody, listener, errorListener), SpsTokenableRequest {

    /**
     * Holds the actions to send; the list is read only when build runs, so changes made to it
     * before build appear in the body.
     */
    class Builder(val actions: ArrayList<GenericBehaviorAction>) {

        fun build(
            listener: Response.Listener<Unit>,
            errorListener: Response.ErrorListener
        ): GenericTrackingBehaviorRequest {
            val gson = GsonBuilder().create()
            // The body has the form {"actions":[...],"spsPlatform":...}, with field names fixed by
            // SerializedName.
            val requestDataJson = gson.toJson(Payload(actions))

            val url = SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_GENERIC_TRACKING_BEHAVIOR)
            val settings = BaseRequest.Settings(Request.Method.POST, url)

            // This header value is fixed text, separate from the spsPlatform field in the body.
            settings.setHeader(
                "X-Screen-Platform",
                "Android"
            )

            return GenericTrackingBehaviorRequest(settings, requestDataJson, listener, errorListener)
        }

        /**
         * Wraps the body; spsPlatform defaults to the Android entry of GenericAdPlatform when not
         * given.
         */
        data class Payload(
            @SerializedName("actions")
            val actions: List<GenericBehaviorAction>,

            @SerializedName("spsPlatform")
            val spsPlatform: String = GenericAdPlatform.ANDROID.platform,
        )
    }

    // An empty body means success; otherwise it is checked for an error payload
    @Throws(VolleyError::class, JSONException::class)
    override fun parseResponse(response: String): Unit {
        if (response.isNotEmpty()) {
            val body = JSONObject(response)
            SlideJsonUtils.throwOnError(body, ErrorBodyType.GenericTrackingBehavior)
        }
    }

    override fun setSpsAccessToken(accessToken: String?) {
        headers["Authorization"] = "Bearer $accessToken"
    }
}
