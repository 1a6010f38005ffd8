/*
 * Volley request for the user's omikuji history. It carries an SPS bearer token, and Gson parses
 * the reply into a list of history entries. The Authorization header exists only after
 * setSpsAccessToken has been called, and each call overwrites the previous value.
 */
package jp.co.valvilio.api.sps.slide.omikuji.request

import jp.co.valvilio.api.BaseRequest.Settings
import com.android.volley.Response
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import jp.co.valvilio.api.sps.slide.omikuji.response.SlideOmikujiHistory

class SlideOmikujiHistoryRequest(
    settings: Settings,
    listener: Response.Listener<List<SlideOmikujiHistory>>,
    errorListener: Response.ErrorListener
) :
    BaseRequest<Any>(settings, listener, errorListener), SpsTokenableRequest {

    override fun setSpsAccessToken(spsAccessToken: String?) {
        headers["Authorization"] = "Bearer $spsAccessToken"
    }

    /**
     * The body must be a JSON array, and each element becomes one SlideOmikujiHistory.
     */
    override fun parseResponse(response: String): List<SlideOmikujiHistory> {
        // Anonymous TypeToken keeps the generic list type for Gson.
        val typeToken = object : TypeToken<List<SlideOmikujiHistory>>() {}.type
        return Gson().fromJson(response, typeToken)
    }

    class Builder
}
