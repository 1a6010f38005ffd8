package jp.co.valvilio.sps.web.model.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a URL validation entry's value is matched against a URL.
 */
@Serializable
enum class UrlValidationType {
    @SerialName("starts") STARTS,
    @SerialName("contains") CONTAINS,
    @SerialName("regex") REGEX,
    UNKNOWN,
}
