/*
 * Holds one link-share history entry; every field is nullable with a null default, and dates stay
 * raw strings.
 */
package com.valvilio.gap.ads.mission_core.api.model.redeem

import java.io.Serializable

data class LinkShareHistoryItemResponse(
    val pointType: String? = null,
    val advertiserId: Long? = null,
    val advertiserName: String? = null,
    val grantDate: String? = null,
    val transactionDate: String? = null,
    val orderId: String? = null,
): Serializable
