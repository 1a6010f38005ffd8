package com.valvilio.gap.ads.mission_core.modules.coroutine

import com.valvilio.gap.ads.mission_core.data.MissionAchievementData

/**
 * Holds the achievement data and callback, so callers pass only the retry count.
 */
class MissionAchievementLambda(
    private val repository: MissionCoroutineModule,
    private val achievementData: MissionAchievementData,
    private val callback: (Any?) -> Unit
) {
    suspend operator fun invoke(retryCount: Int): Any? = repository.claimMission(achievementData, callback, retryCount)
}
