/*
 * Requests the user's rank and point balances, sending the access token as a JWT Authorization
 * header. parseResponse requires a results object in the JSON body and has Gson turn that object
 * into a SlideUserAccountInformation. The result reaches the listener typed only as Any.
 */
package jp.co.valvilio.api.sps.slide.user.request

import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson

import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import jp.co.valvilio.api.sps.slide.user.model.SlideUserAccountInformation

import org.json.JSONException
import org.json.JSONObject

import unnamed.AuthorizationHeaders

class SlideUserAccountInformationRequest(
        settings: BaseRequest.Settings,
        listener: Response.Listener<*>,
        errorListener: Response.ErrorListener): BaseRequest<Any>(
        settings,
        listener,
        errorListener), SpsTokenableRequest {

    @Throws(VolleyError::class, JSONException::class)
    override fun parseResponse(response: String): Any {
        val json = JSONObject(response)
        // A body without results, including any error body, becomes this generic VolleyError.
        // Malformed JSON has already failed above with JSONException.
        if (!json.has("results")) {
            throw VolleyError("Invalid response format")
        }

        val gson = Gson()
        val result = json.getJSONObject("results")
        return gson.fromJson(result.toString(), SlideUserAccountInformation::class.java)
    }

    class Builder { }

    /**
     * Stores the token in settings under the Authorization header, prefixed with "JWT ".
     */
    override fun setSpsAccessToken(token: String?) {
        AuthorizationHeaders.setPrefixedHeader("JWT ", token, settings, "Authorization")
    }

}
