/*
 * Applies the system bar insets as left, right and bottom padding with a top of 0, the same as
 * PaddingInsetsListener, and passes the insets on unchanged.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

object SystemBarsInsetsListener: OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(
            systemBarInsets.left,
            0,
            systemBarInsets.right,
            systemBarInsets.bottom
        )
        return insets
    }
}
