/*
 * Copies an auth request into an Android Parcel and rebuilds it from one. writeToParcel writes the
 * eight properties in declaration order, and CREATOR.createFromParcel reads them back in that same
 * order, so the two methods must change together: any reordering or new field shifts every later
 * read. Nested objects are written by their own parcel writers and read back by their own
 * creators. Each string set is stored as a count followed by its elements.
 */
package r10.one.auth

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable
import r10.one.auth.idtoken.IDToken
import java.util.LinkedHashSet

/** Immutable auth request model. */
@Serializable
data class SessionRequest(
    val clientAssertion: ClientAssertion? = null,
    val clientAssertionProvider: ClientAssertionProvider? = null,
    val scope: Set<String>? = null,
    val preferredAccount: String? = null,
    val legacyCredential: LegacyCredential? = null,
    val idToken: IDToken? = null,
    val federatedToken: IDToken? = null,
    val requiredUserInfo: Set<String>? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
        val clientAssertion = this.clientAssertion
        if (clientAssertion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            clientAssertion.writeToParcel(out, flags)
        }
        val clientAssertionProvider = this.clientAssertionProvider
        if (clientAssertionProvider == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            clientAssertionProvider.writeToParcel(out, flags)
        }
        val scope = this.scope
        if (scope == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A set is written as its presence flag, then its size, then each element; for
            // example, scope {"openid", "profile"} becomes 1, 2, "openid", "profile".
            out.writeInt(scope.size)
            for (value in scope) {
                out.writeString(value)
            }
        }
        // This value has no presence flag because Parcel.writeString records null itself, and
        // readString on the other side gives it back as null.
        out.writeString(this.preferredAccount)
        val legacyCredential = this.legacyCredential
        if (legacyCredential == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            legacyCredential.writeToParcel(out, flags)
        }
        val idToken = this.idToken
        if (idToken == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            idToken.writeToParcel(out, flags)
        }
        val federatedToken = this.federatedToken
        if (federatedToken == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            federatedToken.writeToParcel(out, flags)
        }
        val requiredUserInfo = this.requiredUserInfo
        if (requiredUserInfo == null) {
            out.writeInt(0)
            // The early return is correct only while requiredUserInfo is the last property
            // written, because anything added after it would be skipped whenever the set is null.
            return
        }
        out.writeInt(1)
        out.writeInt(requiredUserInfo.size)
        for (value in requiredUserInfo) {
            out.writeString(value)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<SessionRequest> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): SessionRequest {
                val clientAssertion =
                    if (parcel.readInt() == 0) null else parcelableCreator<ClientAssertion>().createFromParcel(parcel)
                val clientAssertionProvider =
                    if (parcel.readInt() == 0) null else parcelableCreator<ClientAssertionProvider>().createFromParcel(parcel)
                val scope: Set<String>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // A LinkedHashSet sized to the written count keeps the elements in the order
                    // they were written.
                    val set = LinkedHashSet<String?>(size)
                    repeat(size) {
                        set.add(parcel.readString())
                    }
                    // The cast is unchecked, so the element types are not verified at runtime.
                    set as Set<String>
                }
                // This value is read without a flag, matching the bare writeString on the writing
                // side.
                val preferredAccount = parcel.readString()
                val legacyCredential =
                    if (parcel.readInt() == 0) null else parcelableCreator<LegacyCredential>().createFromParcel(parcel)
                // Both tokens are read with IDToken's own CREATOR but use the same flag-then-data
                // layout.
                val idToken = if (parcel.readInt() == 0) null else IDToken.CREATOR.createFromParcel(parcel)
                val federatedToken = if (parcel.readInt() == 0) null else IDToken.CREATOR.createFromParcel(parcel)
                val requiredUserInfo: Set<String>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val set = LinkedHashSet<String?>(size)
                    repeat(size) {
                        set.add(parcel.readString())
                    }
                    set as Set<String>
                }
                return SessionRequest(
                    clientAssertion,
                    clientAssertionProvider,
                    scope,
                    preferredAccount,
                    legacyCredential,
                    idToken,
                    federatedToken,
                    requiredUserInfo,
                )
            }

            // Returns an array of nulls of the requested size.
            override fun newArray(size: Int) = arrayOfNulls<SessionRequest?>(size)
        }
    }
}
