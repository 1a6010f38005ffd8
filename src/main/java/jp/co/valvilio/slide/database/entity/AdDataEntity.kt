/*
 * Stores an ad as a flat record of Gson-annotated nullable numbers, flags and strings, and the ad
 * property turns it back into the nested SlideAd model. Each private computed property builds one
 * fresh sub-object and replaces nulls with 0, false or an enum fallback. slideAd combines the
 * detail, image set, status and rpp data, while slideAdDetail adds the incentive and period, and
 * slideAdStatus adds the counters and user action. Nothing is cached, so every read of ad rebuilds
 * the whole tree from the current field values. adGenreId holds a JSON array string that
 * slideAdDetail parses back into SlideAdGenreId objects.
 */
package jp.co.valvilio.slide.database.entity

import com.google.gson.annotations.SerializedName
import jp.co.valvilio.api.sps.common.model.SlideTimePeriod
import jp.co.valvilio.api.sps.slide.ads.model.SlideAd
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdDetail
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdGenreId
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdGlobalCounter
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdImageSet
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdIncentive
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdRppData
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdStatus
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdUserAction
import jp.co.valvilio.api.sps.slide.ads.model.type.AdIncentiveCondition
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.api.sps.slide.ads.model.type.ButtonType
import jp.co.valvilio.api.sps.slide.ads.model.type.ViewType
import jp.co.valvilio.slide.common.ads.model.Ad
import org.json.JSONArray
import org.json.JSONException

class AdDataEntity {
    @SerializedName("adId")
    var adId: Long = 0

    @SerializedName("viewingRank")
    var viewingRank: Int? = null

    @SerializedName("clientId")
    var clientId: Long? = null

    @SerializedName("advertiserId")
    var advertiserId: Long? = null

    @SerializedName("adType")
    var adType: Int? = null

    @SerializedName("viewType")
    var viewType: Int? = null

    @SerializedName("fillerTitle")
    var fillerTitle: String? = null

    @SerializedName("fillerBody")
    var fillerBody: String? = null

    @SerializedName("buttonType")
    var buttonType: Int? = null

    @SerializedName("lpUrl")
    var lpUrl: String? = null

    @SerializedName("adGenreId")
    var adGenreId: String? = null

    @SerializedName("occur")
    var occur: Boolean? = null

    @SerializedName("pointUnit")
    var pointUnit: Int? = null

    @SerializedName("condition")
    var condition: Int? = null

    @SerializedName("viewTime")
    var viewTime: Int? = null

    @SerializedName("sdate")
    var sdate: String? = null

    @SerializedName("edate")
    var edate: String? = null

    @SerializedName("ldpi")
    var ldpi: String? = null

    @SerializedName("mdpi")
    var mdpi: String? = null

    @SerializedName("hdpi")
    var hdpi: String? = null

    @SerializedName("logo")
    var logo: String? = null

    @SerializedName("limit")
    var limit: Int? = null

    @SerializedName("acquired")
    var acquired: Int? = null

    @SerializedName("rate")
    var rate: Double? = null

    @SerializedName("globalCounterDelivery")
    var globalCounterDelivery: Int? = null

    @SerializedName("globalCounterImpression")
    var globalCounterImpression: Int? = null

    @SerializedName("globalCounterClick")
    var globalCounterClick: Int? = null

    @SerializedName("globalCounterEngagement")
    var globalCounterEngagement: Int? = null

    @SerializedName("globalCounterFavorite")
    var globalCounterFavorite: Int? = null

    @SerializedName("userActionDelivery")
    var userActionDelivery: Boolean? = null

    @SerializedName("userActionImpression")
    var userActionImpression: Boolean? = null

    @SerializedName("userActionClick")
    var userActionClick: Boolean? = null

    @SerializedName("userActionEngagement")
    var userActionEngagement: Boolean? = null

    @SerializedName("userActionFavorite")
    var userActionFavorite: Boolean? = null

    /**
     * Both dates are epoch milliseconds taken when the instance is constructed and are kept unless
     * a later assignment replaces them; neither is used when building the ad.
     */
    @SerializedName("createdDate")
    var createdDate: Long = System.currentTimeMillis()

    @SerializedName("updatedDate")
    var updatedDate: Long = System.currentTimeMillis()

