/*
 * Holds the inputs for a redeem count request as one value.
 */
package com.valvilio.gap.ads.mission_core.api.request.redeem

data class RedeemCountRequestParams (
    val tenantId: String,
    val appName: String,
    val rewardCode: String,
    val status: String
)
