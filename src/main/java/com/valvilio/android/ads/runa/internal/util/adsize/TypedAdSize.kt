/*
 * Measures a single banner according to its AdSizeType, scaling the original ad size to the width
 * or height the layout offers and to the display bounds. The custom types read the view's
 * customSize lazily. The height limit is the display height minus the navigation bar, taken once
 * when the object is built. layout does nothing.
 */
package com.valvilio.android.ads.runa.internal.util.adsize

import android.util.Size
import android.view.View
import android.view.ViewGroup.LayoutParams.FILL_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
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

internal class TypedAdSize(targetView: BannerAdClient, originalAdSize: Size, internal val adSizeType: AdSizeType) :
        AdSizeCalculator(originalAdSize) {

    internal val availableHeight: Float = (Env.data.displayHeight -
            (targetView as View).getCurrentNavigationBarHeight()).toFloat()

    /**
     * This is read on first access and kept, so customSize changes after the first measure are not
     * seen.
     */
    internal val customWidth: Int by lazy { targetView.customSize.width }

    internal val customHeight: Int by lazy { targetView.customSize.height }

    private fun sizeForWidth(targetWidth: Float): Fsize {
        val targetHeight = originalAdSize.heightForWidth(targetWidth)
        return Fsize(targetWidth, targetHeight)
    }

    /**
     * Caps the width at the display width and derives the height from the original size. For
     * example, asking for 400 on a display 360 wide gives width 360.
     */
    private fun sizeWithinDisplay(targetWidth: Float = densitySize.width): Fsize {
        return Env.data.displayWidth
                .toFloat()
                .run {
                    val bounds = min(targetWidth, this).run {
                        this to originalAdSize.heightForWidth(this)
                    }
                    Fsize(bounds.first, bounds.second)
                }
    }

    private fun sizeByRatio(): Fsize {
        return Env.displayUtil.calcHeightByRatio(originalAdSize.width, originalAdSize.height)
                .boundToFsize()
    }

    override fun measure(specWidth: Int, specHeight: Int): Fsize {
        val (mWidth, mHeight) = specWidth.toMeasuredFloat() to specHeight.toMeasuredFloat()

        // return default size if size type is DEFAULT
        return when (adSizeType) {
            AdSizeType.DEFAULT -> {
                // The width is the smallest of the density-scaled width, the offered width and the
                // display width. For example, 320, 300 and 360 give 300.
                return sizeWithinDisplay(min(densitySize.width, mWidth))
            }
            is AdSizeType.UNSAFE_CUSTOM -> {
                // use the measured size if no fixed custom width is provided
                if (customWidth == FILL_PARENT || customWidth == WRAP_CONTENT) {
                    Fsize(mWidth, mHeight)
                } else {
                    Fsize(customWidth.toFloat(), customHeight.toFloat())
                }
            }
            is AdSizeType.CUSTOM -> {
                if (customWidth == WRAP_CONTENT) {
                    if (!customHeight.isRelativeSize) {
                        // The height is the smallest of the custom height, the offered height and
                        // availableHeight. For example, with a 320x50 original, custom height 100
                        // and offered 200, height is 100 and width 640. If only 400 is offered,
                        // the size becomes 400 by 62.5 when the ratio is kept.
                        val height = min(customHeight.toFloat(), min(mHeight, availableHeight))
                        val width = originalAdSize.widthForHeight(height)
                        // Keeping ad in aspect ratio and height is prior to width if width is smaller
                        if (mWidth < width) {
                            val aHeight = originalAdSize.heightForWidth(mWidth)
                            Fsize(mWidth, aHeight)
                        } else {
                            Fsize(width, height)
                        }
                    } else {
                        // A relative custom height falls back to the DEFAULT width rule, and
                        // calcByDisplaySize then adjusts the pair.
                        val width = min(densitySize.width, mWidth).run { min(this, Env.data.displayWidth.toFloat()) }
                        val height = originalAdSize.heightForWidth(width)
                        Env.displayUtil.calcByDisplaySize(width, height).boundToFsize()
                    }
                } else if (customWidth != FILL_PARENT) {
                    // A fixed custom width is also capped by the offered width and the display
                    // width before calcByDisplaySize.
                    val width = min(customWidth.toFloat(), min(mWidth, Env.data.displayWidth.toFloat()))
                    val height = originalAdSize.heightForWidth(width)
                    Env.displayUtil.calcByDisplaySize(width, height).boundToFsize()
                } else {
                    // custom width is FILL_PARENT: fit the measured width keeping the aspect ratio
                    sizeForWidth(mWidth)
                }
            }
            AdSizeType.ASPECT_FIT -> {
                // The offered height is ignored, and only the width decides the size.
                sizeForWidth(mWidth)
            }
        }
    }

    override fun layout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // no-op
    }
}