    /**
     * The RPP ids start at 0 rather than null, and slideAdRppData also maps null to 0, so an unset
     * id and a cleared id produce the same RPP data.
     */
    @SerializedName("rppShopId")
    var rppShopId: Long? = 0

    @SerializedName("rppItemId")
    var rppItemId: Long? = 0

    /**
     * Each access builds a new SlideAd tree and passes it to Ad.create with the other two
     * arguments null, so changes to fields show up on the next read.
     */
    val ad: Ad
        get() = Ad.create(null, slideAd, null)

    private val slideAd: SlideAd
        get() {
            val slideAd = SlideAd()
            slideAd.adId = adId
            // A null viewingRank becomes 0 in the model.
            slideAd.viewingRank = viewingRank?:0
            slideAd.detail = slideAdDetail
            slideAd.imageUrl = slideAdImageSet
            slideAd.status = slideAdStatus
            slideAd.rppData = slideAdRppData
            return slideAd
        }
    private val slideAdDetail: SlideAdDetail?
        get() {
            val detail = SlideAdDetail()
            detail.setClientId(clientId?: 0)
            detail.setAdvertiserId(advertiserId?: 0)
            // A null adType or viewType is passed to the lookups as 0 rather than being skipped.
            detail.adType = AdType.of((adType?:0))
            detail.setViewType(ViewType.of((viewType?:0)))
            detail.setFillerTitle(fillerTitle)
            detail.setFillerBody(fillerBody)
            // A null buttonType becomes ButtonType.ERROR; any stored value is resolved through
            // identifyByValue.
            val buttonType = if (this.buttonType != null) ButtonType.identifyByValue(this.buttonType!!) else ButtonType.ERROR
            detail.setButtonType(buttonType)
            detail.setLandingPageUrl(lpUrl)

            /**
             * Up till this point, everything is straight forward simple read. However,
             * the following process is for reversing json string of array of SlideAdGenreId
             * object to the original.
             */
            val slideAdGenreIdList: MutableList<SlideAdGenreId> = ArrayList()
            // When adGenreId is null, detail.adGenreId is never assigned. When it is set, the list
            // is assigned even if parsing failed part way, so it may be empty or partial.
            if (adGenreId != null) {
                val genreIdList: JSONArray
                try {
                    // For example, [{"lv1":3,"lv2":"10,11,"}] yields one SlideAdGenreId with
                    // levelOne 3 and levelTwo [10, 11].
                    genreIdList = JSONArray(adGenreId)

                    val count = genreIdList.length()
                    for (i in 0 until count) {
                        // getJSONObject throws JSONException if an element is not an object. That
                        // stops the loop at this element, and the items already added are kept.
                        val genreIdPerItem = genreIdList.getJSONObject(i)
                        if (genreIdPerItem != null) {
                            val slideAdGenreId = SlideAdGenreId()
                            if (genreIdPerItem.has("lv1")) {
                                // If "lv1" is absent, levelOne keeps whatever default
                                // SlideAdGenreId has.
                                slideAdGenreId.setLevelOne(genreIdPerItem.getInt("lv1"))
                            }

                            /**
                             * This line of code is used to split for each level two item under
                             * under each level one item.
                             */
                            if (genreIdPerItem.has("lv2")) {
                                // lv2 is a comma-separated string of integers, not a JSON array.
                                val trimLevelTwoItems = genreIdPerItem.getString("lv2")
                                // Splitting "10,11," gives ["10","11",""], and dropLastWhile
                                // removes the trailing empty pieces. An empty lv2 string therefore
                                // yields an empty array and levelTwo is left unset.
                                var levelTwoItemArray = trimLevelTwoItems?.split(",")?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                                val levelTwoItemArrayIntegers: MutableList<Int?> = ArrayList()
                                if (levelTwoItemArray?.isNotEmpty() == true) {
                                    for (j in levelTwoItemArray.indices) {
                                        // Empty pieces in the middle, as in "10,,11", are skipped
                                        // here. Each remaining piece must be a plain decimal
                                        // integer for toInt.
                                        if (levelTwoItemArray[j].isNotEmpty()) {
                                            levelTwoItemArrayIntegers.add(levelTwoItemArray[j].toInt())
                                        }
                                    }
                                    // Only non-null Ints are ever added, so the list holds no
                                    // nulls.
                                    slideAdGenreId.setLevelTwo(levelTwoItemArrayIntegers as List<Int>)
                                }
                            }

                            /** Add the object to the list in each index increment.  */slideAdGenreIdList.add(slideAdGenreId)
                        }
                    }
                } catch (e: JSONException) {
                    // The parse error is only printed, and the genre ids collected so far are
                    // still used.
                    e.printStackTrace()
                }
                detail.adGenreId = slideAdGenreIdList
            }
            // The incentive and period are attached to the detail, not to SlideAd directly.
            detail.incentive = slideAdIncentive
            detail.period = slideTimePeriod
            return detail
        }
    private val slideAdGlobalCounter: SlideAdGlobalCounter?
        get() {
            val slideAdGlobalCounter = SlideAdGlobalCounter()
            // Every counter that is null becomes 0.
            slideAdGlobalCounter.setDelivery(globalCounterDelivery?:0)
            slideAdGlobalCounter.setImpression(globalCounterImpression?:0)
            slideAdGlobalCounter.setClick(globalCounterClick?:0)
            slideAdGlobalCounter.setEngagement(globalCounterEngagement?:0)
            slideAdGlobalCounter.setFavorite(globalCounterFavorite?:0)
            return slideAdGlobalCounter
        }
    private val slideAdImageSet: SlideAdImageSet?
        get() {
            val slideImageSet = SlideAdImageSet()
            // The image URLs are copied as they are, so null URLs stay null.
            slideImageSet.setLdpiImageUrl(ldpi)
            slideImageSet.setMdpiImageUrl(mdpi)
            slideImageSet.setHdpiImageUrl(hdpi)
            slideImageSet.setLogoUrl(logo)
            return slideImageSet
        }
    private val slideAdIncentive: SlideAdIncentive?
        get() {
            val incentive = SlideAdIncentive()
            incentive.setOccur(occur?:false)
            incentive.setPointUnit(pointUnit?:0)
            var adIncentive: AdIncentiveCondition? = null
            if (condition != null) {
                // A stored condition is looked up through AdIncentiveCondition.of, and a missing
                // one becomes UNKNOWN.
                adIncentive = AdIncentiveCondition.of((condition!!))
            } else {
                adIncentive = AdIncentiveCondition.UNKNOWN
            }
            incentive.setCondition(adIncentive)
            // A null viewTime becomes 0, as does a null pointUnit above, and a null occur becomes
            // false.
            incentive.setViewTime(viewTime?:0)
            return incentive
        }
    private val slideAdRppData: SlideAdRppData?
        get() {
            val slideAdRppData = SlideAdRppData()
            // Null ids become 0, matching the fields' own defaults.
            slideAdRppData.shopId = rppShopId?:0
            slideAdRppData.itemId = rppItemId?:0
            return slideAdRppData
        }
    private val slideAdStatus: SlideAdStatus?
        get() {
            val slideAdStatus = SlideAdStatus()
            slideAdStatus.limit = limit?:0
            slideAdStatus.setAcquired(acquired?:0)
            // rate is stored as a Double but the model takes a Float, so it is narrowed here. Null
            // becomes 0.0f.
            slideAdStatus.rate = rate?.toFloat() ?: 0.0f
            // The counters and user action are nested inside the status, so each status read
            // rebuilds them as well.
            slideAdStatus.globalCounter = slideAdGlobalCounter
            slideAdStatus.userAction = slideAdUserAction
            return slideAdStatus
        }
    private val slideAdUserAction: SlideAdUserAction?
        get() {
            val slideUserAction = SlideAdUserAction()
            // Every user-action flag that is null is treated as false.
            slideUserAction.delivery = userActionDelivery?:false
            slideUserAction.impression = userActionImpression?:false
            slideUserAction.engagement = userActionEngagement?:false
            slideUserAction.favorite = userActionFavorite?:false
            slideUserAction.click = userActionClick?:false
            return slideUserAction
        }
    private val slideTimePeriod: SlideTimePeriod?
        get() {
            val slideAdTimePeriod = SlideTimePeriod()
            // The start and end dates are passed through as raw strings with no parsing, and null
            // stays null.
            slideAdTimePeriod.sDate = sdate
            slideAdTimePeriod.eDate = edate
            return slideAdTimePeriod
        }

    companion object
}
