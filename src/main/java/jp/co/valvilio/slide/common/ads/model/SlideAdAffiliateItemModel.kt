/*
 * Holds the display data for one affiliate ad item and passes it between Android components as a
 * Parcelable. Instances are built in one of two ways. fromTemplateData builds them from the API's
 * TemplateData.AffiliateItem and turns the raw point-back values into enums through fromValue.
 * CREATOR rebuilds them from a Parcel. writeToParcel and createFromParcel must keep the same field
 * order, because a Parcel stores values without names.
 */
package jp.co.valvilio.slide.common.ads.model

import android.os.Parcel
import android.os.Parcelable

import jp.co.valvilio.api.sps.generic.ads.model.TemplateData

data class SlideAdAffiliateItemModel @JvmOverloads constructor(
    val imageUrl: String = "",
    val storeImageUrl: String = "",
    val linkUrl: String = "",
    val pointBackType: AffiliatePointBackType = AffiliatePointBackType.FIXED,
    val pointBackUnit: AffiliatePointBackUnit = AffiliatePointBackUnit.POINTS,
    val pointBackRate: String = "",
    val label: String? = null,
    val labelType: String = ""
): Parcelable {
    companion object {
        fun fromTemplateData(templateData: TemplateData.AffiliateItem) : SlideAdAffiliateItemModel {
            return SlideAdAffiliateItemModel(
                imageUrl = templateData.imageUrl,
                storeImageUrl = templateData.storeImageUrl,
                linkUrl = templateData.linkUrl,
                pointBackType = AffiliatePointBackType.fromValue(templateData.pointBackType),
                pointBackUnit = AffiliatePointBackUnit.fromValue(templateData.pointBackUnit),
                pointBackRate = templateData.pointBackRate,
                label = templateData.label,
                labelType = templateData.labelType
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SlideAdAffiliateItemModel> = object : Parcelable.Creator<SlideAdAffiliateItemModel> {
            // Reads the eight strings back in the order writeToParcel wrote them. Every field
            // except label is asserted non-null with !!, so a null in any other position throws
            // NullPointerException.
            override fun createFromParcel(source: Parcel): SlideAdAffiliateItemModel = SlideAdAffiliateItemModel(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                AffiliatePointBackType.valueOf(source.readString()!!),
                AffiliatePointBackUnit.valueOf(source.readString()!!),
                source.readString()!!,
                source.readString(),
                source.readString()!!
            )

            override fun newArray(size: Int): Array<SlideAdAffiliateItemModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(imageUrl)
        writeString(storeImageUrl)
        writeString(linkUrl)
        // Enums are written by name so that createFromParcel can restore them with valueOf.
        writeString(pointBackType.name)
        writeString(pointBackUnit.name)
        writeString(pointBackRate)
        // label is the only field that may be null, and createFromParcel is the only place it is
        // read without !!.
        writeString(label)
        writeString(labelType)
    }
}
