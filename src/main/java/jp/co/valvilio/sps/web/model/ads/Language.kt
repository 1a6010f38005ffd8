package jp.co.valvilio.sps.web.model.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The content language; value is the code sent to the servers.
 */
@Serializable
enum class Language(val value: String) {
    @SerialName("ja") Japanese("ja"),
    @SerialName("en") English("en"),
}
