package com.valvilio.android.ads.core.util

import android.view.Surface

data class Bound(
    val width: Float,
    val height: Float,
    val rotation: Int,
) {
    /**
     * Orientation of the bound. A rotation of 90 or 270 degrees marks it as 1;
     * otherwise the last assigned value is kept.
     */
    constructor(width: Int, height: Int, rotation: Int) : this(width.toFloat(), height.toFloat(), rotation)

    var orientation: Int = 0
        get() {
            if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                // Writing the backing field makes 1 stick, so later reads return 1 even after
                // another value is assigned.
                field = 1
            }
            return field
        }

    val intWidth: Int = width.ceilToInt()

    val intHeight: Int = height.ceilToInt()
}
