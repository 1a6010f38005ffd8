/*
 * Fetches one slide ad. The reply is checked for a server error, must carry a results key, and is
 * decoded through the nested SlideAdResult wrapper so that only the SlideAd inside is returned.
 * Each of the two token setters writes the Authorization header, one with the JWT scheme and one
 * with Bearer.
 */
package jp.co.valvilio.api.slide.io

import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.common.io.TokenableRequest
import jp.co.valvilio.api.slide.model.SlideAd
import jp.co.valvilio.api.slide.util.SlideJsonUtils
import org.json.JSONException
import org.json.JSONObject
import unnamed.RequestErrorListener
import unnamed.RequestListener

class SlideAdRequest(
    settings: BaseRequest.Settings,
    listener: RequestListener,
    errorListener: RequestErrorListener,
) : BaseRequest<Any>(settings, listener, errorListener), TokenableRequest, SpsTokenableRequest {
    @Throws(VolleyError::class, JSONException::class)
    override fun parseResponse(response: String?): Any {
        val gson = Gson()
        val jsonObject = JSONObject(response)
        SlideJsonUtils.throwIfError(jsonObject)
        if (!jsonObject.has("results")) {
            throw VolleyError("Invalid response format")
        }
        val result =
            gson.fromJson<SlideAdResult>(jsonObject.toString(), SlideAdResult::class.java)
        // A results key holding JSON null passes the has check above, but Gson leaves results null
        // here, so that reply also ends as a VolleyError.
        return result.results ?: throw VolleyError("null object")
    }

    override fun setSpsAccessToken(token: String?) {
        settings.setHeader("Authorization", "JWT $token")
    }

    override fun setToken(token: String?) {
        settings.setHeader("Authorization", "Bearer $token")
    }

    data class SlideAdResult(
        @SerializedName("results")
        val results: SlideAd? = null,
    )
}
