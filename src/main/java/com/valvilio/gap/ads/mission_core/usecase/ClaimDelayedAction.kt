package com.valvilio.gap.ads.mission_core.usecase

import com.valvilio.gap.ads.mission_core.ui.claim.IMissionClaimView

/**
 * Runs on the main thread a while after a successful claim: with the mission ad shown ([type] 0)
 * it finishes the claim (success state, closing allowed); without one ([type] 1, already
 * finished) it closes the claim screen.
 */
internal class ClaimDelayedAction(
    private val claimView: IMissionClaimView?,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> claimView?.finishClaim()
            else -> claimView?.closeClaim()
        }
    }
}
