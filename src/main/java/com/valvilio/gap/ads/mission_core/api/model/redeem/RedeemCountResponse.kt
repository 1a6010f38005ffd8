/*
 * Wraps a single nullable count that defaults to null.
 */
package com.valvilio.gap.ads.mission_core.api.model.redeem

import java.io.Serializable

data class RedeemCountResponse(
    val count: Int? = null
) : Serializable
