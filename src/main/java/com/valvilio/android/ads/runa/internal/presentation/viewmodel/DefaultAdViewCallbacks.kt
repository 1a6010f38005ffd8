/*
 * Supplies do-nothing defaults for the ad view callback and view event binder contracts. Event
 * hooks return Unit, and every size query returns a 0 by 0 Size. This includes measureAdSize,
 * which ignores the measure specs. A subclass therefore overrides only the hooks it actually
 * needs.
 */
package com.valvilio.android.ads.runa.internal.presentation.viewmodel

import android.util.Size

import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.ViewEventBinder

import java.io.Serializable

abstract class DefaultAdViewCallbacks : AdViewCallbacks, ViewEventBinder {

    override fun onSizeChanged(w: Int, h: Int) = Unit

    override fun onLayoutChanged(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) = Unit

    override fun onDataReceived(data: Serializable) = Unit

    override fun measureAdSize(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
        density: Int,
        defaultWidth: Int
    ): Size = Size(0, 0)

    override fun setAdStateListener(listener: AdStateListener) = Unit

    override fun getPreferredSize(): Size = Size(0, 0)

    override fun getMaximumSize(): Size = Size(0, 0)
}
