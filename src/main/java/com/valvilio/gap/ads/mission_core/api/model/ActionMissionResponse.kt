/*
 * Serializable server model for an action mission, which is converted on demand into either a
 * MissionItem or a MissionAchievementData. Both getters build a new object on every access.
 */
package com.valvilio.gap.ads.mission_core.api.model

import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.dto.DisplayType
import com.valvilio.gap.ads.mission_core.dto.MissionItem
import com.valvilio.gap.ads.mission_core.helpers.DateHelper
import java.io.Serializable

data class ActionMissionResponse(
    val name: String?,
    val iconurl: String?,
    val instruction: String?,
    val actionCode: String?,
    val point: Int,
    val unclaimed: Int,
    val notificationtype: String?,
    val achieveddatestr: String?,
) : Serializable {

    /**
     * A null or empty notificationtype gives a null DisplayType, and so does a label that matches
     * no DisplayType. A null or empty date also gives null instead of being parsed.
     */
    val missionAchievedDto: MissionItem
        get() = MissionItem(
            actionCode,
            name,
            instruction,
            iconurl,
            notificationtype.takeIf { !it.isNullOrEmpty() }?.let { self ->
                DisplayType.values().find { it.label == self }
            },
            point,
            unclaimed,
            achieveddatestr.takeIf { !it.isNullOrEmpty() }?.let { self ->
                DateHelper.fromYYYYMMDD(self)
            }
        )

    val missionAchievementData: MissionAchievementData
        get() = MissionAchievementData(
            name,
            iconurl,
            null,
            actionCode,
            (notificationtype == "CUSTOM"),
            notificationtype,
            point,
            unclaimed,
            achieveddatestr.takeIf { !it.isNullOrEmpty() }?.let { self ->
                DateHelper.fromYYYYMMDD(self)
            },
        )

    companion object {
        private const val serialVersionUID = 92112L
    }
}
