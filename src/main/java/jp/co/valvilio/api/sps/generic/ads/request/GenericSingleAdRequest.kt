package jp.co.valvilio.api.sps.generic.ads.request

import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import jp.co.valvilio.api.sps.generic.ads.model.GenericAd
import jp.co.valvilio.api.sps.generic.ads.model.GenericAdInternal
import jp.co.valvilio.api.sps.generic.ads.model.type.GenericAdPlatform
import jp.co.valvilio.api.sps.generic.ads.model.type.SingleAdCategory
import jp.co.valvilio.api.sps.slide.ads.request.SlideAdRequestParam
import jp.co.valvilio.api.sps.util.ErrorBodyType
import jp.co.valvilio.api.sps.util.SlideJsonUtils
import org.json.JSONException
import org.json.JSONObject
import unnamed.AuthorizationHeaders

/**
 * Request for a single generic ad
 */
internal class GenericSingleAdRequest(
    settings: BaseRequest.Settings?,
    listener: Response.Listener<*>?,
    errorListener: Response.ErrorListener?
) : BaseRequest<Any>(
    settings, listener, errorListener
), SpsTokenableRequest {

    /**
     * Sets the SPS auth header
     *
     * @param spsAccessToken SPS token
     */
    override fun setSpsAccessToken(spsAccessToken: String?) {
        AuthorizationHeaders.putWithPrefix("Bearer ", spsAccessToken, settings, "Authorization")
    }

    @Throws(VolleyError::class, JSONException::class)
    override fun parseResponse(res: String): GenericAd {
        val json = JSONObject(res)

        SlideJsonUtils.throwOnError(json, ErrorBodyType.GenericAd)

        // The whole body is one ad, so it must carry "type" before Gson parses it.
        if (!json.has("type")) {
            throw VolleyError("Invalid response format")
        }

        // A null from Gson or from toGenericAd() both end in the same VolleyError, so callers
        // never get a null ad.
        val internalAd = Gson().fromJson(res, GenericAdInternal::class.java)
        // convert to public version
        return internalAd?.toGenericAd() ?: throw VolleyError("Invalid response format")
    }

    class Builder
    /**
     * Create a new builder for this request
     */
    (
        // ad category
        val category: SingleAdCategory
    ) : SlideAdRequestParam<Builder> {
        // Shared param setters are repurposed here: latitude sets radius, position sets count,
        // generic server tracking sets sourceId, generic ID sets cursor. Longitude is ignored.
        internal var token: String? = null
            private set
        internal var adType : Int = 0
            private set
        // Stays -1 when setLatitude is never called.
        internal var radius = -1f
            private set
        internal var sourceId : String? = null
            private set
        internal var count : Int = 0
            private set
        internal var cursor : String? = null
            private set
        internal val platform : GenericAdPlatform = GenericAdPlatform.ANDROID

        /**
         * The individual tracking ID. Can be null
         *
         * @param trackId The tracking ID
         * @return the builder
         */
        override fun setTrackId(trackId: String?): Builder {
            this.token = trackId
            return this
        }

        /**
         * Set the radius.
         *
         *
         * Latitude is not used by Single Ads, the value is taken as the radius instead
         *
         * @param latitude(float) radius value
         * @return the builder
         */
        override fun setLatitude(latitude: Float): Builder {
            // The value is stored as given, with no range check.
            radius = latitude
            return this
        }

        /**
         * Set the y longitude.
         *
         *
         * This is not used by Single Ads
         *
         * @param longitude(float) y longitude
         * @return the builder
         */
        override fun setLongitude(longitude: Float): Builder {
            return this
        }

        /**
         * Set the count
         *
         *
         * Position is not used by Single Ads and instead count is set
         *
         * @param pos position of place result expected
         * @return the builder
         */
        override fun setPosition(pos: Int): Builder {
            // pos is stored as the ad count, not a position.
            count = pos
            return this
        }

        /**
         * Sets the generic server tracking ID for this request
         *
         * @param generic The generic server tracking ID
         * @return the builder
         */
        override fun setGenericServerTracking(generic: String?): Builder {
            this.sourceId = generic
            return this
        }

        /**
         * Sets the Generic ID for this request
         *
         * @param generic The Generic ID
         * @return the builder
         */
        override fun setGenericId(generic: String?): Builder {
            this.cursor = generic
            return this
        }

        /**
         * Sets the ad type used for the request
         *
         * @return the builder
         */
        override fun build(): Builder {
            // adType stays 0 until build() is called.
            this.adType = 199
            return this
        }
    }
}
