/*
 * An immutable type and value pair that can be serialized and also passed between Android
 * components as a Parcelable.
 */
package r10.one.auth

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ClientAssertion(
    public val type: String,
    public val value: String,
) : Parcelable
