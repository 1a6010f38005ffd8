/*
 * Pads a view by the system bar insets on the left, right and bottom, keeping the top at 0. It
 * returns the insets unchanged so that child views still receive them.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

object PaddingInsetsListener: OnApplyWindowInsetsListener {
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
