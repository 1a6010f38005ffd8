/*
 * Sends a batch of ad log events in one POST. The Builder numbers the ads as event1, event2 and
 * onward, serialises them under an events key, and picks the guest or signed-in logging URL. It
 * passes the same numbered map to the request, and parseResponse attaches that map to the decoded
 * SlideLoggingAdsListResponse. Listeners therefore receive the server's reply together with the
 * events it answers.
 */
package jp.co.valvilio.api.slide.io

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.common.io.TokenableRequest
import jp.co.valvilio.api.slide.SlideConfig
import jp.co.valvilio.api.slide.model.SlideLoggingAd
import jp.co.valvilio.api.slide.model.SlideLoggingAdsListResponse
import jp.co.valvilio.api.slide.util.SlideJsonUtils
import org.json.JSONException
import org.json.JSONObject

class SlideLoggingAdsListRequest(
    settings: BaseRequest.Settings,
    body: String,
    listener: Response.Listener<*>,
    errorListener: Response.ErrorListener,
    val requestData: Map<String, SlideLoggingAd>,
) : SlideBaseJsonRequest<Any>(settings, body, listener, errorListener), TokenableRequest,
    SpsTokenableRequest {
    @Throws(VolleyError::class, JSONException::class)
    override fun parseResponse(response: String?): Any {
        val gson = Gson()
        val jsonObject = JSONObject(response)
        SlideJsonUtils.throwIfError(jsonObject)
        val logResponse: SlideLoggingAdsListResponse =
            gson.fromJson<SlideLoggingAdsListResponse>(
                jsonObject.toString(),
                SlideLoggingAdsListResponse::class.java
            )
        // Attaching the map that was sent lets a listener match the reply to the events by their
        // eventN keys.
        logResponse.setRequestData(requestData)
        return logResponse
    }

    override fun setSpsAccessToken(token: String?) {
        settings.setHeader("Authorization", "JWT $token")
    }

    override fun setToken(token: String?) {
        settings.setHeader("Authorization", "Bearer $token")
    }

    class Builder(val guest: Boolean) {
        var ads: List<SlideLoggingAd> = emptyList()

        fun build(
            listener: Response.Listener<SlideLoggingAdsListResponse>,
            errorListener: Response.ErrorListener,
        ): SlideLoggingAdsListRequest {
            val requestBodyMap = mutableMapOf<String, Any>()

            // Keys start at 1 and follow list order, so ads [a, b] become {event1: a, event2: b},
            // and an empty list gives an empty events object.
            val eventsMap = ads
                .mapIndexed { index, slideLoggingAd ->
                    "event${index + 1}" to slideLoggingAd
                }
                .toMap()
            requestBodyMap["events"] = eventsMap

            // With HTML escaping off, characters such as <, > and & in ad fields are written as
            // they are rather than as unicode escapes.
            val json = GsonBuilder().disableHtmlEscaping().create().toJson(requestBodyMap)

            // guest only selects the endpoint; both branches use the default API version.
            val url = if (guest) {
                SlideConfig.buildVersionedUrl(
                    SlideConfig.SlideUrl.URL_GUEST_LOGGING_ADS_LIST,
                    SlideConfig.Version.DEFAULT
                )
            } else {
                SlideConfig.buildVersionedUrl(
                    SlideConfig.SlideUrl.URL_LOGGING_ADS_LIST,
                    SlideConfig.Version.DEFAULT
                )
            }
            val settings = BaseRequest.Settings(Request.Method.POST, url)
            settings.setHeader("X-Screen-Platform", "Android")
            return SlideLoggingAdsListRequest(settings, json, listener, errorListener, eventsMap)
        }
    }
}
