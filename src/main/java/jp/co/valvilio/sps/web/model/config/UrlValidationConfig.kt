/*
 * Serializable URL check rule; missing fields decode as UNKNOWN type and empty value.
 */
package jp.co.valvilio.sps.web.model.config

import kotlinx.serialization.Serializable

@Serializable
data class UrlValidationConfig(
    val type: UrlValidationType = UrlValidationType.UNKNOWN,
    val value: String = "",
) {
    companion object {
        /**
         * Accepts http or https URLs on one domain or its subdomains, ending there or followed by
         * a path.
         */
        val defaultUrlValidationList: List<UrlValidationConfig> =
            listOf(
                UrlValidationConfig(
                    UrlValidationType.REGEX,
                    "^https?://(samplemart|.*\\.samplemart)\\.example(\$|/.*)",
                ),
            )
    }
}
