/*
 * Works out the size a banner ad takes when measured, from the ad's original size, the chosen
 * AdSizeType and, for custom types, the target view's customSize. measure is the entry point: it
 * reads both measure specs as floats and picks one branch per size type. Most branches cap one
 * side against the measured space, the display width or the height left above the navigation bar,
 * then derive the other side from originalAdSize through heightForWidth or widthForHeight. Some
 * results then pass through Env.displayUtil.calcByDisplaySize and boundToFsize.
 */
package com.valvilio.android.ads.runa.internal.util.adsize

import android.view.View

import android.util.Size
import android.view.ViewGroup
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.core.util.getCurrentNavigationBarHeight
import com.valvilio.android.ads.core.util.isRelativeSize
import com.valvilio.android.ads.core.util.toMeasuredFloat
import com.valvilio.android.ads.runa.internal.domain.model.AdSizeType
import com.valvilio.android.ads.runa.internal.domain.model.Fsize
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import com.valvilio.android.ads.runa.internal.util.boundToFsize
import com.valvilio.android.ads.runa.internal.util.heightForWidth
import com.valvilio.android.ads.runa.internal.util.widthForHeight
import kotlin.math.min

internal class AdSizeResolver(
        targetView: BannerAdClient,
        originalAdSize: Size,
        val sizeType: AdSizeType
) : AdSizeCalculator(originalAdSize) {

    /**
     * Computed once at construction, so later navigation bar changes are not seen; the cast
     * requires targetView to be a View.
     */
    private val availableHeight: Float = Env.data.displayHeight.toFloat() - (targetView as View).getCurrentNavigationBarHeight()

    /**
     * Lazy, so customSize is read on first use in measure and then kept.
     */
    private val customWidth: Int by lazy { targetView.customSize.width }
    private val customHeight: Int by lazy { targetView.customSize.height }

    override fun layout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    }

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): Fsize {
        val availableWidth = widthMeasureSpec.toMeasuredFloat()
        val actualHeight = heightMeasureSpec.toMeasuredFloat()

        return when (sizeType) {
            // Caps the density width by the measured width here, then by the display width inside
            // sizeWithinDisplayWidth; e.g. 320 against 360 measured gives 320.
            AdSizeType.DEFAULT -> {
                sizeWithinDisplayWidth(
                    min(
                        densitySize.width.toFloat(),
                        availableWidth
                    )
                )
            }
            AdSizeType.ASPECT_FIT -> {
                val adSize =
                    if (originalAdSize.height < originalAdSize.width) {
                        sizeForWidth(availableWidth)
                    } else {
                        sizeForHeight(actualHeight)
                    }
                Env.displayUtil.calcByDisplaySize(adSize.width, adSize.height).boundToFsize()
            }
            is AdSizeType.CUSTOM -> {
                val maxAdWidth =
                    when {
                        // WRAP_CONTENT width with a fixed height. The height is the smallest of
                        // customHeight, the measured height and availableHeight, and the width
                        // comes from originalAdSize. If that width overflows, the ad is refit to
                        // availableWidth instead.
                        customWidth == ViewGroup.LayoutParams.WRAP_CONTENT -> {
                                // Only a fixed customHeight takes this early return; a relative
                                // one falls through to a width capped like DEFAULT.
                                if (customHeight.isRelativeSize.not()) {
                                // E.g. customHeight 100, measured 80 and 1800 available gives 80.
                                val adHeight = min(customHeight.toFloat(), min(actualHeight, availableHeight))
                                    val adWidth = originalAdSize.widthForHeight(adHeight)
                                if (availableWidth < adWidth) {
                                    return Fsize(
                                        availableWidth,
                                            originalAdSize.heightForWidth(availableWidth)
                                    )
                                }
                                return Fsize(
                                        adWidth,
                                    adHeight
                                )
                            }
                            min(
                                min(densitySize.width.toFloat(), availableWidth),
                                Env.data.displayWidth.toFloat()
                            )
                        }
                        // Returns the width-fit size directly, skipping calcByDisplaySize.
                        customWidth == ViewGroup.LayoutParams.MATCH_PARENT -> {
                            return sizeForWidth(availableWidth)
                        }
                        else -> {
                                // E.g. customWidth 400, measured 360 and display 1080 gives 360.
                                min(
                                    customWidth.toFloat(),
                                    min(availableWidth, Env.data.displayWidth.toFloat())
                                )
                            }
                    }
                // Height follows the original ratio at the capped width, before display scaling.
                val maxAdHeight = originalAdSize.heightForWidth(maxAdWidth)
                return Env.displayUtil.calcByDisplaySize(
                                maxAdWidth,
                                maxAdHeight
                            ).boundToFsize()
                    }
            is AdSizeType.UNSAFE_CUSTOM -> Fsize(customWidth.toFloat(), customHeight.toFloat())
        }
    }

    fun sizeForWidth(width: Float): Fsize {
        return Fsize(width, originalAdSize.heightForWidth(width))
    }

    fun sizeForHeight(height: Float): Fsize {
        return Fsize(originalAdSize.widthForHeight(height), height)
    }

    /**
     * Height comes from Env.displayUtil.calcHeightByRatio on the original width and height.
     */
    fun sizeByDisplayRatio(): Fsize {
        return Env.displayUtil.calcHeightByRatio(originalAdSize.width, originalAdSize.height).boundToFsize()
    }

    fun sizeWithinDisplayWidth(
        width: Float = densitySize.width.toFloat()
    ): Fsize {
        // E.g. 1200 on a 1080-wide display is cut to 1080.
        val availableWidth = min(width, Env.data.displayWidth.toFloat())
        return Fsize(availableWidth, originalAdSize.heightForWidth(availableWidth))
    }
}
