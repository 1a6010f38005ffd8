/*
 * Parses the tutorial status reply into SlideLoggingTutorialStatus after checking it against the
 * legacy slide error format. Like the ads list request, it can authorize with either a Bearer
 * token or a JWT.
 */
package jp.co.valvilio.api.sps.slide.logging.request

import com.android.volley.VolleyError
import com.google.gson.Gson

import jp.co.valvilio.api.common.io.TokenableRequest
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import jp.co.valvilio.api.sps.slide.ads.request.SlideBaseJsonRequest
import jp.co.valvilio.api.sps.slide.logging.model.SlideLoggingTutorialStatus
import jp.co.valvilio.api.sps.util.ErrorBodyType
import jp.co.valvilio.api.sps.util.SlideJsonUtils

import unnamed.AuthTokenFormatter

import org.json.JSONException
import org.json.JSONObject

/**
 * Request whose response is de-serialized into [SlideLoggingTutorialStatus].
 */
class SlideLoggingTutorialRequest protected constructor() : SlideBaseJsonRequest<Any>(null, null, null, null), TokenableRequest, SpsTokenableRequest {

    /**
     * Parses the JSON passed back into the [SlideLoggingTutorialStatus]
     */
    @Throws(VolleyError::class, JSONException::class)
    override fun parseResponse(json: String): Any {
        val gson = Gson()
        val jsonObject = JSONObject(json)
        SlideJsonUtils.throwOnError(jsonObject, ErrorBodyType.SlideLegacy)
        // Gson fills the object by field name, so the JSON keys must be pointGranted and
        // adGrantStatuses; the object's JSON string map keys are converted to Int ad numbers.
        val tutorialData = gson.fromJson(jsonObject.toString(), SlideLoggingTutorialStatus::class.java)
        return tutorialData
    }

    /**
     * Sets the Authorization header to a Bearer token.
     */
    override fun setToken(token: String?) {
        // Writes the same Authorization header as setSpsAccessToken; only the "Bearer " or "JWT "
        // prefix differs.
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

    class Builder {
        @JvmField
        var count: Int = 0
    }

}
