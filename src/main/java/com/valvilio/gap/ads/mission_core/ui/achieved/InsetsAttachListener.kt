/*
 * Waits for a ConstraintLayout to attach, then removes itself, installs SystemBarsInsetsListener
 * on the banner's rootLayout and requests insets, so the padding listener is set up only once.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

internal class InsetsAttachListener(
    private val layout: ConstraintLayout,
    private val banner: AbstractAdBanner
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        layout.removeOnAttachStateChangeListener(this)

        banner.rootLayout.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this, SystemBarsInsetsListener)
            ViewCompat.requestApplyInsets(this)
        }
    }

    override fun onViewDetachedFromWindow(view: View) = Unit
}
