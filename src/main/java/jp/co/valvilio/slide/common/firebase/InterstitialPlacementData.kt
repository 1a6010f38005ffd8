/*
 * Holds an interstitial spot ID, defaulting to the string "0", and a close action.
 */
package jp.co.valvilio.slide.common.firebase

data class InterstitialPlacementData(
        val spotId: String = "0",
        val closeAction: Int = 0
)
