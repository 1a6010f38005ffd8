/*
 * Holds the price and expiration data for a coupon ad and passes it between Android components as
 * a Parcelable. fromTemplateData copies each field from the API's TemplateData.Coupon unchanged.
 * The SerializedName annotations set the JSON keys that Gson uses for the same fields.
 * writeToParcel and createFromParcel must keep one field order, because a Parcel stores values
 * without names.
 */
package jp.co.valvilio.slide.common.ads.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import jp.co.valvilio.api.sps.generic.ads.model.TemplateData

data class SlideAdCouponModel @JvmOverloads constructor(
    @SerializedName("originalPrice")
    val originalPrice: Int = 0,
    @SerializedName("discountedPrice")
    val discountedPrice: Int = 0,
    @SerializedName("discount")
    val discount: Int = 0,
    @SerializedName("expiration")
    val expiration: String? = null,
    @SerializedName("hasPriceRange")
    val hasPriceRange: Boolean = false
): Parcelable {
    companion object {
        fun fromTemplateData(templateData: TemplateData.Coupon): SlideAdCouponModel {
            return SlideAdCouponModel(
                originalPrice = templateData.originalPrice,
                discountedPrice = templateData.discountedPrice,
                discount = templateData.discount,
                expiration = templateData.expiration,
                hasPriceRange = templateData.hasPriceRange
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SlideAdCouponModel> = object : Parcelable.Creator<SlideAdCouponModel> {
            // Named arguments are evaluated in the order they are written here, so the reads run
            // as three ints, a nullable string, then an int, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel): SlideAdCouponModel {
                return SlideAdCouponModel(
                    originalPrice = parcel.readInt(),
                    discountedPrice = parcel.readInt(),
                    discount = parcel.readInt(),
                    expiration = parcel.readString(),
                    hasPriceRange = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SlideAdCouponModel?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(originalPrice)
            writeInt(discountedPrice)
            writeInt(discount)
            // expiration may be null. writeString accepts null and readString returns it as null.
            writeString(expiration)
            // Parcel is given the Boolean as an int, with true written as 1 and false as 0.
            writeInt(if(hasPriceRange) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
