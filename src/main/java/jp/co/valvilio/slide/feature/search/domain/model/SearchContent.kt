/*
 * Models the entries a search screen can show: two fixed non-API entries and three ad kinds
 * carrying start and expiry times, an ad id and optional server tracking. Expiry is judged once on
 * the sealed base against the shared NOW value.
 */
package jp.co.valvilio.slide.feature.search.domain.model

import jp.co.valvilio.api.sps.generic.ads.model.Tile
import jp.co.valvilio.slide.feature.search.common.NOW
import kotlinx.datetime.LocalDateTime

/*
 * This is a sealed class, which is used for handling search content. This class has two implementation types:
 * 1. "non api content": like disclaimer and tutorial.
 * 2. "Generic Ad content": e.g. Web Content, Ranking Tile Content.
 */
sealed class SearchContent {
    companion object {
        const val SCHEMA_VERSION = 1
    }

    /**
     * Recomputed on every read from a fresh NOW, so it can flip from false to true while the
     * object lives.
     */
    val isExpired: Boolean
        get() {
            val currentTime = NOW
            // Expiry is strict: with contentExpiryTime 10:00, NOW at 10:00 gives false and 10:01
            // gives true. Tutorial and Disclaimer fail the type check and are never expired.
            if (this is GenericAdContent && currentTime > this.contentExpiryTime) {
                return true
            }
            return false
        }

    /**
     * Singletons, so equality and when branches match by identity, with no fields to compare.
     */
    object Tutorial : SearchContent(), NonApiContent
    object Disclaimer : SearchContent(), NonApiContent

    data class OgpHero(
        override val imageUrl: String,
        val lpUrl: String,
        val text: String?,
        val action: Int,
        override val contentStartTime: LocalDateTime,
        override val contentExpiryTime: LocalDateTime,
        override val adId: String,
        override val genericServerTracking: String?,
    ) : SearchContent(), HeroContent, GenericAdContent

    data class Web(
        val label: String?,
        val contentUrl: String,
        val webviewClickAction: Int,
        override val contentStartTime: LocalDateTime,
        override val contentExpiryTime: LocalDateTime,
        override val adId: String,
        override val genericServerTracking: String?,
    ) : SearchContent(), GenericAdContent

    data class RankTiles(
        val tilesList: List<Tile>,
        val logoImageUrl: String,
        val logoLpUrl: String,
        val logoText: String,
        val label: String,
        val itemsPerRow: Int,
        val rankingDate: String,
        val action: Int,
        override val contentStartTime: LocalDateTime,
        override val contentExpiryTime: LocalDateTime,
        override val adId: String,
        override val genericServerTracking: String?,
    ) : SearchContent(), GenericAdContent
}
