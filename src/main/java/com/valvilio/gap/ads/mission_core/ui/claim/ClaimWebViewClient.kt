/*
 * Intercepts navigations in the claim view's ad WebView and sends item links to a bound service
 * instead of loading them inline. Each GET URL first goes to handleAppLink. Then, for an Ichiba
 * deep-link scheme, or for any URL when the host is the Ichiba app, it binds a service through a
 * ClaimServiceConnection kept in claimView.adServiceConnection. While that field is set, no second
 * service is bound. onPageFinished hides the progress bar and releases one Espresso idling count.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.activity.RakutenRewardDeepLinkActivity
import com.valvilio.gap.ads.mission_core.background.RakutenRewardFormDeeplinkService
import com.valvilio.gap.ads.mission_core.background.RakutenRewardIchibaOptionService
import com.valvilio.gap.ads.mission_core.helpers.EspressoIdlingResource
import com.valvilio.gap.ads.mission_core.ui.web.RewardSDKAdWebViewClient

internal class ClaimWebViewClient(
  private val claimView: MissionClaimView,
  context: Context,
) : RewardSDKAdWebViewClient("claim", context) {

  override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
    RewardDebugLog.debug(TAG, "shouldOverrideUrlLoading [${request?.url?.toString()}]")

    // GET methods
    if (request != null && "GET" == request.method) {
      val dest = request.url.toString()
      handleAppLink(dest)
      // Deep-link scheme URLs return true even when a connection already exists, so the WebView
      // never loads them itself. If binding throws, control falls through to the Ichiba-app check.
      if (RakutenRewardDeepLinkActivity.isIchibaDeepLinkScheme(dest)) {
        try {
          val sc = claimView.adServiceConnection
          if (sc == null) {
            ClaimServiceConnection(claimView, dest).also {
              val intent = Intent(claimView.context, RakutenRewardFormDeeplinkService::class.java)
              claimView.context.bindService(intent, it, Context.BIND_AUTO_CREATE)
              claimView.adServiceConnection = it
            }
          }
          return true
        } catch (ignore: Exception) {
          RewardDebugLog.warn("FullScreen Ad", "Unable to start DeepLinkActivity [$dest]")
        }
      }
      // In the Ichiba app, a URL is intercepted only while no connection exists, and otherwise the
      // base class decides.
      if (RakutenRewardConfig.isIchibaApp()) {
        try {
          val sc = claimView.adServiceConnection
          if (sc == null) {
            // The spinner stays visible until DeepLinkFallbackCallback or onPageFinished hides it.
            claimView.binding.progressBar.visibility = View.VISIBLE
            ClaimServiceConnection(claimView, dest).also {
              val intent = Intent(claimView.context, RakutenRewardIchibaOptionService::class.java)
              claimView.context.bindService(intent, it, Context.BIND_AUTO_CREATE)
              claimView.adServiceConnection = it
            }
            return true
          }
        } catch (ignore: Exception) {
          RewardDebugLog.warn("FullScreen Ad", "Unable to start IchibaOptionService")
        }
      }
    }
    // A null or non-GET request, or a URL that was not sent to a service, goes to the base client.
    return super.shouldOverrideUrlLoading(view, request)
  }

  override fun onPageFinished(view: WebView?, url: String?) {
    super.onPageFinished(view, url)
    claimView.binding.progressBar.visibility = View.GONE
    EspressoIdlingResource.decrement()
  }

  companion object {
    private const val TAG = "FullScreenAd"
  }
}
