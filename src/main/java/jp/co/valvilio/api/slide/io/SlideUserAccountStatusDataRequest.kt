/*
 * Fetches the user's account status data with a GET to the versioned status URL, and answers
 * through RequestFuture objects so a caller can block on the result. The Builder creates the
 * settings and the request, then applies the access token as a Bearer Authorization header before
 * returning it. parseResponse rejects server errors and replies without results, and decodes the
 * rest into SlideUserAccountStatusDataResult.
 */
package jp.co.valvilio.api.slide.io

import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.RequestFuture
import com.google.gson.Gson
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.common.io.TokenableRequest
import jp.co.valvilio.api.slide.SlideConfig
import jp.co.valvilio.api.slide.model.SlideUserAccountStatusDataResult
import jp.co.valvilio.api.slide.util.SlideJsonUtils
import org.json.JSONException
import org.json.JSONObject

class SlideUserAccountStatusDataRequest(
    settings: BaseRequest.Settings,
    listener: RequestFuture<*>,
    errorListener: RequestFuture<*>,
) : BaseRequest<Any>(settings, listener, errorListener), TokenableRequest, SpsTokenableRequest {
    @Throws(VolleyError::class, JSONException::class)
    override fun parseResponse(response: String): Any {
        val gson = Gson()
        val jsonObject = JSONObject(response)
        SlideJsonUtils.throwIfError(jsonObject)
        if (!jsonObject.has("results")) {
            throw VolleyError("Invalid response format")
        }
        // The whole object is decoded, results key included, not just the value under results.
        return gson.fromJson<SlideUserAccountStatusDataResult>(
            jsonObject.toString(),
            SlideUserAccountStatusDataResult::class.java
        )
    }


    override fun setSpsAccessToken(token: String?) {
        settings.setHeader("Authorization", "JWT $token")
    }

    override fun setToken(token: String) {
        settings.setHeader("Authorization", "Bearer $token")
    }

    class Builder {
        internal var accessToken: String? = ""


        fun build(
            listener: RequestFuture<*>,
            errorListener: RequestFuture<*>,
        ): SlideUserAccountStatusDataRequest {
            // Only null is refused; the default empty string passes, and the header then reads
            // "Bearer " with nothing after it.
            if (accessToken == null) {
                throw IllegalArgumentException("Required parameter 'accessToken' not set")
            }
            val settings = BaseRequest.Settings(
                Request.Method.GET,
                SlideConfig.buildVersionedUrl(
                    SlideConfig.SlideUrl.URL_USERS_ACCOUNT_GET_USER_STATUS_DATA,
                    SlideConfig.Version.DEFAULT
                )
            )
            val request = SlideUserAccountStatusDataRequest(
                settings,
                listener,
                errorListener
            )
            // Past the null check, toString() returns the token text unchanged.
            request.setToken(accessToken.toString())
            return request
        }
    }
}
