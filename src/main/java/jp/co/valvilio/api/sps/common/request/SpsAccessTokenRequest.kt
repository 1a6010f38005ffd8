/*
 * Parses an SPS access token response into SpsAccessTokenResult after an error check, and sends
 * the token as a Cookie rather than an Authorization header.
 */
package jp.co.valvilio.api.sps.common.request

import com.android.volley.VolleyError
import com.android.volley.toolbox.RequestFuture
import com.google.gson.Gson

import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.common.io.TokenableRequest
import jp.co.valvilio.api.sps.common.model.SpsAccessTokenResult
import jp.co.valvilio.api.sps.util.ErrorBodyType
import jp.co.valvilio.api.sps.util.SlideJsonUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * Request that returns an SPS access token.
 */
class SpsAccessTokenRequest(settings: BaseRequest.Settings, future: RequestFuture<*>, errorFuture: RequestFuture<*>) : BaseRequest<Any>(settings, future, errorFuture), TokenableRequest {

    @Throws(VolleyError::class, JSONException::class)
    override fun parseResponse(json: String): Any {
        val gson = Gson()
        val typedJson = JSONObject(json)
        // The check runs on the parsed JSONObject before mapping, and Gson then maps the original
        // string, not the JSONObject.
        SlideJsonUtils.throwOnError(typedJson, ErrorBodyType.SpsAccessToken)
        val spsAccessTokenResult = gson.fromJson(json, SpsAccessTokenResult::class.java)
        return spsAccessTokenResult
    }

    override fun setToken(token: String?) {
        // A null token is interpolated as the text "null", giving "SPS_UT=null; SPS_PL=android".
        val cookie = "SPS_UT=$token; SPS_PL=android"
        settings.setHeader("Cookie", cookie)
    }

    class Builder

}
