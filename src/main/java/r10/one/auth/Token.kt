/*
 * Holds a token string with its expiry time, serializable with kotlinx and parcelable on Android,
 * where writing and reading keep the same field order.
 */
package r10.one.auth

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import unnamed.TimeProvider

@Serializable
class Token(val value: String, val validUntil: Long) : Parcelable {
    /**
     * Counts as expired once TimeProvider's current time reaches validUntil, the equal case
     * included.
     */
    val expired get() = TimeProvider.currentTime() >= validUntil

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Token> = Creator()
    }

    class Creator : Parcelable.Creator<Token> {
        /**
         * Reads the string then the long, matching writeToParcel; the !! throws if the string read
         * is null.
         */
        override fun createFromParcel(parcel: Parcel) = Token(parcel.readString()!!, parcel.readLong())
        override fun newArray(size: Int) = arrayOfNulls<Token>(size)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is Token)
            return false

        if (value != other.value)
            return false

        return validUntil == other.validUntil
    }

    /**
     * Hashes the same two fields that equals compares, so equal tokens share a hash.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + validUntil.hashCode()
        return result
    }

    override fun toString() = "Token(value=$value, validUntil=$validUntil)"

    /**
     * This order must match Creator.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeLong(validUntil)
    }
}
