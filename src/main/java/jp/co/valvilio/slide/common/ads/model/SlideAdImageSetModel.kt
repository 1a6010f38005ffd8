/*
 * Holds an ad's image URLs, three densities plus a logo, any of which may be null. It converts
 * them between the API type, the database entity and an Android Parcel, always in the order ldpi,
 * mdpi, hdpi, logo.
 */
package jp.co.valvilio.slide.common.ads.model

import android.os.Parcel
import android.os.Parcelable
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdImageSet
import jp.co.valvilio.slide.database.entity.SlideAdImageSetEntity

data class SlideAdImageSetModel @JvmOverloads constructor(
    val ldpi: String? = null,
    val mdpi: String? = null,
    val hdpi: String? = null,
    val logo: String? = null
) : Parcelable {
    /**
     * Reads the four strings in writeToParcel's order. readString returns null where null was
     * written, so absent URLs stay null after the round trip.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ldpi)
        parcel.writeString(mdpi)
        parcel.writeString(hdpi)
        parcel.writeString(logo)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<SlideAdImageSetModel> {
                override fun createFromParcel(parcel: Parcel) = SlideAdImageSetModel(parcel)

                override fun newArray(size: Int) = arrayOfNulls<SlideAdImageSetModel>(size)
            }

        /**
         * Renames fields: the API's ldpiImageUrl, mdpiImageUrl, hdpiImageUrl and logoUrl become
         * ldpi, mdpi, hdpi and logo.
         */
        @JvmStatic
        fun ofSlideAdImageSet(slideAdImageSet: SlideAdImageSet): SlideAdImageSetModel =
            SlideAdImageSetModel(
                ldpi = slideAdImageSet.ldpiImageUrl,
                mdpi = slideAdImageSet.mdpiImageUrl,
                hdpi = slideAdImageSet.hdpiImageUrl,
                logo = slideAdImageSet.logoUrl
            )

        @JvmStatic
        fun of(entity: SlideAdImageSetEntity): SlideAdImageSetModel =
            SlideAdImageSetModel(
                ldpi = entity.ldpi,
                mdpi = entity.mdpi,
                hdpi = entity.hdpi,
                logo = entity.logo
            )

        /**
         * Creates a new entity and copies all four URLs, nulls included, unchanged.
         */
        @JvmStatic
        fun toEntity(model: SlideAdImageSetModel): SlideAdImageSetEntity =
            SlideAdImageSetEntity().also { entity ->
                entity.ldpi = model.ldpi
                entity.mdpi = model.mdpi
                entity.hdpi = model.hdpi
                entity.logo = model.logo
            }
    }
}
