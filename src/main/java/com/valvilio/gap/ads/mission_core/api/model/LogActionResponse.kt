/*
 * Carries the outcome of logging an action; every field is nullable, and invalidDetail defaults to
 * null when the constructor omits it.
 */
package com.valvilio.gap.ads.mission_core.api.model

import java.io.Serializable

internal data class LogActionResponse(
    val success: Boolean?,
    val achieved: Boolean?,
    val mission: ActionMissionResponse?,
    val member: MemberLiteResponse?,
    val invalidDetail: InvalidActionDetail? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 92114L
    }
}
