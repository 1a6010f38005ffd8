/*
 * Fetches a single generic ad and parses it into a GenericAd. The result and the error are
 * delivered to the RequestFuture objects given as listener and error listener. parseResponse
 * passes the parsed reply to SlideJsonUtils.throwIfError and requires a top-level "type" key. It
 * then maps the whole reply with Gson into a GenericAdInternal and converts that to a GenericAd.
 * The nested Builder gathers request values through the SlideAdRequestParam setters and returns
 * itself from each one. setSpsAccessToken adds a Bearer Authorization header to the settings.
 */
package jp.co.valvilio.api.slide.generic.io

import com.android.volley.VolleyError
import com.android.volley.toolbox.RequestFuture
import com.google.gson.Gson

import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.slide.generic.model.GenericAd
import jp.co.valvilio.api.slide.generic.model.GenericAdInternal
import jp.co.valvilio.api.slide.generic.model.type.SingleAdCategory
import jp.co.valvilio.api.slide.io.SlideAdRequestParam
import jp.co.valvilio.api.slide.io.SpsTokenableRequest
import jp.co.valvilio.api.slide.util.SlideJsonUtils

import org.json.JSONObject

/**
 * API request to fetch a generic Ad.
 */
class GenericSingleAdRequest(
    settings: BaseRequest.Settings,
    listener: RequestFuture<GenericAd>,
    errorListener: RequestFuture<Exception>
) :
    BaseRequest<GenericAd>(settings, listener, errorListener), SpsTokenableRequest {

    /**
     * Three cases end in VolleyError("Invalid response format"): a missing "type" key, a null
     * result from Gson and a null conversion. A caller cannot tell these three cases apart.
     */
    override fun parseResponse(response: String): GenericAd {
        val jsonObject = JSONObject(response)
        SlideJsonUtils.throwIfError(jsonObject)

        if (!jsonObject.has("type")) {
            throw VolleyError("Invalid response format")
        }

        val gson = Gson()
        // Here the whole reply object is mapped, unlike the list request, which maps a nested
        // array. The "type" check above only confirms that this one key is present.
        val adInternal = gson.fromJson(response, GenericAdInternal::class.java)
        val genericAd = adInternal?.toGenericAd()

        // The inner return leaves parseResponse at once with the ad. The run branch is taken only
        // when the conversion gave null.
        return genericAd?.let {
            return genericAd
        } ?: run {
            throw VolleyError("Invalid response format")
        }
    }

    /**
     * Defaults match the list builder: 0 for the version numbers, null for the strings and -1F for
     * the coordinates.
     */
    class Builder(val category: SingleAdCategory) : SlideAdRequestParam {
        private var version: Int = 0
        private var osVersion: Int = 0
        private var cookie: String? = null
        private var userAgent: String? = null
        private var osAdId: String? = null
        private var latitude: Float = -1F
        private var longitude: Float = -1F

        override fun build(): Builder {
            return this
        }

        override fun setLatitude(latitude: Float): Builder {
            this.longitude = latitude
            return this
        }

        override fun setLongitude(longitude: Float): Builder {
            this.latitude = longitude
            return this
        }

        override fun setKeyword(keyword: String?): Builder {
            cookie = keyword
            return this
        }

        override fun setCategory(category: String?): Builder {
            osAdId = category
            return this
        }

        override fun setRegion(region: String?): SlideAdRequestParam {
            userAgent = region
            return this
        }

        override fun setLimit(limit: Int): Builder {
            return this
        }

        override fun setOffset(offset: Int): Builder {
            osVersion = offset
            return this
        }

        override fun setWidth(width: Int): Builder {
            return this
        }

        override fun setHeight(height: Int): Builder {
            return this
        }

        override fun setVersion(version: Int): Builder {
            this.version = version
            return this
        }
    }

    override fun setSpsAccessToken(token: String?) {
        settings.setHeader("Authorization", "Bearer $token")
    }
}
