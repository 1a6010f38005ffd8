/*
 * Handles taps on the consent banner. Action DEFAULT_CODE sends a closeConsentBanner event and
 * closes the banner. Any other action reports a click to the banner's listener, then closes the
 * banner.
 */
package com.valvilio.gap.ads.mission_core.ui.consent

import android.view.View

import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi

internal class BannerClickListener(private val banner: UserConsentBanner, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            UserConsentBanner.DEFAULT_CODE -> {
                SdkModuleApi.sendEvent(EventItem.createItem("closeConsentBanner"))
                banner.close()
            }

            else -> {
                // consentBannerListener is lateinit, so it must be assigned before any tap reaches
                // here, or the access throws.
                banner.consentBannerListener.onConsentBannerClick()
                banner.close()
            }
        }
    }
}
