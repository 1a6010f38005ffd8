/*
 * One-shot attach listener: when attachedView attaches, it unregisters itself, installs
 * PaddingInsetsListener on insetsTarget and requests insets. BannerStyle passes the same view for
 * both.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.view.View
import androidx.core.view.ViewCompat

internal class ViewInsetsAttachListener(
    private val attachedView: View,
    private val insetsTarget: View
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        attachedView.removeOnAttachStateChangeListener(this)
        insetsTarget.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this, PaddingInsetsListener)
            ViewCompat.requestApplyInsets(this)
        }
    }

    override fun onViewDetachedFromWindow(view: View) = Unit
}
