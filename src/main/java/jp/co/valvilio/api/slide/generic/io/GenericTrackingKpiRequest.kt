/*
 * Sends a batch of logging events as one JSON POST to the generic tracking KPI URL. The Builder
 * numbers each SlideLoggingAd as event1, event2 and so on. It converts each one with
 * GenericTrackingKpi.fromSlideLoggingAd, using the theme-name map, and nests them under "events".
 * parseResponse runs SlideJsonUtils.throwIfError on the parsed reply, then maps the whole reply
 * into a GenericTrackingKpiResult with Gson.
 */
package jp.co.valvilio.api.slide.generic.io

import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.slide.SlideConfig
import jp.co.valvilio.api.slide.generic.model.GenericTrackingKpi
import jp.co.valvilio.api.slide.generic.model.GenericTrackingKpiResult
import jp.co.valvilio.api.slide.io.SlideBaseJsonRequest
import jp.co.valvilio.api.slide.io.SpsTokenableRequest
import jp.co.valvilio.api.slide.model.SlideLoggingAd
import jp.co.valvilio.api.slide.util.SlideJsonUtils

import org.json.JSONObject

/**
 * API request to send a logging kpi.
 */
class GenericTrackingKpiRequest(
    settings: BaseRequest.Settings,
    body: String,
    listener: Response.Listener<GenericTrackingKpiResult>,
    errorListener: Response.ErrorListener?
) : SlideBaseJsonRequest<GenericTrackingKpiResult>(
    settings, body, listener, errorListener
), SpsTokenableRequest {

    /**
     * The reply is parsed into a JSONObject first so the error check can run. It is then
     * re-serialized for Gson.
     */
    override fun parseResponse(response: String): GenericTrackingKpiResult {
        val gson = Gson()
        val json = JSONObject(response)
        SlideJsonUtils.throwIfError(json)

        return gson.fromJson(json.toString(), GenericTrackingKpiResult::class.java)
    }

    class Builder(private val loggingList: List<SlideLoggingAd>, private val themeNameMap: Map<Int, String>) {

        fun build(listener: Response.Listener<GenericTrackingKpiResult>,
                  errorListener: Response.ErrorListener): GenericTrackingKpiRequest {
            // Keys are numbered from 1, and toMap keeps list order. Two entries give
            // {"event1":…,"event2":…}, and an empty list gives {}.
            val eventMap = loggingList.mapIndexed { index, slideLoggingAd ->
                "event${index + 1}" to GenericTrackingKpi.fromSlideLoggingAd(slideLoggingAd, themeNameMap)
            }.toMap()

            val body = GsonBuilder().disableHtmlEscaping().create().toJson(mapOf("events" to eventMap))

            val settings = BaseRequest.Settings(Request.Method.POST, SlideConfig.buildUrl(SlideConfig.SlideUrl.URL_GENERIC_TRACKING_KPI))

            return GenericTrackingKpiRequest(settings, body, listener, errorListener)
        }
    }

    override fun setSpsAccessToken(token: String?) {
        settings.setHeader("Authorization", "Bearer $token")
    }
}
