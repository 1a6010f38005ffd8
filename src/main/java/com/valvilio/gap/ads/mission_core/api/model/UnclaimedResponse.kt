/*
 * Wraps the nullable list of unclaimed mission items returned in one response.
 */
package com.valvilio.gap.ads.mission_core.api.model

import java.io.Serializable

data class UnclaimedResponse(
    val content: List<UnclaimMissionItemResponse>?
) : Serializable {
    companion object {
        private const val serialVersionUID = 92123L
    }
}
