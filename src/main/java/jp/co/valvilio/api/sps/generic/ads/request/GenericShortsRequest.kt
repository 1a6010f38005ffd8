package jp.co.valvilio.api.sps.generic.ads.request

import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import jp.co.valvilio.api.sps.generic.ads.model.GenericAd
import jp.co.valvilio.api.sps.generic.ads.model.GenericAdInternal
import jp.co.valvilio.api.sps.generic.ads.model.type.GenericAdPlatform
import jp.co.valvilio.api.sps.generic.ads.model.type.GenericAdTemplate
import jp.co.valvilio.api.sps.generic.ads.response.GenericShortsResult
import jp.co.valvilio.api.sps.slide.ads.request.SlideAdRequestParam
import jp.co.valvilio.api.sps.util.ErrorBodyType
import jp.co.valvilio.api.sps.util.SlideJsonUtils
import org.json.JSONException
import org.json.JSONObject
import unnamed.AuthorizationHeaders

/**
 * Request for shorts ads
 */
internal class GenericShortsRequest(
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
    override fun parseResponse(res: String): Any {
        // Checked before the required keys below, so an error body is handled here first instead
        // of failing as a missing key.
        val json = JSONObject(res)

        SlideJsonUtils.throwOnError(json, ErrorBodyType.GenericAd)

        // All three keys are required; if any one is missing the whole page fails, even when
        // shorts alone could be parsed.
        if (!json.has("shorts")) {
            throw VolleyError("Invalid response format - missing shorts")
        }

        if(!json.has("isLastPage")) {
            throw VolleyError("Invalid response format - missing isLastPage")
        }

        if(!json.has("callTriggerIndex")) {
            throw VolleyError("Invalid response format - missing callTriggerIndex")
        }

        // The array is turned back into a string for Gson. The TypeToken keeps the List element
        // type, which erasure would otherwise lose.
        val adJsonArray = json.getJSONArray("shorts").toString()
        val internalAds =
            Gson().fromJson<List<GenericAdInternal>>(
                adJsonArray,
                object : TypeToken<List<GenericAdInternal>>() {}.type
            )

        // convert to public version
        val shorts = ArrayList<GenericAd>()
        for (item in internalAds) {
            val ad = item.toGenericAd()
            // supported template
            val template = ad?.template
            // Only Shorts, Rpp and Coupon templates are kept. Other templates and items that
            // convert to null are dropped without error, so the result can be shorter than the
            // array, or empty.
            val supported =
                ad != null && template != null && (template === GenericAdTemplate.Shorts
                        || template === GenericAdTemplate.Rpp || template === GenericAdTemplate.Coupon)

            // Repeating the null check lets the compiler treat ad as non-null.
            if (supported && null != ad) {
                shorts.add(ad)
            }
        }

        // Both values are read through their string form. toBoolean() is true only for "true" in
        // any case, so 1 reads as false. toInt() throws NumberFormatException on values such as
        // "3.0".
        val isLastPage = json["isLastPage"].toString().toBoolean()
        val callTriggerIndex = json["callTriggerIndex"].toString().toInt()
        return GenericShortsResult(shorts, isLastPage, callTriggerIndex)
    }

    /**
     * Reuses the shared param setters under other names: track ID goes to token, generic server
     * tracking to adSpaceId, generic ID to cursor. platform is always ANDROID.
     */
    class Builder : SlideAdRequestParam<Builder> {
        internal var token: String? = null
            private set
        internal var adType : Int = 0
            private set
        internal var adSpaceId : String? = null
            private set
        internal var cursor : String? = null
            private set
        /** The page index of the shorts request; SpsShortsContentsApi sets it per page. */
        var maxCount : Int = 0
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
         * Set the x latitute.
         *
         *
         * This is not used by Shorts
         *
         * @param latitude(float) x latitude
         * @return the builder
         */
        override fun setLatitude(latitude: Float): Builder {
            // Latitude, longitude and position are accepted for the interface but ignored.
            return this
        }

        /**
         * Set the y longitude.
         *
         *
         * This is not used by Shorts
         *
         * @param longitude(float) y longitude
         * @return the builder
         */
        override fun setLongitude(longitude: Float): Builder {
            return this
        }

        /**
         * Set the PlaceInfo position
         *
         *
         * This is not used by Shorts
         *
         * @param pos position of place result expected
         * @return the builder
         */
        override fun setPosition(pos: Int): Builder {
            return this
        }

        /**
         * Sets the generic server tracking ID for this request
         *
         * @param generic The generic server tracking ID
         * @return the builder
         */
        override fun setGenericServerTracking(generic: String?): Builder {
            this.adSpaceId = generic
            return this
        }

        /**
         * Sets the generic ID for this request
         *
         * @param generic The generic ID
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
            adType = 199
            return this
        }
    }
}
