/*
 * Callbacks that a mission-achieved view uses to report either a claim of the given mission or a
 * close.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import com.valvilio.gap.ads.mission_core.data.MissionAchievementData

interface MissionAchievedListener {

    fun missionClaim(data: MissionAchievementData)

    fun missionNotificationClose()
}
