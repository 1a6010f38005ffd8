/*
 * Carries one nullable unclaimed count and is Serializable like the other response models.
 */
package com.valvilio.gap.ads.mission_core.api.model

import java.io.Serializable

@Suppress("unused")
internal data class MemberLiteResponse(val unclaimed: Int?) : Serializable
