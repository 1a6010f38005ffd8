/*
 * Contract for driving the claim UI through success, failure, ad loading and close, while exposing
 * and updating its claim status.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus

interface IMissionClaimView {
    fun finishClaim()
    var status: RakutenRewardClaimStatus
    fun dismiss()
    fun failedClaim()
    fun failedTokenExpireClaim()
    fun loadAd(isAdEnabled: Boolean)
    fun setMissionClaimFlowListener(listener: MissionClaimFlowListener?)
    fun closeClaim()
}
