/*
 * Serializable claim result; every field is nullable, so callers must handle missing values.
 */
package com.valvilio.gap.ads.mission_core.api.model

import java.io.Serializable

data class ClaimResponse(
    val actionCode: String?,
    val claimTargetDate: Int?,
    val pointClaimed: Int?,
    val enableMissionAd : Boolean?
) : Serializable {
    companion object {
        private const val serialVersionUID = 92113L
    }
}
