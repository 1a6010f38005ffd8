/*
 * Describes ad placements under a strictMode flag, with nullable header, banner, card and lock
 * screen entries and no SerializedName keys.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

data class FirebaseRunaAdConfig(
    val strictMode: Boolean = false,
    val headerPlacement: HeaderPlacementData? = null,
    val bannerPlacements: List<RunaBannerPlacementData>? = emptyList(),
    val cardPlacements: List<RunaCardPlacementData>? = emptyList(),
    val lockScreenPlacement: RunaCardPlacementData? = null
)
