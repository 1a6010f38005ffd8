/*
 * Extensions that turn an AdSizeType into AdView sizing. applyAdSize picks the matching AdSize and
 * hands it to setAdViewSize as its last step. applyNestedSizes applies config.nestedAdsSize to
 * every view in a carousel list, and setMargins2 sets margins on a ViewGroup.
 */
package com.valvilio.android.ads.runa.internal.presentation.view

import android.view.ViewGroup
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.internal.domain.delegate.AdCarouselConfig
import com.valvilio.android.ads.runa.internal.domain.model.AdSizeType

/**
 * Ad View Utils
 */
internal fun AdView.applyAdSize(adSizeType: AdSizeType) {

    // Determine our adSize
    val adSize = when (adSizeType) {
        AdSizeType.DEFAULT -> AdSize.DEFAULT
        AdSizeType.ASPECT_FIT -> AdSize.ASPECT_FIT
        is AdSizeType.CUSTOM -> with(adSizeType) {
            updateCustomSize(width, height)
            AdSize.CUSTOM
        }
        is AdSizeType.UNSAFE_CUSTOM -> with(adSizeType) {
            updateCustomSize(width, height)
            AdSize.UNSAFE_CUSTOM
        }
    }

    // Set view size type
    setAdViewSize(adSize)
}

/**
 * The cast throws if layoutParams is null or is not MarginLayoutParams. apply returns the
 * receiver, so calls can be chained.
 */
fun ViewGroup.setMargins2(left: Int, top: Int, right: Int, bottom: Int) = apply {
    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(left, top, right, bottom)
}

internal fun List<AdView>.applyNestedSizes(config: AdCarouselConfig) = forEach {
    it.applyAdSize(config.nestedAdsSize)
}
