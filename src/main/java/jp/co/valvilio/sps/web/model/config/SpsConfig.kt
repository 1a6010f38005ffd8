/*
 * Pairs URL check rules, defaulting to one regex rule, with optional ad text.
 */
package jp.co.valvilio.sps.web.model.config

data class SpsConfig(
    val urlValidationList: List<UrlValidationConfig> =
        UrlValidationConfig.defaultUrlValidationList,
    val pointAdInfoText: String? = null
)
