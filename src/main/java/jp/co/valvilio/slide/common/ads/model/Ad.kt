/*
 * Models a slide ad as a parcelable value whose equality and order come from the adId of its
 * SlideAd when one is present, and from object identity otherwise. Callers build instances through
 * the create factories, which all return the AdData subclass. AdData writes and reads its fields
 * in a fixed parcel order, and the SlideAdModel is carried through a separately settable property.
 */
package jp.co.valvilio.slide.common.ads.model

import android.os.Parcel
import android.os.Parcelable

import jp.co.valvilio.api.sps.slide.ads.model.SlideAd
import jp.co.valvilio.api.sps.slide.ads.model.SlideRecommendedItem

import kotlin.jvm.JvmStatic

abstract class Ad : Parcelable, Comparable<Ad> {

    abstract val resourceAd: AdResourceModel?
    abstract val ad: SlideAd?
    abstract val item: SlideRecommendedItem?
    abstract val type: LockAdType?
    abstract val geoAd: GeoAd?
    var adModel: SlideAdModel? = null
        private set

    fun setSlideAdModel(slideAdModel: SlideAdModel?) {
        adModel = slideAdModel
    }

    data class AdData(
        override val resourceAd: AdResourceModel?,
        override val ad: SlideAd?,
        override val item: SlideRecommendedItem?,
        override val type: LockAdType?,
        override val geoAd: GeoAd?,
        private val slideAdModel: SlideAdModel?,
    ) : Ad() {
        /**
         * Copies the constructor argument into the inherited adModel, which is what callers read.
         * Parceling writes the private slideAdModel field, not adModel.
         */
        init {
            setSlideAdModel(slideAdModel)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(resourceAd, flags)
            dest.writeParcelable(ad, flags)
            dest.writeParcelable(item, flags)
            // Nullable fields that are not parcelables are written as a 0 or 1 marker followed by
            // the value. The type enum is written by its name, so createFromParcel must read
            // exactly this sequence, and LockAdType.valueOf throws on a name it does not know.
            if (type == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(type.name)
            }
            dest.writeParcelable(geoAd, flags)
            if (slideAdModel == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                slideAdModel.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Replaces the data-class field equality with Ad's adId rule, so two AdData with the same
         * adId are equal even when their other fields differ.
         */
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = super.hashCode()

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AdData> {
                override fun createFromParcel(parcel: Parcel): AdData {
                    // Arguments are read in the order writeToParcel wrote them, so moving one line
                    // on either side shifts every later read.
                    return AdData(
                        parcel.readParcelable(AdData::class.java.classLoader),
                        parcel.readParcelable(AdData::class.java.classLoader),
                        parcel.readParcelable(AdData::class.java.classLoader),
                        if (parcel.readInt() == 0) null else LockAdType.valueOf(parcel.readString()!!),
                        parcel.readParcelable(AdData::class.java.classLoader),
                        if (parcel.readInt() == 0) null else SlideAdModel.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }

                override fun newArray(size: Int): Array<AdData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Orders by ascending adId. Ads without a SlideAd sort after those with one, and among
     * themselves by identity hash; it returns 1 when the adIds match but equals is false.
     */
    final override fun compareTo(other: Ad): Int {
        val otherAd = other.ad
        val thisAd = ad
        if (otherAd != null && thisAd != null) {
            // Example: adIds 3 and 5 give -1. With 5 and 3, the call reaches equals, which
            // compares adIds, so it gives 1. Equal adIds give 0.
            return if (thisAd.adId < otherAd.adId) {
                -1
            } else if (equals(other)) {
                0
            } else {
                1
            }
        }
        if (thisAd != null) return -1
        if (otherAd != null) return 1
        if (this === other) return 0
        return System.identityHashCode(this).compareTo(System.identityHashCode(other))
    }

    override fun equals(other: Any?): Boolean {
        // When this ad has a SlideAd, only adIds are compared, and an other without a SlideAd
        // yields null on its side, so the two are unequal. Otherwise reference equality applies.
        if (other != null && other is Ad && ad != null) {
            return other.ad?.adId == ad?.adId
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return ad?.adId?.hashCode() ?: super.hashCode()
    }

    companion object {
        @JvmStatic
        fun create(
            resources: AdResourceModel?,
            ad: SlideAd?,
            item: SlideRecommendedItem?,
        ): Ad {
            return AdData(resources, ad, item, null, null, null)
        }

        @JvmStatic
        fun create(
            resources: AdResourceModel?,
            ad: SlideAd?,
            item: SlideRecommendedItem?,
            type: LockAdType?,
            geoAd: GeoAd?,
        ): Ad {
            return AdData(resources, ad, item, type, geoAd, null)
        }

        @JvmStatic
        fun create(adModel: SlideAdModel?): Ad {
            return AdData(
                resourceAd = null,
                ad = null,
                item = null,
                type = null,
                geoAd = null,
                slideAdModel = adModel,
            )
        }
    }
}
