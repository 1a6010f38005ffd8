/*
 * Handles a click on the claim view's close control: it reports a closeClaimView event to the SDK,
 * tells the owner's event callback that the user dismissed the view, then has the owner close the
 * claim, and every actionType value takes this same path.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

import android.view.View
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi

internal class ClaimButtonClickListener(private val owner: MissionClaimController, private val actionType: Int): View.OnClickListener {
  override fun onClick(v: View?) {
    when(actionType) {
      0 -> {
        SdkModuleApi.sendEvent(EventItem.createItem("closeClaimView"))
        owner.eventCallback?.invoke(DismissByUser)
        owner.closeClaim()
      }
      else -> {
        SdkModuleApi.sendEvent(EventItem.createItem("closeClaimView"))
        owner.eventCallback?.invoke(DismissByUser)
        owner.closeClaim()
      }
    }
  }
}
