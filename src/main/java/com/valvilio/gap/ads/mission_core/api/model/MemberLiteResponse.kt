package com.valvilio.gap.ads.mission_core.api.model

/**
 * unclaimed is nullable, so a null count stays distinct from zero.
 */
@Suppress("unused")
internal data class MemberLiteResponse(val unclaimed: Int?)
