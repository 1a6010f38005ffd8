/*
 * Holds the Adfurikun app ID that the rewarded ad loads and tracks under.
 */
package jp.co.valvilio.slide.service.ad.reward

data class AdfuriParams(
        val appId: String
)
