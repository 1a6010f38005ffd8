/*
 * Posts KPI tracking events to the generic KPI endpoint and maps the reply to a result. The
 * deprecated Builder converts each logged ad, using theme names, screen density and the OS
 * release, into a KPI event. It keys these events event1, event2 and so on under an events object
 * and serializes the map to JSON. parseResponse parses the reply as JSON, raises on an error
 * payload and otherwise maps it with Gson; setSpsAccessToken supplies the bearer header.
 */
package jp.co.valvilio.api.sps.generic.tracking.request

import android.os.Build

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi
import jp.co.valvilio.api.sps.generic.tracking.response.GenericTrackingKpiResult
import jp.co.valvilio.api.sps.slide.ads.request.SlideBaseJsonRequest
import jp.co.valvilio.api.sps.slide.logging.model.SlideLoggingAd
import jp.co.valvilio.api.sps.util.ErrorBodyType
import jp.co.valvilio.api.sps.util.SlideJsonUtils

import org.json.JSONException
import org.json.JSONObject

class GenericTrackingKpiRequest(
    settings: BaseRequest.Settings,
    requestBody: String?,
    listener: Response.Listener<GenericTrackingKpiResult>,
    errorListener: Response.ErrorListener
) : SlideBaseJsonRequest<Any>(settings, requestBody, listener, errorListener), SpsTokenableRequest {

    @Deprecated("Use GenericBuilder instead")
    class Builder(
        val loggingList: ArrayList<SlideLoggingAd>,
        val themeNameMap: Map<Int, String>,
        val density: Float
    ) {

        fun build(
            listener: Response.Listener<GenericTrackingKpiResult>,
            errorListener: Response.ErrorListener
        ): GenericTrackingKpiRequest {
            // Events are keyed event1, event2, ... in list order
            val events = loggingList
                .mapIndexed { idx, loggingAd -> "event${idx + 1}" to GenericTrackingKpi.fromSlideLoggingAd(loggingAd, themeNameMap, density, Build.VERSION.RELEASE) }
                .toMap()
            // With two logged ads the body is {"events":{"event1":...,"event2":...}}; an empty
            // list gives {"events":{}}.
            val toBeRequestDataMap = mapOf("events" to events)

            // HTML escaping is off, so characters such as <, >, & and = keep their literal form in
            // the JSON instead of becoming unicode escapes.
            val requestDataJson = GsonBuilder().disableHtmlEscaping().create().toJson(toBeRequestDataMap)

            val fullUrl = SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_GENERIC_TRACKING_KPI)
            val settings = BaseRequest.Settings(Request.Method.POST, fullUrl)
            settings.setHeader("X-Screen-Platform", "Android")
            return GenericTrackingKpiRequest(settings, requestDataJson, listener, errorListener)
        }
    }

    class GenericBuilder(
        val genericKpiTrackingList: List<GenericTrackingKpi>
    )

    @Throws(VolleyError::class, JSONException::class)
    override fun parseResponse(responseString: String): GenericTrackingKpiResult {
        val gson = Gson()
        val body = JSONObject(responseString)
        /**
         * The error check comes before Gson mapping, so an error reply throws before any result is
         * built.
         */
        SlideJsonUtils.throwOnError(body, ErrorBodyType.GenericTrackingKpi)
        return gson.fromJson(body.toString(), GenericTrackingKpiResult::class.java)
    }

    override fun setSpsAccessToken(spsAccessToken: String?) {
        headers["Authorization"] = "Bearer $spsAccessToken"
    }
}
