/*
 * Holds one slide ad as a mutable object and copies it by hand between three shapes: the API
 * SlideAd, this model and the SlideAdEntity database row. fromSlideAd and fromSlideAdList read API
 * ads, skipping absent sections and recursing into failoverAds. toEntity and fromEntity move the
 * model to and from storage, and toSlideAd turns it back into an API object. Every conversion
 * builds new objects field by field, so a field added to one shape is not carried to another until
 * each conversion copies it. No conversion here sets the local ad fields or localAdType.
 */
package jp.co.valvilio.slide.model

import java.util.Date

import jp.co.valvilio.api.slide.model.SlideAd
import jp.co.valvilio.api.slide.model.SlideAdDetail
import jp.co.valvilio.api.slide.model.SlideAdGenreId
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdGlobalCounter
import jp.co.valvilio.api.slide.model.SlideAdImageSet
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdIncentive
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdRppData
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdStatus
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdUserAction
import jp.co.valvilio.api.slide.model.SlideTimePeriod
import jp.co.valvilio.api.slide.model.type.AdType
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.database.entity.SlideAdDetailEntity
import jp.co.valvilio.slide.database.entity.SlideAdEntity
import jp.co.valvilio.slide.database.entity.SlideAdGenreIdEntity
import jp.co.valvilio.slide.database.entity.SlideAdGenreIdListEntity
import jp.co.valvilio.slide.database.entity.SlideAdGlobalCounterEntity
import jp.co.valvilio.slide.database.entity.SlideAdImageSetEntity
import jp.co.valvilio.slide.database.entity.SlideAdIncentiveEntity
import jp.co.valvilio.slide.database.entity.SlideAdRppDataEntity
import jp.co.valvilio.slide.database.entity.SlideAdStatusEntity
import jp.co.valvilio.slide.database.entity.SlideAdUserActionEntity
import jp.co.valvilio.slide.database.entity.SlideTimePeriodEntity

import jp.co.valvilio.slide.model.LocalAdType
import jp.co.valvilio.slide.model.SlideAdCouponModel
import jp.co.valvilio.slide.model.SlideAdDetailModel
import jp.co.valvilio.slide.model.SlideAdGenreIdModel
import jp.co.valvilio.slide.model.SlideAdGlobalCounterModel
import jp.co.valvilio.slide.model.SlideAdImageSetModel
import jp.co.valvilio.slide.model.SlideAdIncentiveModel
import jp.co.valvilio.slide.model.SlideAdRppDataModel
import jp.co.valvilio.slide.model.SlideAdStatusModel
import jp.co.valvilio.slide.model.SlideAdUserActionModel
import jp.co.valvilio.slide.model.SlideTimePeriodModel
import timber.log.Timber

/**
 * Starts with every field at its default; the companion functions fill it in after construction
 * rather than through constructor arguments.
 */
class SlideAdModel() {

    var adId: Long = 0L

    var position: Long = 0

    var viewingRank: Int = 0

    /**
     * Stays null unless fromSlideAd finds failover ads in the API ad. The entity conversions and
     * toSlideAd neither read nor write it.
     */
    var failoverAds: MutableList<SlideAdModel>? = null

    /**
     * None of the conversions in this class set this or the three local fields below, so they keep
     * their defaults unless a caller assigns them.
     */
    var localAdClientId: Long? = null

    var localAdWidth: Int = 0

    var localAdHeight: Int = 0

    var localAdCardUi: Boolean = false

    /**
     * Comes from the caller of fromSlideAd, not from the API ad, and is stored on and restored
     * from the entity.
     */
    var adFilterType: AdFilterType = AdFilterType.NONE

    /**
     * The four sub-models start empty and are replaced whole by the conversions below.
     */
    var adDetail: SlideAdDetailModel = SlideAdDetailModel()
    var adImageSet: SlideAdImageSetModel = SlideAdImageSetModel()
    var adStatus: SlideAdStatusModel = SlideAdStatusModel()
    var adRppData: SlideAdRppDataModel = SlideAdRppDataModel()
    /**
     * Stays at Date(0) until a conversion copies in a timestamp.
     */
    var adTimestamp: Date = Date(0)

