/*
 * Handles taps on the banner's two buttons. Kind 0 reports a closeBanner event and tells the
 * banner's listener that the notification was closed. Any other kind asks the listener to claim
 * the banner's mission data. Both paths first stop the running animations on the text container,
 * the claim button and the banner itself.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.view.View
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi

internal class BannerClickListener(
    private val banner: BannerStyle,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // Close button
            0 -> {
                SdkModuleApi.sendEvent(EventItem.createItem("closeBanner"))

                banner.textContainer.clearAnimation()
                banner.claimView.clearAnimation()
                banner.clearAnimation()

                banner.getListener()?.missionNotificationClose()
            }
            // Claim button
            else -> {
                banner.textContainer.clearAnimation()
                banner.claimView.clearAnimation()
                banner.clearAnimation()

                // No claim is sent when the banner holds no data.
                banner.getData()?.let {
                    banner.getListener()?.missionClaim(it)
                }
            }
        }
    }
}
