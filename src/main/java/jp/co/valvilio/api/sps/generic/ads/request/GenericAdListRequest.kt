/*
 * Builds and parses a GET request for the generic ads of one AdListCategory. The nested Builder
 * collects values through the SlideAdRequestParam setters, and its no-argument build() sets the
 * SPS version. build(listeners) then turns those values into query parameters and headers on new
 * Settings for the category URL. The bearer token is set later through setSpsAccessToken, and
 * parseResponse turns the JSON body into a GenericAdListResult.
 */
package jp.co.valvilio.api.sps.generic.ads.request

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import jp.co.valvilio.api.sps.generic.ads.model.GenericAdInternal
import jp.co.valvilio.api.sps.generic.ads.model.type.AdListCategory
import jp.co.valvilio.api.sps.generic.ads.model.type.GenericAdPlatform
import jp.co.valvilio.api.sps.generic.ads.response.GenericAdListResult
import jp.co.valvilio.api.sps.slide.ads.request.SlideAdRequestParam
import jp.co.valvilio.api.sps.util.ErrorBodyType
import jp.co.valvilio.api.sps.util.SlideJsonUtils
import org.json.JSONObject
import unnamed.AuthorizationHeaders

/**
 * Request class to get a list of generic SLIDE ads for an [AdListCategory].
 *
 * The 'X-Screen-Platform' header is always set to 'Android'.
 */
class GenericAdListRequest(
    settings: BaseRequest.Settings,
    responseListener: Response.Listener<GenericAdListResult>,
    errorListener: Response.ErrorListener
) : BaseRequest<GenericAdListResult>(settings, responseListener, errorListener), SpsTokenableRequest {

    override fun parseResponse(response: String): GenericAdListResult {
        val rootResponse = JSONObject(response)
        // Lets SlideJsonUtils check the body as a GenericAd error body before the ads are read.
        SlideJsonUtils.throwOnError(rootResponse, ErrorBodyType.GenericAd)
        // A body with no "ads" key is rejected; an empty "ads" array passes and yields an empty
        // result.
        if (!rootResponse.has("ads")) {
            throw VolleyError("Invalid response format")
        }

        // The TypeToken keeps the List element type, so Gson builds GenericAdInternal objects
        // rather than untyped maps.
        val internalList: List<GenericAdInternal> = Gson().fromJson<List<GenericAdInternal>>(
            rootResponse.getJSONArray("ads").toString(),
            object : TypeToken<List<GenericAdInternal>>() {}.type
        )

        // Ads whose toGenericAd() returns null are dropped, so three entries with one that cannot
        // convert give a result of two.
        return internalList.map { it.toGenericAd() }
            .filterNotNull()
            .let { GenericAdListResult(it) }
    }

    /**
     * Passes the token, the "Bearer " prefix and the "Authorization" header name to
     * AuthorizationHeaders together with this request's settings.
     */
    override fun setSpsAccessToken(spsAccessToken: String?) {
        AuthorizationHeaders.setPrefixedHeader("Bearer ", spsAccessToken, settings, "Authorization")
    }

    class Builder(val category: AdListCategory) : SlideAdRequestParam<Builder> {

        private var spsVersion: Int = 0
        private var osVersion: Int = 0
        private var cookie: String? = null
        private var userAgent: String? = null
        private var osAdId: String? = null
        /**
         * Latitude and longitude stay -1.0 unless set, and are then sent as "-1.0".
         */
        private var latitude = -1.0f
        private var longitude = -1.0f
        private val platform = GenericAdPlatform.ANDROID

        override fun setLatitude(latitude: Float) = apply {
            this.latitude = latitude
        }

        /**
         * The track id is stored as userAgent and later sent as the User-Agent header.
         */
        override fun setTrackId(trackId: String?) = apply {
            this.userAgent = trackId
        }

        /**
         * The position is stored as osVersion and sent as the osVer query parameter.
         */
        override fun setPosition(position: Int) = apply {
            this.osVersion = position
        }

        override fun setLongitude(longitude: Float) = apply {
            this.longitude = longitude
        }

        override fun setGenericServerTracking(genericServerTracking: String?) = apply {
            this.cookie = genericServerTracking
        }

        override fun setGenericId(genericId: String?) = apply {
            this.osAdId = genericId
        }

        /**
         * Must run before build(listeners); otherwise spsVersion is still 0 and spsVer=0 is sent.
         */
        override fun build(): SlideAdRequestParam<Builder> = apply {
            this.spsVersion = 199
        }

        fun build(
            responseListener: Response.Listener<GenericAdListResult>,
            errorListener: Response.ErrorListener
        ): GenericAdListRequest {
            val settings = BaseRequest.Settings(Request.Method.GET, SlideConfig.getFullUrl(category.slideUrl))
            // Cookie and User-Agent are added only when set, so null values are left out rather
            // than sent empty.
            cookie?.let { settings.setHeader("Cookie", it) }
            userAgent?.let { settings.setHeader("User-Agent", it) }
            // With every default the query is plt=android, spsVer=0, osVer=0, lat=-1.0, lng=-1.0,
            // and osAdId is absent.
            settings.setGetParam("plt", platform.platform)
            settings.setGetParam("spsVer", spsVersion.toString())
            settings.setGetParam("osVer", osVersion.toString())
            settings.setGetParam("lat", latitude.toString())
            settings.setGetParam("lng", longitude.toString())
            osAdId?.let { settings.setGetParam("osAdId", it) }

            settings.setHeader("X-Screen-Platform", "Android")

            return GenericAdListRequest(settings, responseListener, errorListener)
        }
    }
}
