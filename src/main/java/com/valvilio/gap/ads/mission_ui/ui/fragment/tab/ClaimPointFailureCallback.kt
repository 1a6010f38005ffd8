/*
 * Handles a failed point claim from the unclaim fragment: logs the error, then re-enables the
 * header view held by the fragment's adapter and drops that reference.
 */
package com.valvilio.gap.ads.mission_ui.ui.fragment.tab

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError

// Failure callback for claiming points in RakutenRewardUnclaimFragment
class ClaimPointFailureCallback(private val fragment: RakutenRewardUnclaimFragment) :
    (RakutenRewardAPIError) -> Unit {
    override fun invoke(it: RakutenRewardAPIError) {
        RewardDebugLog.debug("SDK_PORTAL_UNCLAIM", "claim failed: $it")
        val adapter = fragment.adapter
        // With no header view stored, the ?. call skips re-enabling and the field stays null.
        adapter.headerView?.isEnabled = true
        adapter.headerView = null
    }
}
