/*
 * Holds whether an action was rejected, plus an optional invalidTill value.
 */
package com.valvilio.gap.ads.mission_core.api.model

import java.io.Serializable

internal data class InvalidActionDetail(
    val invalidAction: Boolean,
    val invalidTill: Long?
) : Serializable
