/*
 * Builds a Bound of width, height and rotation from the display of a ScreenUtilUseCaseImpl_30.
 */
package com.valvilio.android.ads.core.util

import android.graphics.Point
import android.os.Build

internal class WindowBoundsProvider(
    private val impl: ScreenUtilUseCaseImpl_30,
) : () -> Any {
    override fun invoke(): Any {
        // Window metrics bounds are used only when SDK_INT exceeds 30, so API 30 itself takes the
        // getRealSize branch.
        return if (30 < Build.VERSION.SDK_INT) {
            Bound(
                impl.mWindowMetrics.bounds.width(),
                impl.mWindowMetrics.bounds.height(),
                impl.display.rotation
            )
        } else {
            val size = Point()
            impl.display.getRealSize(size)
            Bound(size.x, size.y, impl.display.rotation)
        }
    }
}
