/*
 * A flat record of one ad logging event that can be sent through an Android Parcel. It carries ad,
 * screen and device integers, a set of location float readings, timing and id longs, and two id
 * strings. writeToParcel writes every field in declaration order, and CREATOR reads them back in
 * that same order and type. The two sequences must stay in step for a round trip to rebuild an
 * equal object.
 */
package jp.co.valvilio.api.slide.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Only platform has a default of 0. Because it sits in the middle of the parameter list, callers
 * that leave it out must pass every later argument by name.
 */
data class SlideLoggingAd(

    val adId: Long,
    val actionType: Int,
    val screen: Int,
    val position: Int,
    val platform: Int = 0,
    val appVersion: Int,
    val osVersion: Int,
    val theme: Int,
    val wifi: Int,
    val lat: Float,
    val lng: Float,
    val accu: Float,
    val alt: Float,
    val altAccu: Float,
    val bearing: Float,
    val bearingAcc: Float,
    val speed: Float,
    val speedAcc: Float,
    val tms: Long,
    val activity: Int,
    val event: Int,
    val locId: Long,
    val geoAdId: Long,
    val duration: Int,
    val scroll: Int,
    val trackId: String?,
    val deviceId: String,
    val requestDatetime: Long

) : Parcelable {

    /**
     * Returning 0 reports that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order is the wire format. Swapping two calls, or writing an Int where
     * createFromParcel reads a Long, shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(adId)
        writeInt(actionType)
        writeInt(screen)
        writeInt(position)
        writeInt(platform)
        writeInt(appVersion)
        writeInt(osVersion)
        writeInt(theme)
        writeInt(wifi)
        writeFloat(lat)
        writeFloat(lng)
        writeFloat(accu)
        writeFloat(alt)
        writeFloat(altAccu)
        writeFloat(bearing)
        writeFloat(bearingAcc)
        writeFloat(speed)
        writeFloat(speedAcc)
        writeLong(tms)
        writeInt(activity)
        writeInt(event)
        writeLong(locId)
        writeLong(geoAdId)
        writeInt(duration)
        writeInt(scroll)
        // writeString accepts null, so a missing trackId survives the round trip as null.
        writeString(trackId)
        writeString(deviceId)
        writeLong(requestDatetime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideLoggingAd> = object : Parcelable.Creator<SlideLoggingAd> {
            override fun createFromParcel(parcel: Parcel): SlideLoggingAd = with(parcel) {
                // The arguments are positional and follow the constructor order. readString()!!
                // for deviceId throws if a null string was read.
                SlideLoggingAd(
                    readLong(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readFloat(),
                    readFloat(),
                    readFloat(),
                    readFloat(),
                    readFloat(),
                    readFloat(),
                    readFloat(),
                    readFloat(),
                    readFloat(),
                    readLong(),
                    readInt(),
                    readInt(),
                    readLong(),
                    readLong(),
                    readInt(),
                    readInt(),
                    readString(),
                    readString()!!,
                    readLong()
                )
            }

            // Returns a null-filled array of the requested size, as the Parcelable.Creator
            // contract expects.
            override fun newArray(size: Int): Array<SlideLoggingAd?> = arrayOfNulls(size)
        }
    }

}
