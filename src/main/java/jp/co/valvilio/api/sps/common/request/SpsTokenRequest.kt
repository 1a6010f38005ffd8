/*
 * Builds a Volley POST that sends an exchange token as JSON to the session access-token URL and
 * turns the reply into SpsAccessTokenResult. Builder wraps the token in SpsTokenRequestData,
 * serialises it with Gson, adds a platform header and passes everything to the private
 * constructor, so Builder.build is the only way to create one. parseResponse checks the body with
 * SlideJsonUtils.throwOnError before mapping it.
 */
package jp.co.valvilio.api.sps.common.request

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.RequestFuture
import com.google.gson.Gson
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.common.model.SpsAccessTokenResult
import jp.co.valvilio.api.sps.common.model.SpsTokenRequestData
import jp.co.valvilio.api.sps.slide.ads.request.SlideBaseJsonRequest
import jp.co.valvilio.api.sps.util.ErrorBodyType
import jp.co.valvilio.api.sps.util.SlideJsonUtils
import org.json.JSONException
import org.json.JSONObject

class SpsTokenRequest private constructor(settings: BaseRequest.Settings?,
                                          jsonRequest: String,
                                          listener: Response.Listener<*>?,
                                          errorListener: Response.ErrorListener?)
    : SlideBaseJsonRequest<Any>(settings, jsonRequest, listener, errorListener) {

    class Builder(private val exchangeToken: String) {

        /**
         * One RequestFuture can fill both arguments, because Volley's RequestFuture implements
         * both the response listener and the error listener.
         */
        fun build(listener: RequestFuture<*>, errorListener: RequestFuture<*>): SpsTokenRequest {

            val tokenData = SpsTokenRequestData(exchangeToken)
            val jsonRequest = Gson().toJson(tokenData)
            val url = SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_SESSION_ACCESS_TOKEN)

            val settings = BaseRequest.Settings(Request.Method.POST, url)
            settings.setHeader("X-Screen-Platform", "Android")

            return SpsTokenRequest(settings, jsonRequest, listener, errorListener)
        }
    }

    @Throws(VolleyError::class, JSONException::class)
    override fun parseResponse(json: String?): Any {
        val gson = Gson()

        val jsonObject = JSONObject(json)
        SlideJsonUtils.throwOnError(jsonObject, ErrorBodyType.SpsAccessToken)

        // The declared return type is Any, so callers must cast the result to
        // SpsAccessTokenResult.
        return gson.fromJson(json, SpsAccessTokenResult::class.java)
    }
}
