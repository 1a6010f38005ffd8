/*
 * Returns the display with ID 0, Android's default display, as Any; the !! throws if
 * DisplayManager is unavailable.
 */
package com.valvilio.android.ads.core.util

import android.content.Context
import android.hardware.display.DisplayManager

internal class DisplayProvider(private val context: Context) : () -> Any {
    override fun invoke(): Any = context.getSystemService(DisplayManager::class.java)!!.getDisplay(0)
}
