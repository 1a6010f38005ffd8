/*
 * Models each item a shorts feed can show: a video or one of three ad kinds, all carrying an id
 * and an optional server tracking value. Because the hierarchy is sealed, a when over
 * ShortsContent or AdContent can list every case without an else branch.
 */
package jp.co.valvilio.slide.feature.shorts.domain.model

sealed interface ShortsContent {
    val id: String
    val serverTracking: String?

    data class Video(
        override val id: String,
        val title: String,
        val tags: List<String>,
        val source: String,
        val info: String?,
        val publisher: Publisher,
        override val serverTracking: String?
    ) : ShortsContent

    /**
     * Declares no members; it is a marker that the ad classes below implement alongside
     * ShortsContent, letting ads be matched apart from videos.
     */
    sealed interface AdContent

    data class RppAd(
        override val id: String,
        val logoUrl: String?,
        val imageUrl: String,
        val linkUrl: String,
        val title: String?,
        val body: String?,
        val label: String?,
        override val serverTracking: String?
    ) : ShortsContent, AdContent

    data class CouponAd(
        override val id: String,
        val imageUrl: String,
        val linkUrl: String,
        val title: String,
        val label: String,
        val originalPrice: Int,
        val discountedPrice: Int,
        val discount: Int,
        val expiration: String,
        val hasPriceRange: Boolean,
        override val serverTracking: String?
    ) : ShortsContent, AdContent

    data class PointAd(
        override val id: String,
        val isFavorited: Boolean,
        val likes: Int,
        val linkUrl: String,
        val pointValue: Int,
        val imageUrl: String,
        val label: String?,
        override val serverTracking: String?
    ) : ShortsContent, AdContent
}
