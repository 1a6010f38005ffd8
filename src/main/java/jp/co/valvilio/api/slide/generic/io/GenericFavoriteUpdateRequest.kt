/*
 * Sets or clears the favorite mark on one generic ad. Builder.build chooses POST or DELETE from
 * the value flag, targets the generic favorites URL and serializes the ad type and id into a JSON
 * body. parseResponse never reads the reply. setSpsAccessToken adds a Bearer Authorization header.
 */
package jp.co.valvilio.api.slide.generic.io

import com.android.volley.Request
import com.google.gson.Gson

import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.slide.SlideConfig
import jp.co.valvilio.api.slide.generic.model.type.GenericAdType
import jp.co.valvilio.api.slide.io.SlideBaseJsonRequest
import jp.co.valvilio.api.slide.io.SpsTokenableRequest

import unnamed.AdStatusPruneTask
import unnamed.FavoriteUpdateListener

/**
 * API request to update the favorite flag of a specific ad.
 */
class GenericFavoriteUpdateRequest(
    settings: BaseRequest.Settings,
    body: String,
    listener: FavoriteUpdateListener,
    errorListener: AdStatusPruneTask
) :
    SlideBaseJsonRequest<Boolean>(settings, body, listener, errorListener), SpsTokenableRequest {

    /**
     * Any reply that reaches parsing counts as success, so the listener gets true whatever the
     * body holds.
     */
    override fun parseResponse(response: String): Boolean {
        return true
    }

    class Builder(val adType: GenericAdType, val adId: String, val value: Boolean) {

        fun build(listener: FavoriteUpdateListener, errorListener: AdStatusPruneTask): GenericFavoriteUpdateRequest {
            // POST adds the favorite, DELETE removes it
            val method = if (value) Request.Method.POST else Request.Method.DELETE

            val settings =
                BaseRequest.Settings(method, SlideConfig.buildUrl(SlideConfig.SlideUrl.URL_GENERIC_AD_FAVORITES))

            // The body has the same shape for both methods. For an id "42" it is
            // {"type":<adType.value>,"typeData":{"id":"42"}}, with the id nested one level under
            // typeData.
            val requestMap = mapOf(
                "type" to adType.value,
                "typeData" to mapOf("id" to adId)
            )
            val body = Gson().toJson(requestMap)

            return GenericFavoriteUpdateRequest(settings, body, listener, errorListener)
        }
    }

    override fun setSpsAccessToken(token: String?) {
        settings.setHeader("Authorization", "Bearer $token")
    }

}
