/*
 * Float size; toSize truncates toward zero, so 2.9 becomes 2.
 */
package com.valvilio.android.ads.runa.internal.domain.model

import android.util.Size

internal data class Fsize(val width: Float, val height: Float) {
    fun toSize(): Size = Size(width.toInt(), height.toInt())
}
