/*
 * Holds one slide ad as an immutable value and converts it between the API SlideAd or GenericAd,
 * the SlideAdEntity database row and an Android Parcel. The companion `of` overloads build it. The
 * GenericAd form turns the ad into a SlideAd and hands it to the SlideAd form, which maps each
 * present section through its sub-model and recurses into the fallback. toEntity goes the other
 * way and writes only persisted fields. writeToParcel and CREATOR must write and read the same
 * fields in the same order, and Builder offers the same fields as mutable properties for making
 * changed copies.
 */
package jp.co.valvilio.slide.common.ads.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Immutable
import java.util.Date

import jp.co.valvilio.api.sps.generic.ads.model.GenericAd
import jp.co.valvilio.api.sps.slide.ads.model.SlideAd
import jp.co.valvilio.slide.common.remoteconfig.model.config.LocalAdWebViewData
import jp.co.valvilio.slide.database.entity.SlideAdEntity

/**
 * One slide ad as the screens, view models and trackers hold it: an immutable copy of the API
 * SlideAd (or of its database SlideAdEntity) with its sub-models, plus the local-only fields that
 * are never stored (fallback, localAdType and the local ad fields). [Builder], `build` and
 * `copy { }` in SlideAdModelKt make changed copies.
 */
@Immutable
data class SlideAdModel(
    val adId: Long = 0L,
    val adFilterType: AdFilterType = AdFilterType.NONE,
    val position: Long = 0L,
    val viewingRank: Int = 0,
    val adDetail: SlideAdDetailModel = SlideAdDetailModel(),
    val adImageSet: SlideAdImageSetModel = SlideAdImageSetModel(),
    val adStatus: SlideAdStatusModel = SlideAdStatusModel(),
    val adRppData: SlideAdRppDataModel = SlideAdRppDataModel(),
    val fallback: SlideAdModel? = null,
    val localAdType: LocalAdType = LocalAdType.API_RESULT,
    val adTimestamp: Date = Date(0),
    val localAdClientId: Long? = null,
    val localAdWidth: Int = 0,
    val localAdHeight: Int = 0,
    val localAdCardUi: Boolean = false,
    val localAdWebViewData: LocalAdWebViewData? = null,
    val genericId: String = "",
    val genericServerTracking: String? = null
) : Parcelable {

    /** Replaces the user-action flags of adStatus with what [block] returns. */
    fun updateUserAction(block: SlideAdUserActionModel.() -> SlideAdUserActionModel): SlideAdModel =
        copy(adStatus = adStatus.copy(userAction = adStatus.userAction.block()))

    /** Mutable form of [SlideAdModel]; `landingPageUrl` and `pointUnit` write into adDetail. */
    class Builder {
        // Every field starts at the same default as the matching constructor parameter, so build()
        // on an untouched Builder returns a value equal to SlideAdModel().
        var adId: Long = 0L
        var adFilterType: AdFilterType = AdFilterType.NONE
        var position: Long = 0L
        var viewingRank: Int = 0
        var adDetail: SlideAdDetailModel = SlideAdDetailModel()
        var adImageSet: SlideAdImageSetModel = SlideAdImageSetModel()
        var adStatus: SlideAdStatusModel = SlideAdStatusModel()
        var adRppData: SlideAdRppDataModel = SlideAdRppDataModel()
        var fallback: SlideAdModel? = null
        var localAdType: LocalAdType = LocalAdType.API_RESULT
        var adTimestamp: Date = Date(0)
        var localAdClientId: Long? = null
        var localAdWidth: Int = 0
        var localAdHeight: Int = 0
        var localAdCardUi: Boolean = false
        var localAdWebViewData: LocalAdWebViewData? = null
        var genericId: String = ""
        var genericServerTracking: String? = null

        // Has no backing field: a read goes to adDetail, and a write swaps in a copy of adDetail.
        // Assigning adDetail later in the same block therefore discards an earlier landingPageUrl
        // write.
        var landingPageUrl: String?
            get() = adDetail.landingPageUrl
            set(value) {
                adDetail = adDetail.copy(landingPageUrl = value)
            }

        // Writes two levels deep: it copies incentive with the new pointUnit, then copies adDetail
        // with that incentive. Like landingPageUrl, the value is lost if adDetail is reassigned
        // afterwards.
        var pointUnit: Int
            get() = adDetail.incentive.pointUnit
            set(value) {
                adDetail = adDetail.copy(incentive = adDetail.incentive.copy(pointUnit = value))
            }

        // Arguments are passed by position, so they must follow the constructor's parameter order.
        // adId and position are both Long, and viewingRank, localAdWidth and localAdHeight are all
        // Int, so a swap among them would still compile.
        fun build(): SlideAdModel = SlideAdModel(
            adId, adFilterType, position, viewingRank, adDetail, adImageSet, adStatus, adRppData,
            fallback, localAdType, adTimestamp, localAdClientId, localAdWidth, localAdHeight,
            localAdCardUi, localAdWebViewData, genericId, genericServerTracking
        )
    }

    override fun describeContents(): Int = 0

    /** Must stay in step with CREATOR below. localAdWebViewData is not parcelled. */
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        // Each write here has a read at the same place in createFromParcel. Inserting, removing or
        // reordering a line on one side alone shifts every later read.
        writeLong(adId)
        // Enums travel as their name and are read back with valueOf, which throws for a name that
        // no constant has.
        writeString(adFilterType.name)
        writeLong(position)
        writeInt(viewingRank)
        adDetail.writeToParcel(this, flags)
        adImageSet.writeToParcel(this, flags)
        adStatus.writeToParcel(this, flags)
        adRppData.writeToParcel(this, flags)
        // A 0 or 1 marker comes before the optional fallback so the reader knows whether to
        // recurse. The fallback writes itself with this same method, so a chain of fallbacks nests
        // one inside the other.
        writeInt(if (fallback == null) 0 else 1)
        fallback?.writeToParcel(this, flags)
        writeString(localAdType.name)
        // Only the millisecond value is sent; the reader wraps it in a new Date.
        writeLong(adTimestamp.time)
        // writeValue is used because the Long is nullable: it tags the value with its type, and
        // readValue gives null back for a written null.
        writeValue(localAdClientId)
        writeInt(localAdWidth)
        writeInt(localAdHeight)
        // true goes as 1 and false as 0; the reader treats any non-zero value as true.
        writeInt(if (localAdCardUi) 1 else 0)
        writeString(genericId)
        writeString(genericServerTracking)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlideAdModel> {
            // Reads fields in the order writeToParcel wrote them and calls itself for a marked
            // fallback. localAdWebViewData is never read, so it comes back at its default of null.
            // The `!!` on the enum names holds for parcels made by writeToParcel, which always
            // writes a name there.
            override fun createFromParcel(parcel: Parcel): SlideAdModel = SlideAdModel(
                adId = parcel.readLong(),
                adFilterType = AdFilterType.valueOf(parcel.readString()!!),
                position = parcel.readLong(),
                viewingRank = parcel.readInt(),
                adDetail = SlideAdDetailModel.CREATOR.createFromParcel(parcel),
                adImageSet = SlideAdImageSetModel.CREATOR.createFromParcel(parcel),
                adStatus = SlideAdStatusModel.CREATOR.createFromParcel(parcel),
                adRppData = SlideAdRppDataModel.CREATOR.createFromParcel(parcel),
                fallback = if (parcel.readInt() == 0) null else createFromParcel(parcel),
                localAdType = LocalAdType.valueOf(parcel.readString()!!),
                adTimestamp = Date(parcel.readLong()),
                localAdClientId = parcel.readValue(Long::class.java.classLoader) as Long?,
                localAdWidth = parcel.readInt(),
                localAdHeight = parcel.readInt(),
                localAdCardUi = parcel.readInt() != 0,
                genericId = parcel.readString() ?: "",
                genericServerTracking = parcel.readString()
            )

            override fun newArray(size: Int): Array<SlideAdModel?> = arrayOfNulls(size)
        }

        /** The API ad at [position]; a missing section leaves its sub-model at the default. */
        @JvmStatic
        @JvmOverloads
        fun of(
            slideAd: SlideAd,
            adFilterType: AdFilterType,
            position: Long = 0L,
            timestamp: Date = Date()
        ): SlideAdModel = SlideAdModel(
            adId = slideAd.adId,
            adFilterType = adFilterType,
            position = position,
            viewingRank = slideAd.viewingRank,
            adDetail = slideAd.detail?.let { SlideAdDetailModel.ofSlideAdDetail(it) } ?: SlideAdDetailModel(),
            adImageSet = slideAd.imageUrl?.let { SlideAdImageSetModel.ofSlideAdImageSet(it) } ?: SlideAdImageSetModel(),
            adStatus = slideAd.status?.let { SlideAdStatusModel.ofSlideAdStatus(it) } ?: SlideAdStatusModel(),
            adRppData = slideAd.rppData?.let { SlideAdRppDataModel.ofSlideAdRppData(it) } ?: SlideAdRppDataModel(),
            // The fallback takes its parent's slot.
            fallback = slideAd.fallback?.let { of(it, adFilterType, position, timestamp) },
            adTimestamp = timestamp,
            genericId = slideAd.genericId,
            genericServerTracking = slideAd.genericServerTracking
        )

        /** The generic ad at [index] of its list, or null for a template the app cannot show. */
        @JvmStatic
        @JvmOverloads
        fun of(genericAd: GenericAd, adFilterType: AdFilterType, index: Int = 0): SlideAdModel? =
            genericAd.toSlideAd(index)?.let { of(it, adFilterType, index.toLong()) }

        /**
         * Rebuilds only the persisted fields. fallback, localAdType and the local ad fields come
         * back at their constructor defaults, so localAdType is always API_RESULT on a model
         * loaded this way.
         */
        @JvmStatic
        fun of(entity: SlideAdEntity): SlideAdModel = SlideAdModel(
            adId = entity.adId,
            adFilterType = entity.adFilterType,
            position = entity.position,
            viewingRank = entity.viewingRank,
            adDetail = SlideAdDetailModel.of(entity.adDetail),
            adImageSet = SlideAdImageSetModel.of(entity.adImageSet),
            adStatus = SlideAdStatusModel.of(entity.adStatus),
            adRppData = SlideAdRppDataModel.of(entity.adRppData),
            adTimestamp = entity.adTimestamp,
            genericId = entity.genericId,
            genericServerTracking = entity.genericServerTracking
        )

        /** Writes only the persisted fields: the fallback and the local fields are not stored. */
        @JvmStatic
        fun toEntity(model: SlideAdModel): SlideAdEntity = SlideAdEntity().apply {
            // Top-level fields are set on a fresh entity; each sub-model goes through its own
            // toEntity.
            adId = model.adId
            adFilterType = model.adFilterType
            position = model.position
            viewingRank = model.viewingRank
            genericServerTracking = model.genericServerTracking
            adDetail = SlideAdDetailModel.toEntity(model.adDetail)
            adImageSet = SlideAdImageSetModel.toEntity(model.adImageSet)
            adStatus = SlideAdStatusModel.toEntity(model.adStatus)
            adRppData = SlideAdRppDataModel.toEntity(model.adRppData)
            adTimestamp = model.adTimestamp
            genericId = model.genericId
        }

        /**
         * Maps one to one and keeps order; an empty list gives an empty list.
         */
        @JvmStatic
        fun getSlideAdModelListOfEntityList(entityList: List<SlideAdEntity>): List<SlideAdModel> =
            entityList.map { of(it) }

        /**
         * Every ad passes through toEntity, so each one loses its fallback and local fields here.
         */
        @JvmStatic
        fun getSlideAdEntityListOfSlideAdModelList(modelList: List<SlideAdModel>): List<SlideAdEntity> =
            modelList.map { toEntity(it) }

        /** One timestamp for the batch; every ad gets position index * 2 (0, 2, 4...). */
        @JvmStatic
        fun getSlideAdModelListOfSlideAdList(slideAdList: List<SlideAd>, adFilterType: AdFilterType): List<SlideAdModel> {
            // Taken once, so every ad in the batch shares this timestamp. Each fallback shares it
            // too, through the recursion in of.
            val timestamp = Date()
            // Positions skip odd numbers: the ad at index 3 gets 6. Because of passes the position
            // down, the fallback of the ad at index 1 also sits at 2.
            return slideAdList.mapIndexed { index, slideAd -> of(slideAd, adFilterType, index * 2L, timestamp) }
        }
    }
}
