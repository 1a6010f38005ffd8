/*
 * Volley request for the user's omikuji status: the tutorial flag, whether they played today, and
 * any prize id. It uses an SPS bearer token header, and Gson turns the body into
 * SlideOmikujiUserStatusResponse.
 */
package jp.co.valvilio.api.sps.slide.omikuji.request

import jp.co.valvilio.api.BaseRequest.Settings
import com.android.volley.Response
import com.google.gson.Gson
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import jp.co.valvilio.api.sps.slide.omikuji.response.SlideOmikujiUserStatusResponse

class SlideOmikujiUserStatusRequest(
    settings: Settings,
    listener: Response.Listener<SlideOmikujiUserStatusResponse>,
    errorListener: Response.ErrorListener
) :
    BaseRequest<Any>(settings, listener, errorListener), SpsTokenableRequest {

    /**
     * Writing the key again replaces any earlier Authorization value, so the last token set is the
     * one kept.
     */
    override fun setSpsAccessToken(spsAccessToken: String?) {
        headers["Authorization"] = "Bearer $spsAccessToken"
    }

    override fun parseResponse(response: String): SlideOmikujiUserStatusResponse {
        return Gson().fromJson(
            response,
            SlideOmikujiUserStatusResponse::class.java
        )
    }

    class Builder
}
