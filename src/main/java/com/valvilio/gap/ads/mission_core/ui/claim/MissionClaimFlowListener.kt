/*
 * Callback told when a claim view closes, with the mission data and the status that view held at
 * that moment.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData

interface MissionClaimFlowListener {
    fun missionClaimClosed(missionAchievementData: MissionAchievementData, status: RakutenRewardClaimStatus)
}
