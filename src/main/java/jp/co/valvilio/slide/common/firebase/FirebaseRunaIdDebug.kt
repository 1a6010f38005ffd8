/*
 * Groups debug Runa ad settings: a lockscreen value, several placement kinds, ad info, a JS config
 * and a fake-ID switch.
 */
package jp.co.valvilio.slide.common.firebase

/**
 * All properties have defaults, and the list properties are nullable but start empty.
 */
data class FirebaseRunaIdDebug(
        val lockscreen: Long = 0,
        val interstitialPlacement: InterstitialPlacementData? = null,
        val topVideoPlacement: TopVideoPlacementData? = null,
        val bannerPlacements: List<RunaBannerPlacementData>? = emptyList(),
        val cardPlacements: List<RunaCardPlacementData>? = emptyList(),
        val injectFakeId: Boolean = false,
        val runaAdInfo: List<RunaAdInfo>? = emptyList(),
        val jsConfig: RunaJsConfig? = null
)
