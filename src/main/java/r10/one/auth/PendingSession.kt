/*
 * Holds a session request, a refresh token, an ID token and a key id, and carries them across
 * Android Parcels. All four fields are compared, hashed and printed together. When parcelled, the
 * nested request and token write themselves into the same parcel one after the other, and then two
 * strings follow. The CREATOR reads everything back in exactly that order, so each nested creator
 * must consume exactly what its writeToParcel produced.
 */
package r10.one.auth

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
public class PendingSession internal constructor(
    internal val request: SessionRequest,
    internal val refreshToken: Token,
    internal val idToken: String,
    internal val kid: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingSession) return false

        if (request != other.request) return false
        if (refreshToken != other.refreshToken) return false
        if (idToken != other.idToken) return false
        if (kid != other.kid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = request.hashCode()
        result = 31 * result + refreshToken.hashCode()
        result = 31 * result + idToken.hashCode()
        result = 31 * result + kid.hashCode()
        return result
    }

    override fun toString(): String {
        return "PendingSession(request=$request, refreshToken=$refreshToken, idToken=$idToken, kid=$kid)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested objects are written inline rather than with writeParcelable, so no class name is
        // stored, and the reader must know their types and order.
        request.writeToParcel(parcel, flags)
        refreshToken.writeToParcel(parcel, flags)
        parcel.writeString(idToken)
        parcel.writeString(kid)
    }

    internal companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PendingSession> {
            override fun createFromParcel(parcel: Parcel): PendingSession {
                return PendingSession(
                    SessionRequest.CREATOR.createFromParcel(parcel),
                    Token.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PendingSession?> {
                return arrayOfNulls(size)
            }
        }
    }
}
