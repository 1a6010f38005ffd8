/*
 * Top video settings, disabled by default, with a request timeout that defaults to 3000.
 */
package jp.co.valvilio.slide.common.firebase

data class TopVideoPlacementData(
    val enabled: Boolean = false,
    val adId: String = "0",
    val requestTimeout: Long = 3000L,
    val pipEnabled: Boolean = false,
)
