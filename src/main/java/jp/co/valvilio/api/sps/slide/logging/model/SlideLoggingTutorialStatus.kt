/*
 * Holds whether tutorial points were granted, plus a map from ad number to grant flag, and writes
 * both to a Parcel as ints. writeToParcel and Creator.createFromParcel must agree on the order:
 * the flag, the entry count, then each key followed by its value, with booleans stored as 1 or 0.
 */
package jp.co.valvilio.api.sps.slide.logging.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Tutorial status: whether points have been granted, and the grant status of each ad number.
 */
class SlideLoggingTutorialStatus(val pointGranted: Boolean = false, val adGrantStatuses: Map<Int, Boolean> = emptyMap()) : Parcelable {

    fun getGrantStatus(adNumber: Int): Boolean {
        // Ad numbers missing from the map count as not granted.
        return adGrantStatuses[adNumber] ?: false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (pointGranted) 1 else 0)
        dest.writeInt(adGrantStatuses.size)
        for (entry in adGrantStatuses.entries) {
            dest.writeInt(entry.key)
            dest.writeInt(if (entry.value) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<SlideLoggingTutorialStatus> {
        override fun createFromParcel(parcel: Parcel): SlideLoggingTutorialStatus {
            val pointGranted = parcel.readInt() != 0
            val size = parcel.readInt()
            val map = LinkedHashMap<Int, Boolean>(size)
            for (idx in 0 until size) {
                // The key is read before the value, matching the write order, and LinkedHashMap
                // keeps the parcel's entry order.
                map[parcel.readInt()] = parcel.readInt() != 0
            }
            return SlideLoggingTutorialStatus(pointGranted, map)
        }

        override fun newArray(size: Int): Array<SlideLoggingTutorialStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static Java field, which Android looks up by the name CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SlideLoggingTutorialStatus> = Creator()
    }
}
