/*
 * Builds the JSON body of a bid request for one ad spot or for several. A private constructor
 * picks a payload strategy: a single AdSpotData becomes a SingleSpotBidRequest, and an array with
 * an optional Bundle becomes a BundleBidRequest. Both get() and toJson() delegate to that payload.
 * BaseBidRequest lays out the top-level object from the imp, device, app, user and ext sections,
 * and it calls abstract hooks that each subclass answers from its own source: the spot's
 * properties in the single case, or the shared bundle in the batch case. The JSON is rebuilt on
 * every call, so device values from Env are read at call time, not at construction.
 */
package com.valvilio.android.ads.runa.internal.infrastructure.datasource

import android.os.Build
import android.os.Bundle
import com.valvilio.android.ads.core.api.RequestBody
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.runa.AdSpotData
import com.valvilio.android.ads.runa.internal.domain.model.bidrequest.BidRequestParams
import com.valvilio.android.ads.runa.internal.domain.model.bidrequest.Device
import com.valvilio.android.ads.runa.internal.domain.model.generateUserParams
import com.valvilio.android.ads.runa.internal.domain.model.getAdSession
import com.valvilio.android.ads.runa.internal.domain.model.getAdvertiserIds as getAdSpotAdvertiserIds
import com.valvilio.android.ads.runa.internal.domain.model.getContentMatchingInfo
import com.valvilio.android.ads.runa.internal.domain.model.getGeoData
import com.valvilio.android.ads.runa.internal.util.putNestedJson
import com.valvilio.android.ads.runa.key.Ad
import unnamed.StringConcat
import org.json.JSONArray
import org.json.JSONObject

/**
 * A builder that generates a bid request and prepares for network transmission.
 */
internal class BidRequestBody : RequestBody<JSONObject> {

    /**
     * Set once by whichever constructor runs, and every serialization goes through it.
     */
    private val payload: BidRequestPayload

    /**
     * Build bidding body payload to request Runa ads from a `AdSpotData` instance.
     *
     * @throws IllegalArgumentException If both ad spot id and ad spot code of [AdSpotData] are blank.
     *
     * @param data `AdSpotData` instance with info about ads spot.
     */
    private constructor(data: AdSpotData) {
        // The check on the id and code pair runs in SingleSpotBidRequest's init, so its
        // IllegalArgumentException surfaces from this constructor.
        this.payload = SingleSpotBidRequest(data)
    }

    /**
     * Build bidding body payload to request Runa ads from a bundle containing AdSessions dictionaries.
     *
     * @throws IllegalArgumentException If data is empty.
     * @param data array with info about ads spot.
     * @param bundle contains AdSession objects
     */
    private constructor(data: Array<AdSpotData>, bundle: Bundle? = null) {
        // Only the array's size is checked here; the entries are not checked individually for a
        // blank id and code.
        require(data.isNotEmpty()) {
            "Data size is empty."
        }

        // The bundle may be null, in which case the user, geo and blocked-advertiser sections come
        // out null.
        this.payload = BundleBidRequest(data, bundle)
    }

    /**
     * Returns a freshly built JSONObject on each call; get and toJson produce the same content.
     */
    override fun get(): JSONObject = payload.toJson()

    fun toJson(): JSONObject = payload.toJson()

    internal companion object BidRequestFactory {
        @JvmStatic
        fun create(data: Array<AdSpotData>, bundle: Bundle? = null) =
            BidRequestBody(data, bundle)

        @JvmStatic
        fun create(adViewData: AdSpotData) =
            BidRequestBody(adViewData)
    }

    /**
     * Strategy that turns the ad spot input into the complete request JSON.
     */
    internal interface BidRequestPayload {
        fun toJson(): JSONObject
    }

    /**
     * buildRequestJson fixes the section layout, and the four abstract hooks supply the parts that
     * depend on where the input comes from.
     */
    internal abstract class BaseBidRequest : BidRequestPayload {

