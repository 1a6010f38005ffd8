/*
 * Parses a response of generic ads and keeps only those with a search template. Its Builder
 * implements SlideAdRequestParam but keeps only the track id, the server tracking value, the
 * generic id and the SPS version, and exposes them as read-only properties. It has no method that
 * creates a request, so a caller assembles the settings and passes them to the constructor.
 */
package jp.co.valvilio.api.sps.generic.ads.request

import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import jp.co.valvilio.api.sps.generic.ads.model.GenericAdInternal
import jp.co.valvilio.api.sps.generic.ads.model.type.GenericAdPlatform
import jp.co.valvilio.api.sps.generic.ads.response.GenericAdListResult
import jp.co.valvilio.api.sps.slide.ads.request.SlideAdRequestParam
import jp.co.valvilio.api.sps.util.ErrorBodyType
import jp.co.valvilio.api.sps.util.SlideJsonUtils
import org.json.JSONObject
import unnamed.AuthorizationHeaders

/**
 * Request class to get a list of generic SLIDE search ads.
 */
class GenericSearchAdListRequest(
    settings: BaseRequest.Settings,
    responseListener: Response.Listener<GenericAdListResult>,
    errorListener: Response.ErrorListener
) : BaseRequest<GenericAdListResult>(settings, responseListener, errorListener), SpsTokenableRequest {

    override fun parseResponse(response: String): GenericAdListResult {
        val rootResponse = JSONObject(response)
        SlideJsonUtils.throwOnError(rootResponse, ErrorBodyType.GenericAd)
        // A missing "ads" key fails with a VolleyError; an empty array gives an empty result.
        if (!rootResponse.has("ads")) {
            throw VolleyError("Invalid response format")
        }

        val internalList: List<GenericAdInternal> = Gson().fromJson<List<GenericAdInternal>>(
            rootResponse.getJSONArray("ads").toString(),
            object : TypeToken<List<GenericAdInternal>>() {}.type
        )

        // After null conversions are dropped, only NativeTiles, SimpleWeb, RankTiles and
        // ScreenDisplay ads remain; an ad with a Coupon template or no template is removed.
        return internalList.map { it.toGenericAd() }
            .filterNotNull()
            .filter {
                // Copying the template into a local lets the null check and the isSearchTemplate()
                // call use the same value.
                val template = it.template
                template != null && template.isSearchTemplate()
            }
            .let { GenericAdListResult(it) }
    }

    override fun setSpsAccessToken(spsAccessToken: String?) {
        AuthorizationHeaders.setPrefixedHeader("Bearer ", spsAccessToken, settings, "Authorization")
    }

    class Builder : SlideAdRequestParam<Builder> {

        // Readable, so a caller building the request settings can send what was collected.
        var spsVersion: Int = 0
            private set
        var cookie: String? = null
            private set
        var userAgent: String? = null
            private set
        var osAdId: String? = null
            private set
        val platformType = GenericAdPlatform.ANDROID

        /**
         * Latitude, position and longitude are accepted to satisfy the interface but are
         * discarded.
         */
        override fun setLatitude(latitude: Float) = apply { }

        /**
         * The track id is kept as userAgent.
         */
        override fun setTrackId(trackId: String?) = apply {
            this.userAgent = trackId
        }

        override fun setPosition(position: Int) = apply { }

        override fun setLongitude(longitude: Float) = apply { }

        override fun setGenericServerTracking(genericServerTracking: String?) = apply {
            this.cookie = genericServerTracking
        }

        override fun setGenericId(genericId: String?) = apply {
            this.osAdId = genericId
        }

        /**
         * Sets spsVersion to 199; until this is called, a caller reading spsVersion gets 0.
         */
        override fun build(): SlideAdRequestParam<Builder> = apply {
            this.spsVersion = 199
        }
    }
}
