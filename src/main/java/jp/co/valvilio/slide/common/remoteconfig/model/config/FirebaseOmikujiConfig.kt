/*
 * Omikuji feature toggle, off by default, with a survey URL.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

data class FirebaseOmikujiConfig(
    val enabled: Boolean = false,
    val surveyUrl: String = "https://survey.example/campaign/omikuji/survey/"
)
