/*
 * Sends tutorial logging data as a caller-supplied JSON body. Once throwIfError accepts the reply,
 * it is decoded into a SlideLoggingTutorialStatus, and unlike the ad request no results key is
 * required. Each token setter writes the Authorization header, with JWT or Bearer.
 */
package jp.co.valvilio.api.slide.io

import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.common.io.TokenableRequest
import jp.co.valvilio.api.slide.model.SlideLoggingTutorialStatus
import jp.co.valvilio.api.slide.util.SlideJsonUtils
import org.json.JSONException
import org.json.JSONObject

class SlideLoggingTutorialRequest(
    settings: BaseRequest.Settings,
    body: String,
    listener: Response.Listener<*>,
    errorListener: Response.ErrorListener,
) : SlideBaseJsonRequest<Any>(settings, body, listener, errorListener), TokenableRequest,
    SpsTokenableRequest {
    @Throws(VolleyError::class, JSONException::class)
    override fun parseResponse(response: String?): Any {
        val gson = Gson()
        // A body that is not a JSON object fails here with a JSONException before any decoding.
        val jsonObject = JSONObject(response)
        SlideJsonUtils.throwIfError(jsonObject)
        return gson.fromJson<SlideLoggingTutorialStatus>(
            jsonObject.toString(),
            SlideLoggingTutorialStatus::class.java
        )
    }

    override fun setSpsAccessToken(token: String?) {
        settings.setHeader("Authorization", "JWT $token")
    }

    override fun setToken(token: String?) {
        settings.setHeader("Authorization", "Bearer $token")
    }

    /**
     * Holds only a status value, which stays 0 until a caller sets it.
     */
    class Builder {
        var status = 0
    }
}
