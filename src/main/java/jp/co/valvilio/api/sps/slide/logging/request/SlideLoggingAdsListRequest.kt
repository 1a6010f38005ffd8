/*
 * Builds a POST that logs slide ads as numbered events and parses the reply into
 * SlideLoggingAdsListResponse. The Builder turns the ad list into an "events" object keyed
 * "event1", "event2" and so on, and serializes it to the JSON body. It picks the guest or
 * signed-in URL and keeps the same keyed map as requestData. That map is attached to the parsed
 * response, so results carry the keys that were sent.
 */
package jp.co.valvilio.api.sps.slide.logging.request

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose

import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.common.io.TokenableRequest
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import jp.co.valvilio.api.sps.slide.ads.request.SlideBaseJsonRequest
import jp.co.valvilio.api.sps.slide.logging.model.SlideLoggingAd
import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingAdsListResponse
import jp.co.valvilio.api.sps.util.ErrorBodyType
import jp.co.valvilio.api.sps.util.SlideJsonUtils

import unnamed.AuthTokenFormatter

import org.json.JSONException
import org.json.JSONObject

/**
 * Request that logs a list of slide ads.
 */
class SlideLoggingAdsListRequest internal constructor(settings: BaseRequest.Settings, jsonRequest: String, listener: Response.Listener<*>, errorListener: Response.ErrorListener, @JvmField val requestData: Map<String, SlideLoggingAd>) : SlideBaseJsonRequest<Any>(settings, jsonRequest, listener, errorListener), TokenableRequest, SpsTokenableRequest {
    /**
     * Parses the JSON passed back into the `SlideLoggingAdsListResponse`
     */
    @Throws(VolleyError::class, JSONException::class)
    override fun parseResponse(json: String): Any {
        val gson = Gson()
        val typedJson = JSONObject(json)
        SlideJsonUtils.throwOnError(typedJson, ErrorBodyType.SlideLegacy)
        val response = gson.fromJson(typedJson.toString(), SlideLoggingAdsListResponse::class.java)
        // Attaches the map that build posted, so the response holds the same "eventN" keys as the
        // request body.
        response.setRequestData(requestData)
        return response
    }

    /**
     * Sets the Authorization header to a Bearer token.
     */
    override fun setToken(token: String?) {
        // setToken and setSpsAccessToken both write the Authorization header, differing only in
        // the scheme prefix passed to AuthTokenFormatter.
        val header = AuthTokenFormatter.format("Bearer ", token)
        settings.setHeader("Authorization", header)
    }

    /**
     * Sets the Authorization header to a JWT token.
     */
    override fun setSpsAccessToken(token: String?) {
        val header = AuthTokenFormatter.format("JWT ", token)
        settings.setHeader("Authorization", header)
    }

    /**
     * Builds a [SlideLoggingAdsListRequest]
     */
    class Builder(@JvmField val guest: Boolean) {
        /**
         * Ads in posting order; the ad at index 0 becomes "event1". An empty list posts
         * {"events":{}}.
         */
        @JvmField
        var ads: List<SlideLoggingAd> = emptyList()

        /**
         * Builds a new [SlideLoggingAdsListRequest]
         * @param listener Listener for the parsed response
         * @param errorListener Listener for errors
         */
        fun build(listener: Response.Listener<SlideLoggingAdsListResponse>, errorListener: Response.ErrorListener): SlideLoggingAdsListRequest {
            // Build the POST data for the request
            // Fields are named 'event1', 'event2', 'event3' etc
            val indexedAdMap = ads.mapIndexed { index, slideLoggingAd ->
                Pair(index + 1, slideLoggingAd)
            }.toMap().mapKeys { (index, _) ->
                "event$index"
            }

            // For ads [a, b] the body becomes {"events":{"event1":a,"event2":b}}.
            val request = mapOf("events" to indexedAdMap)
            // Fields marked @Expose(serialize = false) are left out; all other fields are sent.
            val skipUnexposed = object : ExclusionStrategy {
                override fun shouldSkipField(f: FieldAttributes) = f.getAnnotation(Expose::class.java)?.serialize == false
                override fun shouldSkipClass(clazz: Class<*>) = false
            }
            val jsonRequest = GsonBuilder().addSerializationExclusionStrategy(skipUnexposed).disableHtmlEscaping().create().toJson(request)

            val requestURL: String
            // Both endpoints use the default version; only the guest flag decides which URL is
            // chosen.
            if (guest) {
                requestURL = SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_GUEST_LOGGING_ADS_LIST, SlideConfig.Version.DEFAULT)
            } else {
                requestURL = SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_LOGGING_ADS_LIST, SlideConfig.Version.DEFAULT)
            }

            val settings = BaseRequest.Settings(Request.Method.POST, requestURL)
            settings.setHeader("X-Screen-Platform", "Android")
            // The keyed map, not the raw list, is passed as requestData, so its keys match the
            // JSON body.
            return SlideLoggingAdsListRequest(settings, jsonRequest, listener, errorListener, indexedAdMap)
        }
    }
}
