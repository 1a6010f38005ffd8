/*
 * Holds the inputs for one page of a redeem history request.
 */
package com.valvilio.gap.ads.mission_core.api.request.redeem

data class RedeemHistoryRequestParams (
    val tenantId: String,
    val appName: String,
    val rewardCode: String,
    val status: String,
    val offset: Int,
    val limit: Int
)
