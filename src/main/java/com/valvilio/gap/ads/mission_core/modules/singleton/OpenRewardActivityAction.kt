/*
 * Provides a consent-status callback that opens the reward activity for the stored target class
 * only when consent has been provided.
 */
package com.valvilio.gap.ads.mission_core.modules.singleton

import com.valvilio.gap.ads.mission_core.status.RakutenRewardConsentStatus

/**
 * Custom callback action for open reward activity
 */
class OpenRewardActivityAction(private val targetActivity: Class<*>) :
        (RakutenRewardConsentStatus) -> Unit {
    override fun invoke(status: RakutenRewardConsentStatus) {
        when {
            // Every other status falls through this when without effect, so nothing is logged or
            // reported back.
            status == RakutenRewardConsentStatus.CONSENT_PROVIDED ->
                    RewardSDKActivityModule.openRewardActivity(targetActivity)
        }
    }
}
