/*
 * Describes what was clicked on the search home screen; tutorial and disclaimer clicks carry no
 * data, while the ad clicks carry a landing-page URL, an ad id and optional server tracking.
 */
package jp.co.valvilio.slide.feature.search.presentation.home

sealed interface SearchContentClickData {
    object TutorialClick : SearchContentClickData
    object DisclaimerClick : SearchContentClickData
    data class WebContentClick(
        val lpUrl: String,
        val adId: String,
        val genericServerTracking: String?
    ) : SearchContentClickData
    data class HeroClick(
        val lpUrl: String,
        val adId: String,
        val genericServerTracking: String?
    ) : SearchContentClickData
    /**
     * A tile click also records the tile's position and genre, while a logo click records the
     * genre only.
     */
    data class RankingTileClick(
        val tilePosition: Int,
        val genre: String,
        val tileLpUrl: String,
        val adId: String,
        val genericServerTracking: String?
    ) : SearchContentClickData
    data class RankingLogoClick(
        val genre: String,
        val logoLpUrl: String,
        val adId: String,
        val genericServerTracking: String?
    ) : SearchContentClickData
}
