/*
 * Carries one geofence's optional position, name, external id and numeric id, and flattens them
 * into an Android Parcel and back. Each nullable number is written as a 0/1 presence flag,
 * followed by the value only when it is present. createFromParcel reads the fields in exactly the
 * order writeToParcel writes them, so a change to one side must be mirrored in the other.
 */
package com.valvilio.geosdk.data

import android.os.Parcel
import android.os.Parcelable

data class GeofenceEventDetail(
    val latitude: Double?,
    val longitude: Double?,
    val name: String?,
    val externalId: String?,
    val id: Int?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // A null latitude writes only the flag 0, so the reader sees 0 and skips readDouble
            // entirely.
            if (latitude == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(latitude)
            }
            if (longitude == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(longitude)
            }
            writeString(name)
            writeString(externalId)
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeofenceEventDetail> {
        override fun createFromParcel(parcel: Parcel): GeofenceEventDetail {
            return GeofenceEventDetail(
                latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                longitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                name = parcel.readString(),
                externalId = parcel.readString(),
                id = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GeofenceEventDetail?> {
            return arrayOfNulls(size)
        }
    }
}
