/*
 * Describes what was tapped on a shorts page, handed to ShortsEventHandler.onContentClick together
 * with the page number.
 */
package jp.co.valvilio.slide.feature.shorts.presentation

import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent

sealed interface ShortsContentClickData {
    /**
     * Video taps carry only an id and link, while the ad taps below carry the whole ad content.
     */
    data class VideoInfo(
        val videoId: String,
        val url: String
    ) : ShortsContentClickData

    data class VideoPublisher(
        val videoId: String,
        val url: String
    ) : ShortsContentClickData

    data class CouponAd(
        val content: ShortsContent.CouponAd
    ) : ShortsContentClickData

    data class RppAd(
        val content: ShortsContent.RppAd
    ) : ShortsContentClickData

    data class PointAd(
        val content: ShortsContent.PointAd
    ) : ShortsContentClickData
}
