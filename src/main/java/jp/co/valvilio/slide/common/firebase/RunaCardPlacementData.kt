/*
 * Card placement settings; the failover and web view URLs stay null unless they are given.
 */
package jp.co.valvilio.slide.common.firebase

data class RunaCardPlacementData(
    val slotPosition: Int = Int.MAX_VALUE,
    val spotId: String = "0",
    val failoverImageUrl: String? = null,
    val failoverLpUrl: String? = null,
    val webViewUrl: String? = null
)
