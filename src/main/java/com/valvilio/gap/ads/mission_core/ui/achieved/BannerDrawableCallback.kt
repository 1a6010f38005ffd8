/*
 * Receives the downloaded banner icon and posts a BannerDrawableUpdater through ImageDownload's
 * runOnUIThread, so the ImageView is only changed on the UI thread.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.graphics.drawable.Drawable
import com.valvilio.gap.ads.mission_core.api.client.tools.ImageDownload

internal class BannerDrawableCallback(private val banner: BannerStyle) : (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        val context = banner.context
        with(ImageDownload) { context.runOnUIThread(BannerDrawableUpdater(banner, drawable)) }
    }
}
