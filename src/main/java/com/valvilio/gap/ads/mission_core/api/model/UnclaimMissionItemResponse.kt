/*
 * Holds one unclaimed mission item with every field nullable, and builds a MissionAchievementData
 * from it on demand. The getter builds a fresh object and re-parses achievedDate on every read, so
 * callers that need it repeatedly should keep the result.
 */
package com.valvilio.gap.ads.mission_core.api.model

import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.helpers.DateHelper
import java.io.Serializable

data class UnclaimMissionItemResponse(
    val actionPointName: String?,
    val iconHref: String?,
    val actionCode: String?,
    val pointsPerClaim: Int?,
    val unclaimedTimes: Int?,
    val notificationType: String?,
    val achievedDate: String?,
    val actionPointInstruction: String?
) : Serializable {

    val missionAchievementData: MissionAchievementData
        get() {
            // No date when the achieved date is missing or empty
            val date = if (!achievedDate.isNullOrEmpty()) {
                // The non-empty check runs first, so the parser only ever receives a non-empty
                // string.
                DateHelper.fromYYYYMMDDDash(achievedDate)
            } else null

            // Arguments are positional and ordered differently from this class's constructor; the
            // fifth is always false here.
            return MissionAchievementData(
                actionPointName,
                iconHref,
                actionPointInstruction,
                actionCode,
                false,
                notificationType,
                pointsPerClaim,
                unclaimedTimes,
                date
            )
        }

    companion object {
        private const val serialVersionUID = 92121L
    }
}
