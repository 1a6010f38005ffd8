/*
 * Holds a decoded token and its expiry, read from the token and expire_at keys, with
 * DateSerializer handling the date.
 */
package r10.one.auth.internal

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TokenResponseModel(
    @SerialName("expire_at")
    @Serializable(with = DateSerializer::class)
    val validUntil: Date,
    @SerialName("token")
    val value: String
)
