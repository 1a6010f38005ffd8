/*
 * Receives the deep link resolved by the foreground service's web client, hides the spinner, opens
 * the item page with the connection's original url, then unbinds the service.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

import android.view.View

internal class DeepLinkFallbackCallback(
  private val claimView: MissionClaimView,
  private val connection: ClaimServiceConnection
) : (String) -> Unit {
  override fun invoke(deeplinkUrl: String) {
    claimView.binding.progressBar.visibility = View.GONE
    claimView.openItemPage(deeplinkUrl, connection.url)
    claimView.unbindAdService()
  }
}
