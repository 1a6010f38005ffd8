/*
 * Opens the claim view's item page from a resolved deeplink and item-page URL pair, then unbinds
 * the claim view's ad service.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

import com.valvilio.gap.ads.mission_core.activity.RakutenRewardDeepLinkActivity

internal class IchibaUrlHandler(private val claimView: MissionClaimView) : (RakutenRewardDeepLinkActivity.IchibaUrl) -> Unit {
  override fun invoke(url: RakutenRewardDeepLinkActivity.IchibaUrl) {
    claimView.openItemPage(url.deeplinkUrl, url.itemPageUrl)
    claimView.unbindAdService()
  }
}
