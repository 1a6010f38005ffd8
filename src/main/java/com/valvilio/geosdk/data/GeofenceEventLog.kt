/*
 * Records one geofence event with the device's location, motion, network and identity readings,
 * and moves it across a Parcel. The nested geofence detail is written inline through its own
 * writeToParcel and read back by its creator at the same position. The field orders of both
 * classes together therefore define the parcel layout, and reading must follow writing step for
 * step.
 */
package com.valvilio.geosdk.data

import android.os.Parcel
import android.os.Parcelable

data class GeofenceEventLog(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val speed: Float,
    val accuracy: Float,
    val provider: String?,
    val bearing: Float,
    val timestamp: Long,
    val ipAddress: String?,
    val platform: String,
    val mcn: String?,
    val mnetw: Int,
    val advertisingId: String?,
    val geoEventId: String?,
    val evenType: Int?,
    val geofence: GeofenceEventDetail,
    val eventAction: String?,
    val eventDetail: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeDouble(latitude)
            writeDouble(longitude)
            writeDouble(altitude)
            writeFloat(speed)
            writeFloat(accuracy)
            writeString(provider)
            writeFloat(bearing)
            writeLong(timestamp)
            writeString(ipAddress)
            writeString(platform)
            writeString(mcn)
            writeInt(mnetw)
            writeString(advertisingId)
            writeString(geoEventId)
            // evenType uses the same 0/1 presence flag as the detail class; the other nullable
            // fields here are strings, which writeString and readString carry null for directly.
            if (evenType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(evenType)
            }
            // Writes the detail's fields straight into this parcel with no wrapper or length
            // prefix, so createFromParcel must call the detail creator exactly between evenType
            // and eventAction.
            geofence.writeToParcel(out, flags)
            writeString(eventAction)
            writeString(eventDetail)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeofenceEventLog> {
        override fun createFromParcel(parcel: Parcel): GeofenceEventLog {
            // platform is non-null, so its read is asserted with !!; a parcel holding null at that
            // position throws NullPointerException while it is being read.
            return GeofenceEventLog(
                latitude = parcel.readDouble(),
                longitude = parcel.readDouble(),
                altitude = parcel.readDouble(),
                speed = parcel.readFloat(),
                accuracy = parcel.readFloat(),
                provider = parcel.readString(),
                bearing = parcel.readFloat(),
                timestamp = parcel.readLong(),
                ipAddress = parcel.readString(),
                platform = parcel.readString()!!,
                mcn = parcel.readString(),
                mnetw = parcel.readInt(),
                advertisingId = parcel.readString(),
                geoEventId = parcel.readString(),
                evenType = if (parcel.readInt() == 0) null else parcel.readInt(),
                geofence = GeofenceEventDetail.CREATOR.createFromParcel(parcel),
                eventAction = parcel.readString(),
                eventDetail = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GeofenceEventLog?> {
            return arrayOfNulls(size)
        }
    }
}
