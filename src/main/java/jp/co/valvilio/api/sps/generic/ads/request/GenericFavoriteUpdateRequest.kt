/*
 * Builds a JSON request that adds one generic ad to the user's favorites or removes it, always on
 * the favorites URL. The Builder picks the method and body, and the bearer token is set afterwards
 * through setSpsAccessToken.
 */
package jp.co.valvilio.api.sps.generic.ads.request

import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import jp.co.valvilio.api.sps.slide.ads.request.SlideBaseJsonRequest
import unnamed.AuthorizationHeaders

/**
 * Request class to update the user's favorite status for a generic SLIDE ad.
 */
class GenericFavoriteUpdateRequest(
    settings: BaseRequest.Settings,
    jsonRequest: String,
    responseListener: Response.Listener<Boolean>,
    errorListener: Response.ErrorListener
) : SlideBaseJsonRequest<Boolean>(settings, jsonRequest, responseListener, errorListener), SpsTokenableRequest {

    /**
     * Any response body, even an empty one, yields true; the body is not read.
     */
    override fun parseResponse(response: String) = true

    override fun setSpsAccessToken(spsAccessToken: String?) {
        AuthorizationHeaders.setPrefixedHeader("Bearer ", spsAccessToken, settings, "Authorization")
    }

    class Builder(val id: String, val value: Boolean) {

        fun build(
            responseListener: Response.Listener<Boolean>,
            errorListener: Response.ErrorListener
        ): GenericFavoriteUpdateRequest {
            // true adds the favorite with POST, and false removes it with DELETE on the same URL.
            val method = if (value) Request.Method.POST else Request.Method.DELETE
            val url = SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_GENERIC_AD_FAVORITES)
            val settings = BaseRequest.Settings(method, url).apply {
                setHeader("X-Screen-Platform", "Android")
            }

            val params = mapOf("id" to id)
            // Serialises the id as a one-field JSON object, so id "a1" becomes {"id":"a1"}.
            val jsonRequest = Gson().toJson(params)

            return GenericFavoriteUpdateRequest(settings, jsonRequest, responseListener, errorListener)
        }
    }
}
