package com.valvilio.gap.ads.mission_core.api.model

/**
 * invalidTill is nullable, so an invalid action may carry no end value.
 */
internal data class InvalidActionDetail(
    val invalidAction: Boolean,
    val invalidTill: Long?
)
