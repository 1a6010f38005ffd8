/*
 * Holds one redeem history entry; every field is nullable with a null default.
 */
package com.valvilio.gap.ads.mission_core.api.model.redeem

import java.io.Serializable

/**
 * Values in extras read back as Any? because of the star projection.
 */
data class RedeemHistoryItemResponse(
    val rewardCode: String? = null,
    val rewardName: String? = null,
    val count: Int? = null,
    val status: String? = null,
    val content: String? = null,
    val redeemStartAt: String? = null,
    val redeemEndAt: String? = null,
    val extras: Map<String, *>? = null,
) : Serializable
