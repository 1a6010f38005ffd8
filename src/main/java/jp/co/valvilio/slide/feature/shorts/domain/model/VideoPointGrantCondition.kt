/*
 * Immutable value grouping an availability flag, a seconds count and a point ad.
 */
package jp.co.valvilio.slide.feature.shorts.domain.model

data class VideoPointGrantCondition(
    val pointsAvailable: Boolean,
    val secondsCondition: Int,
    val pointGrantAd: ShortsContent.PointAd,
)
