/*
 * Receives the downloaded modal icon and, through ImageDownload's runOnUIThread on the given
 * activity, schedules a ModalDrawableUpdater that sets it on the overlay's iconView.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.app.Activity
import android.graphics.drawable.Drawable
import com.valvilio.gap.ads.mission_core.api.client.tools.ImageDownload

internal class ModalDrawableCallback(private val activity: Activity, private val overlay: ModalOverlay) : (Drawable) -> Unit {

    override fun invoke(drawable: Drawable) {
        with(ImageDownload) { activity.runOnUIThread(ModalDrawableUpdater(overlay, drawable)) }
    }
}
