/*
 * Serializable refresh-token settings. @Required makes the "ttl" key mandatory when decoding, even
 * though "365d" is the default.
 */
package r10.one.auth.internal

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RefreshTokenConfiguration(
    @Required @SerialName("ttl") val maxAge: String = "365d"
)
