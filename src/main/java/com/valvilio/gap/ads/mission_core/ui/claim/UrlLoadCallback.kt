/*
 * Opens the claim view's item page with each URL it receives plus the fixed message.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

internal class UrlLoadCallback(
  private val claimView: MissionClaimView,
  private val message: String
) : (String) -> Unit {
  override fun invoke(url: String) {
    claimView.openItemPage(url, message)
  }
}
