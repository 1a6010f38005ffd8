/*
 * Holds one tile's imageUrl, lpUrl, descriptions, optional rank and tracking string, and writes
 * and reads it through an Android Parcel. writeToParcel and createFromParcel must keep the same
 * field order: four strings, a rank flag with its optional int, then serverTracking.
 */
package jp.co.valvilio.api.sps.generic.ads.model

import android.os.Parcel
import android.os.Parcelable

data class Tile(
    val imageUrl: String,
    val lpUrl: String,
    val description: String?,
    val subDescription: String? = null,
    val rank: Int? = null,
    val serverTracking: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(lpUrl)
        parcel.writeString(description)
        parcel.writeString(subDescription)
        // presence flag, followed by the value when set
        val rank = this.rank
        // A rank of 3 writes 1 and then 3, while a null rank writes only 0, so the reader takes
        // the second int only when the flag is nonzero.
        if (rank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rank)
        }
        parcel.writeString(serverTracking)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Tile> {
        /**
         * The !! reads expect imageUrl and lpUrl to be present, and a null string in either place
         * throws.
         */
        override fun createFromParcel(parcel: Parcel): Tile {
            return Tile(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Tile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tile> = Creator()
    }
}
