/*
 * Sizes the nested ads of a carousel. It takes the carousel settings by delegation and subtracts a
 * reserve from the parent width, where the reserve depends on pager snapping and auto size. It
 * then measures every child with the calculator resolved for that child, under an AT_MOST width
 * limit.
 */
package com.valvilio.android.ads.runa.internal.util.adsize

import android.util.Size
import android.view.View
import com.valvilio.android.ads.core.util.toMeasuredPixel
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.internal.di.DependencyContainer
import com.valvilio.android.ads.runa.internal.domain.delegate.AdCarouselConfig
import com.valvilio.android.ads.runa.internal.domain.model.Fsize
import com.valvilio.android.ads.runa.internal.util.isAutoSize

internal class CarouselAdSize(iCarouselAdProvider: AdCarouselConfig) : AdSizeCalculator(Size(0, 0)), AdCarouselConfig by iCarouselAdProvider {

    override fun measureChildren(
        width: Int,
        height: Int,
        internalViews: List<AdView>?
    ): List<Pair<AdView, Fsize>> {
        // A null or empty list gives an empty result.
        internalViews
                ?.takeIf { it.isNotEmpty() }
                ?.let { views ->
                    // width available for the nested ads
                    var totalAvailableWidth = width.toMeasuredPixel()

                    // Without snapping, only auto-sized nested ads reduce the width, and fixed
                    // ones get the full width.
                    if (!isPagerSnapEnabled) {
                        if (nestedAdsSize.isAutoSize) {
                            totalAvailableWidth -= adsSeparatorWidth + currentPage
                        }
                    } else {
                        // With snapping a reserve is always taken. For example, with auto size,
                        // currentPage 2 and separator 8, the code removes 2*2 + 8*2 = 20, so 400
                        // leaves 380. On page 0, or with fixed sizes, pageCount + adsPerPage is
                        // removed.
                        val adPart = if (nestedAdsSize.isAutoSize) {
                            if (currentPage > 0) {
                                (currentPage * 2) + (adsSeparatorWidth * 2)
                            } else {
                                pageCount + adsPerPage
                            }
                        } else {
                            pageCount + adsPerPage
                        }
                        totalAvailableWidth -= adPart
                    }

                    // AT_MOST lets each child be narrower than the remaining width but not wider.
                    // The height spec is passed on unchanged.
                    val childSpecWidth = View.MeasureSpec.makeMeasureSpec(
                            totalAvailableWidth,
                            View.MeasureSpec.AT_MOST
                    )

                    return views.map { view ->
                        view to view.measureAdView(childSpecWidth, height)
                    }
                }
        return emptyList()
    }

    /**
     * The factory picks the calculator for this view and nestedAdsSize, and each child's size
     * comes from that calculator's measure.
     */
    private fun AdView.measureAdView(childSpecWidth: Int, specHeight: Int): Fsize {
        return DependencyContainer.AdSizeFactory
                .resolve(this, nestedAdsSize)
                .measure(childSpecWidth, specHeight)
    }
}
