/*
 * Holds the options for a mediated authentication flow and carries them across Android Parcels.
 * These are the requested method, a forced account, the required prompts and the PendingIntents
 * used on completion or failure. Equality, hashing and the string form cover every field.
 * writeToParcel and the CREATOR handle the same sequence of values, so a new field must be written
 * and read at the same position in both.
 */
package r10.one.auth

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
public class MediationOptions internal constructor(
    public val requestedAuthenticationMethod: String?,
    public val forceAccount: ForceAccount?,
    public val requiredPrompts: Set<Prompt>,
    public val complete: PendingIntent,
    public val failure: PendingIntent
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediationOptions) return false

        if (requestedAuthenticationMethod != other.requestedAuthenticationMethod) return false
        if (forceAccount != other.forceAccount) return false
        if (requiredPrompts != other.requiredPrompts) return false
        if (complete != other.complete) return false
        if (failure != other.failure) return false

        return true
    }

    override fun hashCode(): Int {
        // A null method or forceAccount hashes to 0 through Kotlin's nullable hashCode.
        var result = requestedAuthenticationMethod.hashCode()
        result = 31 * result + forceAccount.hashCode()
        result = 31 * result + requiredPrompts.hashCode()
        result = 31 * result + complete.hashCode()
        result = 31 * result + failure.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediationOptions(requestedAuthenticationMethod=$requestedAuthenticationMethod, forceAccount=$forceAccount, requiredPrompts=$requiredPrompts, complete=$complete, failure=$failure)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestedAuthenticationMethod)
        // A 0 or 1 flag records whether a forced account name follows, because the enum is written
        // by name and that name cannot be null.
        if (forceAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(forceAccount.name)
        }
        // Prompts are written as a count followed by one name each, so {LOGIN, CONSENT} becomes 2,
        // "LOGIN", "CONSENT".
        parcel.writeInt(requiredPrompts.size)
        for (prompt in requiredPrompts) {
            parcel.writeString(prompt.name)
        }
        parcel.writeParcelable(complete, flags)
        parcel.writeParcelable(failure, flags)
    }

    internal companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediationOptions> {
            override fun createFromParcel(parcel: Parcel): MediationOptions {
                val requestedAuthenticationMethod = parcel.readString()
                val forceAccount =
                    if (parcel.readInt() == 0) null else ForceAccount.valueOf(parcel.readString()!!)
                val promptsCount = parcel.readInt()
                // A LinkedHashSet keeps the prompts in the order they were written.
                val requiredPrompts = LinkedHashSet<Prompt>(promptsCount)
                for (i in 0 until promptsCount) {
                    requiredPrompts.add(Prompt.valueOf(parcel.readString()!!))
                }
                // This class's class loader is passed so the PendingIntents can be unparcelled,
                // and a null read fails at the non-null assertion.
                val complete = parcel.readParcelable<PendingIntent>(MediationOptions::class.java.classLoader)!!
                val failure = parcel.readParcelable<PendingIntent>(MediationOptions::class.java.classLoader)!!
                return MediationOptions(requestedAuthenticationMethod, forceAccount, requiredPrompts, complete, failure)
            }

            override fun newArray(size: Int): Array<MediationOptions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