    /**
     * Left at API_RESULT by every conversion in this class.
     */
    var localAdType: LocalAdType = LocalAdType.API_RESULT

    /** Replaces the user-action flags of adStatus with what [block] returns and gives this model back. */
    fun updateUserAction(block: SlideAdUserActionModel.() -> SlideAdUserActionModel): SlideAdModel {
        // Mutates this instance instead of copying it, so every holder of the same model sees the
        // new flags. Returning this lets calls chain.
        adStatus.userAction = adStatus.userAction.block()
        return this
    }

    /** The server's generic id of the ad (SlideAdEntity.genericId), the key of the ad status cache. */
    var genericId: String = ""

    companion object {
        /** The view models' name for fromEntity. */
        @JvmStatic
        fun of(entity: SlideAdEntity): SlideAdModel = fromEntity(entity)

        /**
         * Maps each entity through fromEntity in order; fromEntityList does the same but returns a
         * MutableList.
         */
        @JvmStatic
        fun getSlideAdModelListOfEntityList(entityList: List<SlideAdEntity>): List<SlideAdModel> =
            entityList.map { fromEntity(it) }

        /**
         * Builds a model from an API ad. A section that is null in the ad is skipped and keeps the
         * default set at construction. adFilterType, timestamp and position come from the caller,
         * not from the ad.
         */
        @JvmStatic
        fun fromSlideAd(
            slideAd: SlideAd,
            adFilterType: AdFilterType,
            timestamp: Date,
            position: Long
        ): SlideAdModel {
            // Fresh model with defaults; only sections present in slideAd overwrite them below.
            val slideAdModel = SlideAdModel()
            slideAdModel.adId = slideAd.adId
            slideAdModel.adFilterType = adFilterType
            slideAdModel.position = position
            slideAdModel.viewingRank = slideAd.viewingRank

            // The whole detail is rebuilt into a new SlideAdDetailModel, which replaces adDetail
            // only at the end of this block.
            slideAd.detail?.let {
                val slideAdDetailEntity = SlideAdDetailModel()
                slideAdDetailEntity.clientId = it.clientId
                slideAdDetailEntity.advertiserId = it.advertiserId
                slideAdDetailEntity.adType = it.adType
                slideAdDetailEntity.viewType = it.viewType
                slideAdDetailEntity.fillerTitle = it.fillerTitle
                slideAdDetailEntity.fillerBody = it.fillerBody
                slideAdDetailEntity.buttonType = it.buttonType
                slideAdDetailEntity.landingPageUrl = it.landingPageUrl

                // Each genre entry is copied into a new model. levelTwo goes through
                // toMutableList, which makes a separate list, so later edits on the model leave
                // the API object alone.
                it.adGenreId?.let {
                    val list = mutableListOf<SlideAdGenreIdModel>()
                    for (adGenreId in it) {
                        val slideAdGenreIdModel = SlideAdGenreIdModel()
                        slideAdGenreIdModel.levelOne = adGenreId.levelOne
                        slideAdGenreIdModel.levelTwo = adGenreId.levelTwo.toMutableList()

                        list.add(slideAdGenreIdModel)
                    }
                    slideAdDetailEntity.adGenreId = list
                }

                // An absent incentive leaves the default incentive of the new SlideAdDetailModel
                // in place.
                it.incentive?.let {
                    val slideAdIncentiveEntity = SlideAdIncentiveModel()
                    // The API names the flag isOccur; the model names it occur.
                    slideAdIncentiveEntity.occur = it.isOccur
                    slideAdIncentiveEntity.pointUnit = it.pointUnit
                    slideAdIncentiveEntity.condition = it.condition
                    slideAdIncentiveEntity.viewTime = it.viewTime

                    slideAdDetailEntity.incentive = slideAdIncentiveEntity
                }

                it.period?.let {
                    val slideAdPeriodEntity = SlideTimePeriodModel()
                    // A missing start or end date becomes Date(0) rather than null, so a period
                    // that has only an end date still gets the epoch as its start.
                    slideAdPeriodEntity.sdate = it.startDate ?: Date(0)
                    slideAdPeriodEntity.edate = it.endDate ?: Date(0)

                    slideAdDetailEntity.period = slideAdPeriodEntity
                }

                // The coupon is parsed only for COUPON_ADVANCE ads that have a body. A parse
                // failure is caught and logged with the raw body, and couponAdModel stays at its
                // default, so the ad is still built.
                if (it.fillerBody != null &&
                    it.adType == AdType.COUPON_ADVANCE
                ) {
                    try {
                        slideAdDetailEntity.couponAdModel = SlideAdCouponModel.parse(it.fillerBody)
                    } catch (e: Exception) {
                        Timber.e("Coupon Advance parse response error : ${slideAdDetailEntity.fillerBody}")
                    }
                }

                // Copied whether or not the coupon parse succeeded.
                slideAdDetailEntity.ltvType = it.ltvType

                slideAdModel.adDetail = slideAdDetailEntity
            }

            // The four image URLs map across by density name, for example ldpiImageUrl to ldpi.
            slideAd.imageUrl?.let {
                val slideAdImageSet = SlideAdImageSetModel()
                slideAdImageSet.ldpi = it.ldpiImageUrl
                slideAdImageSet.mdpi = it.mdpiImageUrl
                slideAdImageSet.hdpi = it.hdpiImageUrl
                slideAdImageSet.logo = it.logoUrl
                slideAdModel.adImageSet = slideAdImageSet
            }

            slideAd.status?.let {
                val slideAdStatusEntity = SlideAdStatusModel()
                slideAdStatusEntity.limit = it.limit
                slideAdStatusEntity.acquired = it.acquired
                slideAdStatusEntity.rate = it.rate

                // globalCounter and userAction share the same five fields. Each is copied only
                // when present, so a status without userAction keeps the default flags.
                it.globalCounter?.let {
                    val slideAdGlobalCounterEntity = SlideAdGlobalCounterModel()
                    slideAdGlobalCounterEntity.delivery = it.delivery
                    slideAdGlobalCounterEntity.impression = it.impression
                    slideAdGlobalCounterEntity.click = it.click
                    slideAdGlobalCounterEntity.engagement = it.engagement
                    slideAdGlobalCounterEntity.favorite = it.favorite

                    slideAdStatusEntity.globalCounter = slideAdGlobalCounterEntity
                }

                it.userAction?.let {
                    val slideAdUserActionEntity = SlideAdUserActionModel()
                    slideAdUserActionEntity.delivery = it.delivery
                    slideAdUserActionEntity.impression = it.impression
                    slideAdUserActionEntity.click = it.click
                    slideAdUserActionEntity.engagement = it.engagement
                    slideAdUserActionEntity.favorite = it.favorite

                    slideAdStatusEntity.userAction = slideAdUserActionEntity
                }

                // adStatus is replaced only when status is present; otherwise the default from
                // construction stays.
                slideAdModel.adStatus = slideAdStatusEntity
            }

            slideAd.rppData?.let {
                val slideAdRppDataEntity = SlideAdRppDataModel()
                // shopId and itemId are converted with toLong() to fill the model's rpp ids; the
                // other rpp fields copy across unchanged.
                slideAdRppDataEntity.rppShopId = it.shopId.toLong()
                slideAdRppDataEntity.rppItemId = it.itemId.toLong()
                slideAdRppDataEntity.rppPoint = it.point
                slideAdRppDataEntity.rppItemLp = it.itemLp
                slideAdRppDataEntity.rppImageUrl = it.imageUrl
                slideAdRppDataEntity.rppShopName = it.shopName
                slideAdRppDataEntity.rppItemTitle = it.itemTitle
                slideAdRppDataEntity.rppItemPrice = it.itemPrice
                slideAdRppDataEntity.rppShopUrl = it.shopUrl

                slideAdModel.adRppData = slideAdRppDataEntity
            }

            // Failover ads are converted by this same function with the parent's filter type,
            // timestamp and position, so a failover for the ad at position 4 also sits at 4. An
            // empty list gives an empty list, and a null list leaves failoverAds null.
            slideAd.failoverAds?.let { failoverAds ->
                slideAdModel.failoverAds = failoverAds.map { fromSlideAd(it, adFilterType, timestamp, position) }.toMutableList()
            }

            // The same timestamp object also reaches every failover through the recursion above.
            slideAdModel.adTimestamp = timestamp

            return slideAdModel
        }

        /**
         * Reads a whole list of API ads. One Date taken at entry stamps every ad, and positions
         * are index * 2, so three ads get 0, 2 and 4.
         */
        @JvmStatic
        fun fromSlideAdList(
            slideAdList: MutableList<SlideAd>,
            adFilterType: AdFilterType
        ): ArrayList<SlideAdModel> {
            val timestamp = Date()

            val slideAdEntityList = ArrayList<SlideAdModel>()
            slideAdList.forEachIndexed { index, slideAd ->
                slideAdEntityList.add(
                    fromSlideAd(slideAd, adFilterType, timestamp, index * 2L)
                )
            }

            return slideAdEntityList
        }

        /**
         * Maps in order through fromEntity and returns a new MutableList; an empty input gives an
         * empty list.
         */
        @JvmStatic
        fun fromEntityList(entityList: MutableList<SlideAdEntity>): MutableList<SlideAdModel> {
            return entityList.map { fromEntity(it) }.toMutableList()
        }

        /**
         * Maps in order through toEntity and returns a new MutableList.
         */
        @JvmStatic
        fun toEntityList(slideAdModelList: MutableList<SlideAdModel>): MutableList<SlideAdEntity> {
            return slideAdModelList.map { toEntity(it) }.toMutableList()
        }

        /**
         * Builds a fresh entity graph from the model, one new sub-entity per sub-model.
         * failoverAds, couponAdModel, localAdType and the local ad fields are not written, so a
         * save and reload drops them; fromEntity rebuilds couponAdModel from fillerBody.
         */
        @JvmStatic
        @Suppress("ComplexMethod", "LongMethod")
        fun toEntity(model: SlideAdModel): SlideAdEntity {
            val entity = SlideAdEntity()
            entity.adId = model.adId
            entity.adFilterType = model.adFilterType
            entity.position = model.position
            entity.viewingRank = model.viewingRank

            val slideAdDetailModel = model.adDetail
            val slideAdDetailEntity = SlideAdDetailEntity()
            slideAdDetailEntity.clientId = slideAdDetailModel.clientId
            slideAdDetailEntity.advertiserId = slideAdDetailModel.advertiserId
            slideAdDetailEntity.adType = slideAdDetailModel.adType
            slideAdDetailEntity.viewType = slideAdDetailModel.viewType
            slideAdDetailEntity.fillerTitle = slideAdDetailModel.fillerTitle
            slideAdDetailEntity.fillerBody = slideAdDetailModel.fillerBody
            slideAdDetailEntity.buttonType = slideAdDetailModel.buttonType
            slideAdDetailEntity.landingPageUrl = slideAdDetailModel.landingPageUrl

            // Genre ids are stored inside a SlideAdGenreIdListEntity holder rather than as a bare
            // list; fromEntity reads them back through the holder's adGenreId.
            slideAdDetailModel.adGenreId?.let {
                val slideAdGenreIdListEntity = SlideAdGenreIdListEntity()

                val list = mutableListOf<SlideAdGenreIdEntity>()
                for (adGenreIdModel in it) {
                    val slideAdGenreId = SlideAdGenreIdEntity()
                    slideAdGenreId.levelOne = adGenreIdModel.levelOne
                    slideAdGenreId.levelTwo = adGenreIdModel.levelTwo.toMutableList()

                    list.add(slideAdGenreId)
                }
                slideAdGenreIdListEntity.adGenreId = list
                slideAdDetailEntity.adGenreId = slideAdGenreIdListEntity
            }

            slideAdDetailModel.incentive?.let {
                val slideAdIncentiveEntity = SlideAdIncentiveEntity()
                slideAdIncentiveEntity.occur = it.occur
                slideAdIncentiveEntity.pointUnit = it.pointUnit
                slideAdIncentiveEntity.condition = it.condition
                slideAdIncentiveEntity.viewTime = it.viewTime
                slideAdDetailEntity.incentive = slideAdIncentiveEntity
            }

            slideAdDetailModel.period?.let {
                val slideAdPeriodEntity = SlideTimePeriodEntity()
                slideAdPeriodEntity.sdate = it.sdate
                slideAdPeriodEntity.edate = it.edate
                slideAdDetailEntity.period = slideAdPeriodEntity
            }

            // Set outside the optional blocks, so ltvType is written even when incentive or period
            // is skipped.
            slideAdDetailEntity.ltvType = slideAdDetailModel.ltvType

            entity.adDetail = slideAdDetailEntity

            val slideAdImageSetModel = model.adImageSet
            val slideAdImageSetEntity = SlideAdImageSetEntity()
            slideAdImageSetEntity.ldpi = slideAdImageSetModel.ldpi
            slideAdImageSetEntity.mdpi = slideAdImageSetModel.mdpi
            slideAdImageSetEntity.hdpi = slideAdImageSetModel.hdpi
            slideAdImageSetEntity.logo = slideAdImageSetModel.logo

            entity.adImageSet = slideAdImageSetEntity

            val slideAdStatusModel = model.adStatus
            val slideAdStatusEntity = SlideAdStatusEntity()
            slideAdStatusEntity.limit = slideAdStatusModel.limit
            slideAdStatusEntity.acquired = slideAdStatusModel.acquired
            slideAdStatusEntity.rate = slideAdStatusModel.rate

            // let here only scopes the copy; globalCounter and userAction are read without a null
            // check.
            slideAdStatusModel.globalCounter.let {
                val slideAdGlobalCounterEntity = SlideAdGlobalCounterEntity()
                slideAdGlobalCounterEntity.delivery = it.delivery
                slideAdGlobalCounterEntity.impression = it.impression
                slideAdGlobalCounterEntity.click = it.click
                slideAdGlobalCounterEntity.engagement = it.engagement
                slideAdGlobalCounterEntity.favorite = it.favorite

                slideAdStatusEntity.globalCounter = slideAdGlobalCounterEntity
            }

            slideAdStatusModel.userAction.let {
                val slideAdUserActionEntity = SlideAdUserActionEntity()
                slideAdUserActionEntity.delivery = it.delivery
                slideAdUserActionEntity.impression = it.impression
                slideAdUserActionEntity.click = it.click
                slideAdUserActionEntity.engagement = it.engagement
                slideAdUserActionEntity.favorite = it.favorite

                slideAdStatusEntity.userAction = slideAdUserActionEntity
            }

            entity.adStatus = slideAdStatusEntity

            val slideAdRppDataModel = model.adRppData
            val slideAdRppDataEntity = SlideAdRppDataEntity()
            slideAdRppDataEntity.rppShopId = slideAdRppDataModel.rppShopId
            slideAdRppDataEntity.rppItemId = slideAdRppDataModel.rppItemId
            slideAdRppDataEntity.rppPoint = slideAdRppDataModel.rppPoint
            slideAdRppDataEntity.rppItemLp = slideAdRppDataModel.rppItemLp
            slideAdRppDataEntity.rppImageUrl = slideAdRppDataModel.rppImageUrl
            slideAdRppDataEntity.rppShopName = slideAdRppDataModel.rppShopName
            slideAdRppDataEntity.rppItemTitle = slideAdRppDataModel.rppItemTitle
            slideAdRppDataEntity.rppItemPrice = slideAdRppDataModel.rppItemPrice
            slideAdRppDataEntity.rppShopUrl = slideAdRppDataModel.rppShopUrl
            entity.adRppData = slideAdRppDataEntity

            entity.adTimestamp = model.adTimestamp
            entity.genericId = model.genericId
            return entity
        }

        /**
         * Rebuilds a model from a stored row. Unlike fromSlideAd, it reads every sub-entity
         * without a null check, so each section of the result is a fresh object even when it holds
         * only defaults. failoverAds stays null and the local fields keep their defaults.
         */
        @JvmStatic
        fun fromEntity(entity: SlideAdEntity): SlideAdModel {
            val model = SlideAdModel()
            model.adId = entity.adId
            model.adFilterType = entity.adFilterType
            model.position = entity.position
            model.viewingRank = entity.viewingRank

            val slideAdDetailEntity = entity.adDetail
            val slideAdDetailModel = SlideAdDetailModel()
            slideAdDetailModel.clientId = slideAdDetailEntity.clientId
            slideAdDetailModel.advertiserId = slideAdDetailEntity.advertiserId
            slideAdDetailModel.adType = slideAdDetailEntity.adType
            slideAdDetailModel.viewType = slideAdDetailEntity.viewType
            slideAdDetailModel.fillerTitle = slideAdDetailEntity.fillerTitle
            slideAdDetailModel.fillerBody = slideAdDetailEntity.fillerBody

            // couponAdModel is not stored, so it is parsed again from fillerBody on each load,
            // under the same COUPON_ADVANCE rule and with the same logging as fromSlideAd.
            if (slideAdDetailModel.fillerBody != null &&
                slideAdDetailModel.adType == AdType.COUPON_ADVANCE
            ) {
                try {
                    slideAdDetailModel.couponAdModel =
                        SlideAdCouponModel.parse(slideAdDetailModel.fillerBody!!)
                } catch (e: Exception) {
                    Timber.e("Coupon Advance parse response error : ${slideAdDetailModel.fillerBody}")
                }
            }

            // Set after the coupon parse; the parse reads only fillerBody and adType, so this
            // order has no effect on it.
            slideAdDetailModel.buttonType = slideAdDetailEntity.buttonType
            slideAdDetailModel.landingPageUrl = slideAdDetailEntity.landingPageUrl

            val slideAdGenreIdListEntity = slideAdDetailEntity.adGenreId
            val list = mutableListOf<SlideAdGenreIdModel>()

            // An empty stored list gives an empty adGenreId list.
            for (adGenreIdEntity in slideAdGenreIdListEntity.adGenreId) {
                val slideAdGenreIdModel = SlideAdGenreIdModel()
                slideAdGenreIdModel.levelOne = adGenreIdEntity.levelOne
                slideAdGenreIdModel.levelTwo = adGenreIdEntity.levelTwo.toMutableList()
                list.add(slideAdGenreIdModel)
            }
            slideAdDetailModel.adGenreId = list

            val slideAdIncentiveEntity = slideAdDetailEntity.incentive
            val slideAdIncentiveModel = SlideAdIncentiveModel()
            slideAdIncentiveModel.occur = slideAdIncentiveEntity.occur
            slideAdIncentiveModel.pointUnit = slideAdIncentiveEntity.pointUnit
            slideAdIncentiveModel.condition = slideAdIncentiveEntity.condition
            slideAdIncentiveModel.viewTime = slideAdIncentiveEntity.viewTime

            slideAdDetailModel.incentive = slideAdIncentiveModel

            val slideAdPeriodEntity = slideAdDetailEntity.period
            val slideAdPeriodModel = SlideTimePeriodModel()
            // Dates come back as stored, so a Date(0) that stood in for a missing API date reads
            // back as Date(0).
            slideAdPeriodModel.sdate = slideAdPeriodEntity.sdate
            slideAdPeriodModel.edate = slideAdPeriodEntity.edate

            slideAdDetailModel.period = slideAdPeriodModel

            slideAdDetailModel.ltvType = slideAdDetailEntity.ltvType

            model.adDetail = slideAdDetailModel

            val slideAdImageSetEntity = entity.adImageSet
            val slideAdImageSetModel = SlideAdImageSetModel()
            slideAdImageSetModel.ldpi = slideAdImageSetEntity.ldpi
            slideAdImageSetModel.mdpi = slideAdImageSetEntity.mdpi
            slideAdImageSetModel.hdpi = slideAdImageSetEntity.hdpi
            slideAdImageSetModel.logo = slideAdImageSetEntity.logo

            model.adImageSet = slideAdImageSetModel

            val slideAdStatusEntity = entity.adStatus
            val slideAdStatusModel = SlideAdStatusModel()
            slideAdStatusModel.limit = slideAdStatusEntity.limit
            slideAdStatusModel.acquired = slideAdStatusEntity.acquired
            slideAdStatusModel.rate = slideAdStatusEntity.rate

            // Counters and user-action flags are copied field by field into new models, so editing
            // them does not touch the entity.
            val slideAdGlobalCounterEntity = slideAdStatusEntity.globalCounter
            val slideAdGlobalCounterModel = SlideAdGlobalCounterModel()
            slideAdGlobalCounterModel.delivery = slideAdGlobalCounterEntity.delivery
            slideAdGlobalCounterModel.impression = slideAdGlobalCounterEntity.impression
            slideAdGlobalCounterModel.click = slideAdGlobalCounterEntity.click
            slideAdGlobalCounterModel.engagement = slideAdGlobalCounterEntity.engagement
            slideAdGlobalCounterModel.favorite = slideAdGlobalCounterEntity.favorite

            slideAdStatusModel.globalCounter = slideAdGlobalCounterModel

            val slideAdUserActionEntity = slideAdStatusEntity.userAction
            val slideAdUserActionModel = SlideAdUserActionModel()
            slideAdUserActionModel.delivery = slideAdUserActionEntity.delivery
            slideAdUserActionModel.impression = slideAdUserActionEntity.impression
            slideAdUserActionModel.click = slideAdUserActionEntity.click
            slideAdUserActionModel.engagement = slideAdUserActionEntity.engagement
            slideAdUserActionModel.favorite = slideAdUserActionEntity.favorite

            slideAdStatusModel.userAction = slideAdUserActionModel

            model.adStatus = slideAdStatusModel

            val slideAdRppDataEntity = entity.adRppData
            val slideAdRppDataModel = SlideAdRppDataModel()
            slideAdRppDataModel.rppShopId = slideAdRppDataEntity.rppShopId
            slideAdRppDataModel.rppItemId = slideAdRppDataEntity.rppItemId
            slideAdRppDataModel.rppPoint = slideAdRppDataEntity.rppPoint
            slideAdRppDataModel.rppItemLp = slideAdRppDataEntity.rppItemLp
            slideAdRppDataModel.rppImageUrl = slideAdRppDataEntity.rppImageUrl
            slideAdRppDataModel.rppShopName = slideAdRppDataEntity.rppShopName
            slideAdRppDataModel.rppItemTitle = slideAdRppDataEntity.rppItemTitle
            slideAdRppDataModel.rppItemPrice = slideAdRppDataEntity.rppItemPrice
            slideAdRppDataModel.rppShopUrl = slideAdRppDataEntity.rppShopUrl

            model.adRppData = slideAdRppDataModel

            // Comes from the entity, so it is the stamp given when the model was first built, not
            // the time of this load.
            model.adTimestamp = entity.adTimestamp
            model.genericId = entity.genericId

            return model
        }
    }

