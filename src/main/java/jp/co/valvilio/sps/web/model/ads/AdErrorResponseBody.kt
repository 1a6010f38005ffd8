/*
 * Carries the message decoded from the \"error\" field of an ad error response.
 */
package jp.co.valvilio.sps.web.model.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AdErrorResponseBody(
    @SerialName("error")
    val error: String
)
