/*
 * Describes how an ad is sized: two fixed modes, or a custom android.util.Size whose width and
 * height are exposed directly.
 */
package com.valvilio.android.ads.runa.internal.domain.model

import android.util.Size

internal sealed class AdSizeType {
    object DEFAULT : AdSizeType()
    object ASPECT_FIT : AdSizeType()

    data class UNSAFE_CUSTOM(val size: Size) : AdSizeType() {
        val width: Int = size.width
        val height: Int = size.height
    }

    data class CUSTOM(val size: Size) : AdSizeType() {
        val width: Int = size.width
        val height: Int = size.height
    }
}
