/*
 * UI-thread task that puts a downloaded drawable into the modal overlay's icon view.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.graphics.drawable.Drawable

internal class ModalDrawableUpdater(
    private val overlay: ModalOverlay,
    private val drawable: Drawable
) : () -> Unit {

    override fun invoke() {
        overlay.iconView.setImageDrawable(drawable)
    }
}