    /**
     * Builds a new API SlideAd from this model. position, adFilterType, adTimestamp, failoverAds,
     * genericId, couponAdModel, ltvType and the local fields are not set on it. Every section is
     * filled, so a section that was absent from the first API ad comes back as an object holding
     * model defaults.
     */
    fun toSlideAd(): SlideAd {
        val slideAd = SlideAd()
        slideAd.adId = adId
        slideAd.viewingRank = viewingRank

        val slideAdDetail = SlideAdDetail()
        slideAdDetail.clientId = adDetail.clientId
        slideAdDetail.advertiserId = adDetail.advertiserId
        slideAdDetail.adType = adDetail.adType
        slideAdDetail.viewType = adDetail.viewType
        slideAdDetail.fillerTitle = adDetail.fillerTitle
        slideAdDetail.fillerBody = adDetail.fillerBody
        slideAdDetail.buttonType = adDetail.buttonType
        slideAdDetail.landingPageUrl = adDetail.landingPageUrl

        val list = mutableListOf<SlideAdGenreId>()
        // Iterates adGenreId directly; an empty list gives an empty API list.
        for (adGenreId in adDetail.adGenreId) {
            val itemLevelOne = SlideAdGenreId()
            itemLevelOne.levelOne = adGenreId.levelOne
            itemLevelOne.levelTwo = adGenreId.levelTwo.toMutableList()

            list.add(itemLevelOne)
        }

        slideAdDetail.adGenreId = list

        val adIncentive = SlideAdIncentive()
        // occur goes back under the API name isOccur.
        adIncentive.isOccur = adDetail.incentive.occur
        adIncentive.pointUnit = adDetail.incentive.pointUnit
        adIncentive.condition = adDetail.incentive.condition
        adIncentive.viewTime = adDetail.incentive.viewTime

        slideAdDetail.incentive = adIncentive

        val adPeriod = SlideTimePeriod()
        // Dates pass through unchanged: a missing API date that fromSlideAd turned into Date(0)
        // returns as Date(0), not null.
        adPeriod.startDate = adDetail.period.sdate
        adPeriod.endDate = adDetail.period.edate

        slideAdDetail.period = adPeriod

        slideAd.detail = slideAdDetail

        val slideAdImageSet = SlideAdImageSet()
        slideAdImageSet.ldpiImageUrl = adImageSet.ldpi
        slideAdImageSet.mdpiImageUrl = adImageSet.mdpi
        slideAdImageSet.hdpiImageUrl = adImageSet.hdpi
        slideAdImageSet.logoUrl = adImageSet.logo

        slideAd.imageUrl = slideAdImageSet

        val slideAdStatus = SlideAdStatus()
        slideAdStatus.limit = adStatus.limit
        slideAdStatus.acquired = adStatus.acquired
        slideAdStatus.rate = adStatus.rate

        // The five counters and the five user-action flags map across by the same names.
        val slideAdGlobalCounter = SlideAdGlobalCounter()
        slideAdGlobalCounter.delivery = adStatus.globalCounter.delivery
        slideAdGlobalCounter.impression = adStatus.globalCounter.impression
        slideAdGlobalCounter.click = adStatus.globalCounter.click
        slideAdGlobalCounter.engagement = adStatus.globalCounter.engagement
        slideAdGlobalCounter.favorite = adStatus.globalCounter.favorite

        slideAdStatus.globalCounter = slideAdGlobalCounter

        val slideAdUserAction = SlideAdUserAction()
        slideAdUserAction.delivery = adStatus.userAction.delivery
        slideAdUserAction.impression = adStatus.userAction.impression
        slideAdUserAction.click = adStatus.userAction.click
        slideAdUserAction.engagement = adStatus.userAction.engagement
        slideAdUserAction.favorite = adStatus.userAction.favorite

        slideAdStatus.userAction = slideAdUserAction

        slideAd.status = slideAdStatus

        val slideAdRppData = SlideAdRppData()
        // shopId and itemId take the model's values directly, the reverse of the toLong()
        // conversions in fromSlideAd.
        slideAdRppData.shopId = adRppData.rppShopId
        slideAdRppData.itemId = adRppData.rppItemId
        slideAdRppData.point = adRppData.rppPoint
        slideAdRppData.itemLp = adRppData.rppItemLp
        slideAdRppData.imageUrl = adRppData.rppImageUrl
        slideAdRppData.shopName = adRppData.rppShopName
        slideAdRppData.itemTitle = adRppData.rppItemTitle
        slideAdRppData.itemPrice = adRppData.rppItemPrice
        slideAdRppData.shopUrl = adRppData.rppShopUrl

        slideAd.rppData = slideAdRppData

        return slideAd
    }
}
