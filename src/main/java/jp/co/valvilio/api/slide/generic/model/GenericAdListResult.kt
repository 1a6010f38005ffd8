/*
 * Wraps a list of generic ads and converts them into a SlideAdListResult.
 */
package jp.co.valvilio.api.slide.generic.model

import jp.co.valvilio.api.slide.model.SlideAd
import jp.co.valvilio.api.slide.model.SlideAdListResult

data class GenericAdListResult(
    val ads: List<GenericAd>
) {
    fun toSlideAdListResult(): SlideAdListResult =
        SlideAdListResult().apply {
            // Each ad gets its zero-based list position, so the first ad becomes toSlideAd(0).
            this.adList = ads.mapIndexed { i, genericAd -> genericAd.toSlideAd(i) }
        }
}
