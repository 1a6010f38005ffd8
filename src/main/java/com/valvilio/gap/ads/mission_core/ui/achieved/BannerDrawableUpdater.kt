/*
 * Task that puts a downloaded drawable into the banner's icon view; BannerDrawableCallback runs it
 * on the UI thread.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.graphics.drawable.Drawable

internal class BannerDrawableUpdater(
    private val banner: BannerStyle,
    private val drawable: Drawable
) : () -> Unit {
    override fun invoke() {
        banner.iconView.setImageDrawable(drawable)
    }
}
