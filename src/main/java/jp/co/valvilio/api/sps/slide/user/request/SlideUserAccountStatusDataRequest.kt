/*
 * Requests account status data with the same JWT Authorization header as the account information
 * request. parseResponse first hands the body to SlideJsonUtils.throwOnError using the SlideLegacy
 * error format, then requires a results key. Finally it maps the whole JSON object, not just
 * results, into SlideUserAccountStatusDataResult.
 */
package jp.co.valvilio.api.sps.slide.user.request

import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson

import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountStatusDataResult
import jp.co.valvilio.api.sps.util.ErrorBodyType
import jp.co.valvilio.api.sps.util.SlideJsonUtils

import org.json.JSONException
import org.json.JSONObject

import unnamed.AuthorizationHeaders

class SlideUserAccountStatusDataRequest(
        settings: BaseRequest.Settings,
        listener: Response.Listener<*>,
        errorListener: Response.ErrorListener): BaseRequest<Any>(
        settings,
        listener,
        errorListener), SpsTokenableRequest {

    @Throws(VolleyError::class, JSONException::class)
    override fun parseResponse(response: String): Any {
        val gson = Gson()
        val json = JSONObject(response)
        // Runs before the results check, so any error it raises takes precedence over the generic
        // format error below.
        SlideJsonUtils.throwOnError(json, ErrorBodyType.SlideLegacy)
        if (!json.has("results")) {
            throw VolleyError("Invalid response format")
        }
        // Gson receives the full body, so SlideUserAccountStatusDataResult must mirror the
        // top-level keys, including results.
        return gson.fromJson(json.toString(), SlideUserAccountStatusDataResult::class.java)
    }

    class Builder {
        internal var accessToken: String? = null
    }

    override fun setSpsAccessToken(token: String?) {
        AuthorizationHeaders.setPrefixedHeader("JWT ", token, settings, "Authorization")
    }
}
