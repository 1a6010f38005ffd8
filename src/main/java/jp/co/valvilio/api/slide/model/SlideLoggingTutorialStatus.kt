/*
 * Holds whether a point was granted plus a per-ad grant flag keyed by ad number, and flattens both
 * into a Parcel as plain ints. writeToParcel and Creator.createFromParcel must agree on the order:
 * point flag, entry count, then key and flag pairs. Booleans are written as 1 or 0, and any
 * nonzero value reads back as true.
 */
package jp.co.valvilio.api.slide.model

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

class SlideLoggingTutorialStatus(
    val pointGranted: Boolean = false,
    val adGrantStatuses: Map<Int, Boolean> = emptyMap()
) : Parcelable {

    /**
     * Ad numbers missing from the map count as not granted.
     */
    fun getGrantStatus(adNumber: Int): Boolean = adGrantStatuses[adNumber] ?: false

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(if (pointGranted) TRUE_VALUE else FALSE_VALUE)
        writeInt(adGrantStatuses.size)
        for ((key, value) in adGrantStatuses.entries) {
            writeInt(key)
            writeInt(if (value) TRUE_VALUE else FALSE_VALUE)
        }
    }

    private object Creator : Parcelable.Creator<SlideLoggingTutorialStatus> {
        override fun createFromParcel(source: Parcel) = with(source) {
            val pointGranted = readInt() != FALSE_VALUE
            val size = readInt()
            // The map is presized to the written count, and LinkedHashMap keeps the order the
            // entries were read. For example, entries written as 3 then 1 iterate as 3 then 1
            // after reading.
            val adScores = LinkedHashMap<Int, Boolean>(size).apply {
                for (i in 0 until size) {
                    put(readInt(), readInt() != FALSE_VALUE)
                }
            }
            SlideLoggingTutorialStatus(pointGranted, adScores)
        }

        override fun newArray(size: Int) = arrayOfNulls<SlideLoggingTutorialStatus>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideLoggingTutorialStatus> = Creator

        private const val FALSE_VALUE = 0
        private const val TRUE_VALUE = 1
    }
}