        protected abstract fun buildImpJson(): JSONArray
        protected abstract fun buildUserJson(): JSONObject?
        protected abstract fun getAdvertiserIds(): Array<Int>?
        protected abstract fun getGeoJson(): JSONObject?
        protected fun buildDeviceJson(): JSONObject {
            val data: Env.Data = Env.data

            // Determine the connection type used by the device
            val connectionType: Int = if (data.isWifiUsing) {
                Device.CONNECTION_TYPE_WIFI
            } else {
                Device.CONNECTION_TYPE_NOT_WIFI
            }

            // MCCMNC
            val mccmnc = if (data.mmc.isNotEmpty() && data.mnc.isNotEmpty()) {
                // Joins the two codes with a dash, so "310" and "260" give "310-260"; if either
                // part is empty, the field is still sent, as an empty string.
                StringConcat.concatThree(data.mmc, "-", data.mnc)
            } else {
                ""
            }

            val ua = Env.data.userAgent

            val adid = Env.data.adid

            val aaid = adid?.id

            val deviceType = data.deviceType.toString()

            // Collects the device key/value pairs, which are then turned into a JSONObject.
            val deviceParams = BidRequestParams().apply {
                append("ua", Env.data.userAgent)
                append("devicetype", data.deviceType.type)
                append("make", Build.MANUFACTURER)
                append("model", Build.MODEL)
                append("ppi", data.ppi)
                append("pxratio", Env.data.density)
                append("hwv", Build.DISPLAY)
                append("w", data.displayWidth)
                append("h", data.displayHeight)
                append("mccmnc", mccmnc)
                append("carrier", data.carrierName)
                append("connectiontype", connectionType)
                // When no advertising id is available, lmt defaults to 1, so a missing id is
                // reported as limited tracking; otherwise true maps to 1 and false to 0.
                append("lmt", Env.data.adid?.isLimitAdTrackingEnabled?.let{ it -> if (it) 1 else 0} ?: 1)
                // Without an advertising id, ifa is sent as an empty string rather than left out.
                append("ifa", Env.data.adid?.id ?: "")
                append("devtime", "")
                append("os", "android")
                // osv carries the API level as a string, such as "33", not the release name.
                append("osv", Build.VERSION.SDK_INT.toString())
                append("language", data.language)
            }

            // The SDK version list is nested under device.ext, and geo is added only when
            // getGeoJson returns non-null.
            return JSONObject(deviceParams).apply {
               putNestedJson("ext", "sdk_versions", buildSdkVersions())
            }.also {
                getGeoJson()?.let { geo -> it.put("geo", geo) }
            }

        }

        /**
         * App identity fields, all read from Env.data.
         */
        protected fun buildAppJson(): JSONObject {
            val appParams = BidRequestParams().apply {
                append("name",Env.data.appName)
                append("bundle", Env.data.packageName)
                append("ver", Env.data.versionName)
            }
            return JSONObject(appParams)
        }

        /**
         * With org.json, put with a null value removes the key, so "user" and "ext" are left out
         * entirely when their hooks return null.
         */
        protected fun buildRequestJson(): JSONObject {
            return JSONObject().apply {
                put("imp", buildImpJson())
                put("device", buildDeviceJson())
                put("app", buildAppJson())
                put("user", buildUserJson())
                put("ext", buildBlockedAdvertisers())
            }.also {
                it.toString()
            }
        }

        /**
         * Returns null when there are no advertiser ids, which drops "ext"; otherwise ids such as
         * [12, 34] give {"badvid":[12,34]}.
         */
        private fun buildBlockedAdvertisers() = getAdvertiserIds()?.let {
            JSONObject().apply {
                val badVids = JSONArray()
                getAdvertiserIds()?.map { advertiserId ->
                    badVids.put(advertiserId)
                }
                put("badvid", badVids)
            }
        }

        /**
         * A fixed list of module name and version pairs under "android", in the order written,
         * sent inside device.ext.
         */
        protected fun buildSdkVersions() : JSONObject {
            return JSONObject().apply {
                put("android", JSONArray(arrayListOf(
                    JSONObject().apply {
                        put("module_name", "runa")
                        put("version", "1.12.3")
                    },
                    JSONObject().apply {
                        put("module_name", "sdk-core")
                        put("version", "1.4.3")
                    },
                    JSONObject().apply {
                        put("module_name", "runa-common")
                        put("version", "1.3.1")
                    },
                    JSONObject().apply {
                        put("module_name", "runa-tracker")
                        put("version", "1.2.1")
                    },
                    JSONObject().apply {
                        put("module_name", "runa-om")
                        put("version", "1.4.2")
                    })))
            }
        }
    }

    /**
     * Payload for a single spot; its properties Bundle supplies content matching, user, geo and
     * the blocked advertisers.
     */
    internal class SingleSpotBidRequest(private val mAdSpotData: AdSpotData) : BaseBidRequest() {

