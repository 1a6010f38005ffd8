/*
 * Carries the full, non-null list of event-to-action code pairs for serialization.
 */
package com.valvilio.gap.ads.mission_core.api.model.event

import java.io.Serializable

data class MissionEventResponse(
    val eventMissionMapping: List<MissionEventItem>
) : Serializable {
    companion object {
        private const val serialVersionUID = 92125L
    }
}
