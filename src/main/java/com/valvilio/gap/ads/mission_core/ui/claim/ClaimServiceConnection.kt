/*
 * Takes a bound service's binder and drives that service's WebView toward an item page for the
 * claim view. The binder's type picks the path. A RewardBackgroundService first resolves the url
 * into a redirect, shop code and item id, then loads the redirect through IchibaDeeplinkClient. A
 * RewardForegroundService loads the url directly through ClickOnAdWebClient. Both paths set
 * enableAdLoaded, and the callbacks they install open the item page and then unbind the service.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.activity.RakutenRewardDeepLinkActivity
import com.valvilio.gap.ads.mission_core.activity.viewmodel.DeepLinkViewModel
import com.valvilio.gap.ads.mission_core.background.ClickOnAdWebClient
import com.valvilio.gap.ads.mission_core.background.IchibaDeeplinkClient
import com.valvilio.gap.ads.mission_core.background.RewardBackgroundService
import com.valvilio.gap.ads.mission_core.background.RewardForegroundService
import com.valvilio.gap.ads.mission_core.helpers.EspressoIdlingResource
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog

/**
 * Loads the url in the WebView of the bound service and opens the resulting item page
 * in the claim view.
 */
class ClaimServiceConnection(
    private val claimView: MissionClaimView,
    val url: String
) : ServiceConnection {

  override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
    RewardDebugLog.debug("FullScreenAd", "Bound to service")
    // Any other binder, including null, is ignored and leaves enableAdLoaded unchanged.
    when (service) {
      is RewardBackgroundService -> {
        claimView.enableAdLoaded = true
        with(service) {
          val callback = IchibaUrlHandler(claimView)
          webView.apply {
            // The four components are read positionally as the validity flag, redirect URL, shop
            // code and item id.
            val model = DeepLinkViewModel().getIchibaDeepLinkInfo(this@ClaimServiceConnection.url)
            val isValidRppUrl = model.component1()
            val redirectUrl = model.component2()
            val shopCode = model.component3()
            val itemId = model.component4()
            if (isValidRppUrl) {
              // Marks Espresso as busy until a matching decrement, typically when a page finishes.
              EspressoIdlingResource.increment()
              webViewClient = IchibaDeeplinkClient(shopCode, itemId, callback)
              loadUrl(redirectUrl)
            } else {
              RewardSdkLog.d("Invalid RPP url. Unable to form deeplink URL.")
              // For an invalid URL the handler runs at once with an empty deeplink and the
              // redirect URL as the item page, so nothing is loaded.
              callback.invoke(RakutenRewardDeepLinkActivity.IchibaUrl("", redirectUrl))
            }
          }
        }
      }

      is RewardForegroundService -> {
        claimView.enableAdLoaded = true
        with(service) {
          webView.apply {
            // The fallback uses this connection's url as the item page URL.
            val callback = DeepLinkFallbackCallback(claimView, this@ClaimServiceConnection)
            webViewClient = ClickOnAdWebClient(callback)
            loadUrl(this@ClaimServiceConnection.url)
          }
        }
      }
    }
  }

  override fun onServiceDisconnected(name: ComponentName?) {
    RewardDebugLog.debug("FullScreenAd", "Service unbounded")
    // Only the flag is reset, and claimView.adServiceConnection is left as it is.
    claimView.enableAdLoaded = false
  }
}