        /**
         * Computed once in init and reused by every buildImpJson call.
         */
        private val contentMatchingInfo: JSONObject?

        init {
            // At least one of id or code must be non-blank, so an empty id with the code "abc"
            // passes, while two blank values throw.
            require(mAdSpotData.adSpotId.isNotBlank() || mAdSpotData.adSpotCode.isNotBlank()) {
                "AdSpotId and AdSpotCode must be not null!!"
            }
            // Null when the spot has no properties.
            contentMatchingInfo = mAdSpotData.properties?.let { it.getContentMatchingInfo() }
        }


        override fun toJson(): JSONObject = buildRequestJson()

        /**
         * Returns null if there are no properties or no ad session in them.
         */
        override fun getAdvertiserIds(): Array<Int>? {
            mAdSpotData.properties?.getAdSession()?.let {
                return it.getAdSpotAdvertiserIds()
            }
            return null
        }

        override fun getGeoJson(): JSONObject? {
            return mAdSpotData.properties?.let { it.getGeoData() }
        }

        override fun buildUserJson(): JSONObject? {
            return mAdSpotData.properties?.generateUserParams()
        }

        /**
         * Always produces a one-element imp array describing this spot.
         */
        override fun buildImpJson(): JSONArray {
            val ext = JSONObject()
                .apply {

                    put("adspot_id", mAdSpotData.adSpotId)
                    put("code", mAdSpotData.adSpotCode)

                    // The branch id is only sent when it is positive.
                    if (0 < mAdSpotData.adSpotBranchId) {
                        put("adspot_branch_id", mAdSpotData.adSpotBranchId)
                    }

                    // When contentMatchingInfo is null, org.json leaves the "json" key out.
                    put("json", contentMatchingInfo)

                }

            val banner = JSONObject()
                .apply {
                    // Supported API framework
                    put("api", JSONArray().put(7))
                }

            return JSONArray().put(JSONObject()
                .apply {
                    // Bundle.getString returns null for a missing key, and a missing properties
                    // Bundle also gives null; in both cases the "id" key is omitted.
                    put("id",mAdSpotData.properties?.getString(Ad.Ad_IMP_ID.key))
                    put("ext",ext)
                    put("banner",banner)
                })
        }

    }

    /**
     * Batch payload: per-spot fields come from each AdSpotData, and request-wide fields come from
     * the one shared bundle.
     */
    internal class BundleBidRequest(private val data: Array<AdSpotData>, private val bundle: Bundle?) : BaseBidRequest() {

        override fun toJson(): JSONObject = buildRequestJson()

        /**
         * Blocked advertisers come from the shared bundle's ad session, not from any single spot.
         */
        override fun getAdvertiserIds(): Array<Int>? {
            bundle?.let {
                return it.getAdSession()?.getAdSpotAdvertiserIds()
            }
            return null
        }

        override fun getGeoJson(): JSONObject? {
            return bundle?.let { it.getGeoData() }
        }

        override fun buildUserJson(): JSONObject? {
            return bundle?.generateUserParams()
        }

        /**
         * Builds one imp entry per spot, in array order, with the same shape as the single-spot
         * entry.
         */
        override fun buildImpJson() : JSONArray {
            val impArray = JSONArray()
            data.forEach {
                // Computed for each spot on every call, unlike the single-spot class, which caches
                // it.
                val contentMatchingInfo = it.properties?.let { it.getContentMatchingInfo() }
                val ext = JSONObject()
                    .apply {

                        put("adspot_id", it.adSpotId)
                        put("code", it.adSpotCode)

                        // The branch id is only sent when it is positive.
                        if (0 < it.adSpotBranchId) {
                            put("adspot_branch_id", it.adSpotBranchId)
                        }

                        put("json", contentMatchingInfo)

                    }

                val banner = JSONObject()
                    .apply {
                        // Supported API framework
                        put("api", JSONArray().put(7))
                    }

                impArray.put(
                    JSONObject()
                        .apply {
                            // Each spot's impression id comes from that spot's own properties.
                            put("id", it.properties?.getString(Ad.Ad_IMP_ID.key))
                            put("ext", ext)
                            put("banner", banner)
                        }
                )
            }
            // For example, three spots give a three-element array.
            return impArray
        }

    }

}
