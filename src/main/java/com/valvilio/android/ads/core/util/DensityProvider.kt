/*
 * Fills a new DisplayMetrics from the display of the given ScreenUtilUseCaseImpl and returns its
 * density as Any.
 */
package com.valvilio.android.ads.core.util

import android.util.DisplayMetrics

internal class DensityProvider(
    private val impl: ScreenUtilUseCaseImpl,
) : () -> Any {
    override fun invoke(): Any {
        val displayMetrics = DisplayMetrics()
        impl.display.getMetrics(displayMetrics)
        return displayMetrics.density
    }
}
