/*
 * Builds a Bound from the real display size in pixels and the current rotation of the
 * ScreenUtilUseCaseImpl display.
 */
package com.valvilio.android.ads.core.util

import android.graphics.Point

internal class RealBoundsProvider(
    private val impl: ScreenUtilUseCaseImpl,
) : () -> Any {
    override fun invoke(): Any {
        val size = Point()
        impl.display.getRealSize(size)
        return Bound(size.x, size.y, impl.display.rotation)
    }
}
