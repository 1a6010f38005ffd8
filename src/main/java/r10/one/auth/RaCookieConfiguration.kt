/*
 * Serializable configuration holding one service identifier, written under the key service_id.
 */
package r10.one.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RaCookieConfiguration(
    @SerialName("service_id") val service: String
)
