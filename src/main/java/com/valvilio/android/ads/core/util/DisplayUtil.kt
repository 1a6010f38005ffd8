package com.valvilio.android.ads.core.util

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import kotlin.math.pow
import kotlin.math.sqrt

class DisplayUtil constructor(context: Context) {
    /**
     * The implementation is chosen once per instance by SDK level; 30 and above use
     * ScreenUtilUseCaseImpl_30.
     */
    internal val mScreenUtilUseCase: ScreenUtilUseCase = if (30 <= Build.VERSION.SDK_INT) {
        ScreenUtilUseCaseImpl_30(context)
    } else {
        ScreenUtilUseCaseImpl(context)
    }

    /**
     * Captured on first access and never refreshed, so a later rotation is not seen by the calc
     * methods.
     */
    val screenSize: Bound by lazy { mScreenUtilUseCase.realScreenSize }

    val screenUseCase: ScreenUtilUseCase
        get() = mScreenUtilUseCase

    /**
     * Calculate the width and height of content view. The content view meets the following conditions:
     * 1. Aspect ratio does not change
     * 2. Fit the screen width or height of the device currently in use.
     */
    fun calcByDisplaySize(width: Float, height: Float): Bound {
        // Screen 1080x1920 and content 2160x1000 gives 1080x500, which fits on the re-check. The
        // recursion repeats until both sides fit.
        val bound = if (screenSize.width < width) {
            calcHeightByRatio(width, height)
        } else if (screenSize.height < height) {
            calcWidthByRatio(width, height)
        } else {
            // Content that already fits is returned unchanged and is never scaled up.
            return Bound(width, height, screenSize.orientation)
        }
        return calcByDisplaySize(bound.width, bound.height) // re-check the new size
    }

    fun calcByDisplaySize(width: Int, height: Int): Bound {
        return calcByDisplaySize(width.toFloat(), height.toFloat())
    }

    /**
     * Fits the width to the screen width and scales the height to keep the aspect ratio.
     *
     * @param width org width.
     * @param height org height.
     * @return calculated Width x Height.
     */
    fun calcHeightByRatio(width: Float, height: Float): Bound {
        val calculatedHeight = screenSize.width * height / width
        return Bound(screenSize.width, calculatedHeight, screenSize.orientation)
    }

    fun calcHeightByRatio(width: Int, height: Int): Bound {
        return calcHeightByRatio(width.toFloat(), height.toFloat())
    }

    /**
     * Fits the height to the screen height and scales the width to keep the aspect ratio.
     */
    fun calcWidthByRatio(width: Float, height: Float): Bound {
        val calculatedWidth = screenSize.height * width / height
        return Bound(calculatedWidth, screenSize.height, screenSize.orientation)
    }

    fun calcSizeByDensity(width: Int, height: Int): Bound {
        // Converts dp to pixels, e.g. density 2.75 turns 100x50 into 275x137.5.
        return Bound(
            mScreenUtilUseCase.density * width,
            mScreenUtilUseCase.density * height,
            mScreenUtilUseCase.display.rotation,
        )
    }

    val density: Float
        get() = mScreenUtilUseCase.density

    val displayInch: Double
        get() {
            val dm = DisplayMetrics()
            mScreenUtilUseCase.display.getMetrics(dm)

            // Diagonal in inches, e.g. 1080x1920 at 420 dpi gives about 5.24.
            val widthInchSquared = (screenSize.width.toDouble() / dm.xdpi).pow(2.0)
            return Math.sqrt(
                (screenSize.height.toDouble() / dm.ydpi).pow(2.0) + widthInchSquared,
            )
        }

    val ppi: Float
        get() {
            val inch = displayInch
            // Pixel diagonal over inch diagonal, e.g. about 2203 / 5.24 ≈ 420.
            return ((screenSize.height * screenSize.height) +
                (screenSize.width * screenSize.width))
                .toDouble()
                .let { diagonalPixels -> sqrt(diagonalPixels) / inch }
                .toFloat()
        }

    fun getUsableScreenSize(view: View): Bound {
        // Reads a fresh real size rather than the cached screenSize.
        with(mScreenUtilUseCase.realScreenSize) {
            return Bound(width, height - view.getCurrentNavigationBarHeight(), rotation)
        }
    }
}
