/*
 * Requests terms-of-service status over Volley with a bearer token. The reply text is parsed as
 * JSON, checked for an error payload, then mapped by Gson to a status result. setSpsAccessToken
 * only writes the Authorization header, so the token has to be set before the request is sent.
 */
package jp.co.valvilio.api.sps.generic.tracking.request

import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson

import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import jp.co.valvilio.api.sps.generic.tracking.response.GenericTosStatusResult
import jp.co.valvilio.api.sps.util.ErrorBodyType
import jp.co.valvilio.api.sps.util.SlideJsonUtils

import org.json.JSONException
import org.json.JSONObject

class GenericTosStatusRequest(
    settings: BaseRequest.Settings,
    listener: Response.Listener<GenericTosStatusResult>,
    errorListener: Response.ErrorListener
) : BaseRequest<Any>(settings, listener, errorListener), SpsTokenableRequest {

    // The locale is only validated, not stored
    class Builder(
        val locationId: String = "sps",
        locale: String = "ja"
    )

    @Throws(VolleyError::class, JSONException::class)
    override fun parseResponse(responseString: String): Any {
        val gson = Gson()
        /**
         * JSONObject throws JSONException on text that is not a JSON object, which is why
         * parseResponse declares it.
         */
        val body = JSONObject(responseString)
        /**
         * The error check runs before mapping, so an error body surfaces as an exception rather
         * than as a partly filled result.
         */
        SlideJsonUtils.throwOnError(body, ErrorBodyType.GenericTrackingKpi)
        return gson.fromJson(body.toString(), GenericTosStatusResult::class.java)
    }

    override fun setSpsAccessToken(spsAccessToken: String?) {
        // Kotlin string templates render null as the text null, so a null token yields the header
        // Bearer null.
        headers["Authorization"] = "Bearer $spsAccessToken"
    }
}
