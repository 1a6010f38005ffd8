/*
 * Volley request that plays the omikuji. It sends the given JSON string body through
 * SlideBaseJsonRequest and authorizes with an SPS bearer token. Gson parses the reply into a prize
 * id and a comment.
 */
package jp.co.valvilio.api.sps.slide.omikuji.request

import jp.co.valvilio.api.BaseRequest.Settings
import com.android.volley.Response
import com.google.gson.Gson
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import jp.co.valvilio.api.sps.slide.ads.request.SlideBaseJsonRequest
import jp.co.valvilio.api.sps.slide.omikuji.response.SlideOmikujiPlayResponse

class SlideOmikujiPlayRequest(
    requestSettings: Settings,
    jsonObject: String,
    listener: Response.Listener<SlideOmikujiPlayResponse>,
    errorListener: Response.ErrorListener
) : SlideBaseJsonRequest<Any>(
    requestSettings,
    jsonObject,
    listener,
    errorListener
), SpsTokenableRequest {

    override fun setSpsAccessToken(spsAccessToken: String?) {
        headers["Authorization"] = "Bearer $spsAccessToken"
    }

    /**
     * Gson fills SlideOmikujiPlayResponse from prize_id and comment, producing one object per
     * response body.
     */
    override fun parseResponse(response: String): SlideOmikujiPlayResponse {
        return Gson().fromJson(
            response,
            SlideOmikujiPlayResponse::class.java
        )
    }

    class Builder
}
