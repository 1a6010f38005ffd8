/*
 * Fetches a list of generic ads with a GET request and turns the JSON reply into a
 * GenericAdListResult. The nested Builder gathers values through its SlideAdRequestParam setters.
 * Its two-argument build then writes them as headers and query parameters into a
 * BaseRequest.Settings for the category's URL. parseResponse hands the parsed reply to
 * SlideJsonUtils.throwIfError, requires an "ads" array, maps it with Gson and keeps only the items
 * that convert to a GenericAd. setSpsAccessToken adds a Bearer Authorization header to the same
 * settings.
 */
package jp.co.valvilio.api.slide.generic.io

import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.slide.SlideConfig
import jp.co.valvilio.api.slide.generic.model.GenericAd
import jp.co.valvilio.api.slide.generic.model.GenericAdInternal
import jp.co.valvilio.api.slide.generic.model.GenericAdListResult
import jp.co.valvilio.api.slide.generic.model.type.AdListCategory
import jp.co.valvilio.api.slide.io.SlideAdRequestParam
import jp.co.valvilio.api.slide.io.SpsTokenableRequest
import jp.co.valvilio.api.slide.util.SlideJsonUtils
import jp.co.valvilio.slide.service.content.AdListErrorListener

import org.json.JSONObject

import unnamed.AdListListener

/**
 * API request to fetch a list of generic Ads.
 */
class GenericAdListRequest(
    settings: BaseRequest.Settings,
    listener: AdListListener,
    errorListener: AdListErrorListener
) : BaseRequest<GenericAdListResult>(settings, listener, errorListener), SpsTokenableRequest {

    /**
     * A reply that is not JSON makes the JSONObject constructor throw. throwIfError gets the
     * parsed object before the "ads" check, so it sees every reply, including ones without "ads".
     */
    override fun parseResponse(response: String): GenericAdListResult {
        val result = JSONObject(response)
        SlideJsonUtils.throwIfError(result)

        if (!result.has("ads")) {
            throw VolleyError("Invalid response format")
        }

        val gson = Gson()
        // The anonymous TypeToken subclass keeps the element type GenericAdInternal at runtime.
        // Without it, Gson would build generic maps instead of GenericAdInternal objects.
        val type = object : TypeToken<List<GenericAdInternal>>() {}.type
        // The array is turned back into text because Gson reads JSON strings here, not org.json
        // objects.
        val adsInternal: List<GenericAdInternal> = gson.fromJson(result.getJSONArray("ads").toString(), type)
        val ads: MutableList<GenericAd> = mutableListOf()

        // Items whose toGenericAd returns null are dropped. For example, three entries with one
        // null conversion give a result of two ads. An empty "ads" array gives an empty result,
        // not an error.
        adsInternal.forEach {
            val genericAd = it.toGenericAd()
            genericAd?.let { genericAd ->
                ads.add(genericAd)
            }
        }

        return GenericAdListResult(ads)
    }

    /**
     * Unset values keep their defaults: 0 for the version numbers, null for the strings and -1f
     * for the coordinates.
     */
    class Builder(val category: AdListCategory) : SlideAdRequestParam {
        private var version: Int = 0
        private var osVersion: Int = 0
        private var cookie: String? = null
        private var userAgent: String? = null
        private var osAdId: String? = null
        private var latitude: Float = -1f
        private var longitude: Float = -1f

        /**
         * The no-argument build returns the builder itself. Only the two-argument build below
         * creates a request.
         */
        override fun build(): Builder {
            return this
        }

        override fun setLatitude(latitude: Float): Builder {
            this.latitude = latitude
            return this
        }

        override fun setLongitude(longitude: Float): Builder {
            this.longitude = longitude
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

        /**
         * Cookie, User-Agent and osAdId are added only when they are non-null. plt, spsVer, osVer,
         * lat and lng are always sent. With nothing set, the query carries spsVer=0, osVer=0,
         * lat=-1.0 and lng=-1.0, because Float.toString(-1f) is "-1.0".
         */
        fun build(listener: AdListListener, errorListener: AdListErrorListener): GenericAdListRequest {
            val settings = BaseRequest.Settings(Request.Method.GET, SlideConfig.buildUrl(category.slideUrl)).apply {
                cookie?.let {
                    setHeader("Cookie", it)
                }
                userAgent?.let {
                    setHeader("User-Agent", it)
                }

                setGetParam("plt", "Android")
                setGetParam("spsVer", version.toString())
                setGetParam("osVer", osVersion.toString())
                setGetParam("lat", latitude.toString())
                setGetParam("lng", longitude.toString())

                osAdId?.let { osAdId ->
                    setGetParam("osAdId", osAdId)
                }

            }
            return GenericAdListRequest(settings, listener, errorListener)
        }
    }

    override fun setSpsAccessToken(token: String?) {
        settings.setHeader("Authorization", "Bearer $token")
    }
}
