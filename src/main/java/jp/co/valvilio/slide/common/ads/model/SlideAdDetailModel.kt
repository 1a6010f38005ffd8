/*
 * Holds one slide ad's details and converts it between three forms: the API's SlideAdDetail, the
 * database's SlideAdDetailEntity and an Android Parcel. ofSlideAdDetail and of both build
 * templateData by parsing fillerBody as JSON, with adType choosing the target type. toEntity
 * copies every field except templateData, so of rebuilds it from the stored fillerBody on each
 * load. The parcel constructor and writeToParcel read and write fields in the same fixed order and
 * must be changed together.
 */
package jp.co.valvilio.slide.common.ads.model

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.Immutable

import com.google.gson.Gson

import jp.co.valvilio.api.sps.generic.ads.model.TemplateData
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdDetail
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.api.sps.slide.ads.model.type.ButtonType
import jp.co.valvilio.api.sps.slide.ads.model.type.LtvType
import jp.co.valvilio.api.sps.slide.ads.model.type.ViewType
import jp.co.valvilio.slide.database.entity.SlideAdDetailEntity

import timber.log.Timber

/**
 * Every property has a default, so SlideAdDetailModel() gives an empty ad with UNKNOWN or ERROR
 * enums and empty nested models.
 */
@Immutable
data class SlideAdDetailModel(
    val clientId: Long = 0L,
    val advertiserId: Long = 0L,
    val adType: AdType = AdType.UNKNOWN,
    val viewType: ViewType = ViewType.UNKNOWN,
    val fillerTitle: String? = null,
    val fillerBody: String? = null,
    val buttonType: ButtonType = ButtonType.ERROR,
    val label: String? = null,
    val landingPageUrl: String? = null,
    val adGenreId: List<SlideAdGenreIdModel> = emptyList(),
    val incentive: SlideAdIncentiveModel = SlideAdIncentiveModel(),
    val period: SlideTimePeriodModel = SlideTimePeriodModel(),
    val ltvType: LtvType = LtvType.UNKNOWN,
    val templateData: TemplateData? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Enums come back through valueOf
     * on their stored name, so a null or unknown name throws instead of falling back to UNKNOWN.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        AdType.valueOf(parcel.readString()!!),
        ViewType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        ButtonType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        mutableListOf<SlideAdGenreIdModel>().apply {
            // The count written before the list says how many genre entries follow. For example, a
            // count of 2 reads two SlideAdGenreIdModel records, and the next bytes then belong to
            // the incentive.
            var count = parcel.readInt()
            while (count-- > 0) {
                add(SlideAdGenreIdModel.CREATOR.createFromParcel(parcel))
            }
        },
        SlideAdIncentiveModel.CREATOR.createFromParcel(parcel),
        SlideTimePeriodModel.CREATOR.createFromParcel(parcel),
        LtvType.valueOf(parcel.readString()!!),
        parcel.readParcelable(SlideAdDetailModel::class.java.classLoader)
    )


    /**
     * Any field added, removed or moved here must be mirrored in the private constructor, or every
     * later field is read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(clientId)
        writeLong(advertiserId)
        // Enums are stored by name rather than ordinal, so reordering enum constants does not
        // change what is read back.
        writeString(adType.name)
        writeString(viewType.name)
        writeString(fillerTitle)
        writeString(fillerBody)
        writeString(buttonType.name)
        writeString(label)
        writeString(landingPageUrl)
        // The size goes first so the reader knows where the list ends.
        writeInt(adGenreId.count())
        adGenreId.forEach { it.writeToParcel(parcel, flags) }
        // Nested models are written inline with no class header, which is why the constructor
        // reads them through their CREATOR directly.
        incentive.writeToParcel(this, flags)
        period.writeToParcel(this, flags)
        writeString(ltvType.name)
        // A null templateData is written as a null marker, and readParcelable returns null for it.
        writeParcelable(templateData, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlideAdDetailModel> {
            override fun createFromParcel(parcel: Parcel): SlideAdDetailModel = SlideAdDetailModel(parcel)
            override fun newArray(size: Int): Array<SlideAdDetailModel?> = arrayOfNulls(size)
        }

        /**
         * Missing genre, incentive or period data from the API becomes an empty list or a default
         * model. templateData is built only when fillerBody is non-null.
         */
        @JvmStatic
        fun ofSlideAdDetail(slideAdDetail: SlideAdDetail): SlideAdDetailModel = SlideAdDetailModel(
            clientId = slideAdDetail.clientId,
            advertiserId = slideAdDetail.advertiserId,
            adType = slideAdDetail.adType,
            viewType = slideAdDetail.viewType,
            fillerTitle = slideAdDetail.fillerTitle,
            fillerBody = slideAdDetail.fillerBody,
            buttonType = slideAdDetail.buttonType,
            label = slideAdDetail.label,
            landingPageUrl = slideAdDetail.landingPageUrl,
            adGenreId = slideAdDetail.adGenreId?.let {
                SlideAdGenreIdModel.ofSlideAdGenreIdList(it)
            } ?: listOf(),
            incentive = slideAdDetail.incentive?.let {
                SlideAdIncentiveModel.ofSlideAdIncentive(it)
            } ?: SlideAdIncentiveModel(),
            period = slideAdDetail.period?.let {
                SlideTimePeriodModel.ofSlideTimePeriod(it)
            } ?: SlideTimePeriodModel(),
            ltvType = slideAdDetail.ltvType,
            templateData = slideAdDetail.fillerBody?.let {
                parseTemplateData(
                    slideAdDetail.adType,
                    it
                )
            }
        )

        /**
         * The adType picks which TemplateData subtype the JSON is parsed into. A parse failure
         * logs the raw string and yields null, and any other adType yields null without parsing.
         */
        private fun parseTemplateData(adType: AdType, jsonString: String): TemplateData? {
            return when (adType) {
                AdType.FLYER -> {
                    try {
                        Gson().fromJson(jsonString, TemplateData.Flyer::class.java)
                    } catch (e: Exception) {
                        Timber.e("Flyer parse response error : $jsonString")
                        null
                    }
                }
                AdType.RUNA_AD -> {
                    try {
                        Gson().fromJson(jsonString, TemplateData.SimpleWeb::class.java)
                    } catch (e: Exception) {
                        Timber.e("Simple Web parse response error : $jsonString")
                        null
                    }
                }
                AdType.COUPON_ADVANCE -> {
                    try {
                        Gson().fromJson(jsonString, TemplateData.Coupon::class.java)
                    } catch (e: Exception) {
                        Timber.e("Coupon Advance parse response error : $jsonString")
                        null
                    }
                }
                AdType.AFFILIATE_TRAVEL -> {
                    try {
                        Gson().fromJson(jsonString, TemplateData.AffiliateTravel::class.java)
                    } catch (e: Exception) {
                        Timber.e("Simple Web parse response error : $jsonString")
                        null
                    }
                }
                AdType.AFFILIATE_ITEM -> try {
                    Gson().fromJson(jsonString, TemplateData.AffiliateItem::class.java)
                } catch (e: Exception) {
                    Timber.e("Affiliate Item parse response error : $jsonString")
                    null
                }
                else -> null
            }
        }

        /**
         * Builds a model from a stored entity. templateData is derived again from the stored
         * fillerBody, the same way ofSlideAdDetail derives it.
         */
        @JvmStatic
        fun of(entity: SlideAdDetailEntity): SlideAdDetailModel = SlideAdDetailModel(
            clientId = entity.clientId,
            advertiserId = entity.advertiserId,
            adType = entity.adType,
            viewType = entity.viewType,
            fillerTitle = entity.fillerTitle,
            fillerBody = entity.fillerBody,
            buttonType = entity.buttonType,
            label = entity.label,
            landingPageUrl = entity.landingPageUrl,
            adGenreId = SlideAdGenreIdModel.ofSlideAdGenreIdListEntity(entity.adGenreId),
            incentive = SlideAdIncentiveModel.of(entity.incentive),
            period = SlideTimePeriodModel.of(entity.period),
            ltvType = entity.ltvType,
            templateData = entity.fillerBody?.let {
                parseTemplateData(
                    entity.adType,
                    it
                )
            }
        )

        /**
         * Builds a fresh entity and copies fields onto it. The genre list is turned into a mutable
         * copy first because the converter takes a mutable list.
         */
        @JvmStatic
        fun toEntity(model: SlideAdDetailModel): SlideAdDetailEntity = SlideAdDetailEntity()
            .apply {
                clientId = model.clientId
                advertiserId = model.advertiserId
                adType = model.adType
                viewType = model.viewType
                fillerTitle = model.fillerTitle
                fillerBody = model.fillerBody
                buttonType = model.buttonType
                label = model.label
                landingPageUrl = model.landingPageUrl
                // The result of the genre converter is assigned straight to the entity's
                // adGenreId.
                adGenreId = SlideAdGenreIdModel.ofSlideAdGenreIdModelList(model.adGenreId.toMutableList())
                incentive = SlideAdIncentiveModel.toEntity(model.incentive)
                period = SlideTimePeriodModel.toEntity(model.period)
                ltvType = model.ltvType
            }

        /**
         * Uses the data-class copy, so every other field, templateData included, is kept
         * unchanged. Passing null clears the landing page URL.
         */
        @JvmStatic
        fun copyWithLandingPageUrl(
            model: SlideAdDetailModel,
            landingPageUrl: String?
        ): SlideAdDetailModel = model.copy(
            landingPageUrl = landingPageUrl
        )
    }
}
