/*
 * Holds ad settings: a strict-mode flag plus optional placement and script settings.
 */
package jp.co.valvilio.slide.common.firebase

data class FirebaseRunaAdConfig(
    val strictMode: Boolean = false,
    val interstitialPlacement: InterstitialPlacementData? = null,
    val topVideoPlacement: TopVideoPlacementData? = null,
    val bannerPlacements: List<RunaBannerPlacementData>? = listOf(),
    val cardPlacements: List<RunaCardPlacementData>? = listOf(),
    val runaAdInfo: List<RunaAdInfo>? = listOf(),
    val jsConfig: RunaJsConfig? = null
)
