/*
 * Wraps a list of redeem history entries alongside nullable total, offset and limit numbers.
 */
package com.valvilio.gap.ads.mission_core.api.model.redeem

import java.io.Serializable

data class RedeemHistoryResponse(
    val total: Int? = null,
    val offset: Int? = null,
    val limit: Int? = null,
    val results: List<RedeemHistoryItemResponse>? = null,
) : Serializable
