/*
 * Holds the display resources of an ad: a URL, two integer values, and optional status and geo
 * data. They sit behind an abstract type whose only implementation here is the AdResourceModelData
 * data class, built by create. That class parcels its five fields in declaration order.
 */
package jp.co.valvilio.slide.common.ads.model

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmStatic

abstract class AdResourceModel : Parcelable {
    abstract val url: String?
    abstract val image: Int
    abstract val logo: Int
    abstract val adStatus: AdStatus?
    abstract val geoAd: GeoAd?

    data class AdResourceModelData(
        override val url: String?,
        override val image: Int,
        override val logo: Int,
        override val adStatus: AdStatus?,
        override val geoAd: GeoAd?,
    ) : AdResourceModel() {
        override fun describeContents(): Int {
            return 0
        }

        // createFromParcel reads these back in the same order: url, image, logo, adStatus, geoAd.
        // Any change here must be mirrored there, or later fields are read from the wrong
        // position.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeInt(image)
            dest.writeInt(logo)
            dest.writeParcelable(adStatus, flags)
            dest.writeParcelable(geoAd, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AdResourceModelData> {
                override fun createFromParcel(parcel: Parcel): AdResourceModelData {
                    // Reads nested parcelables with this class's class loader, in the order
                    // writeToParcel wrote them.
                    return AdResourceModelData(
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readParcelable(AdResourceModelData::class.java.classLoader),
                        parcel.readParcelable(AdResourceModelData::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<AdResourceModelData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(
            url: String?,
            image: Int,
            logo: Int,
            status: AdStatus?,
            geoAd: GeoAd?,
        ): AdResourceModel {
            return AdResourceModelData(url, image, logo, status, geoAd)
        }
    }
}
