package com.valvilio.gap.ads.mission_core.data.redeem

/** Which LinkShare tenant and app a redeem count or history request is for. */
data class RewardRedeemRequest(
    val tenantId: String,
    val appName: String,
)
