/*
 * Claims one mission through the module's MissionCoroutineModule and routes the Failed or Success
 * result to the matching callback. Progress updates are forwarded as they arrive.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData

class MissionAchievementCoroutine(
    private val module: MissionAchievementModule,
    private val achievementData: MissionAchievementData,
    private val onProgress: ((Any?) -> Unit)?,
    private val onFailure: ((RakutenRewardAPIError?) -> Unit)?,
    private val onSuccess: (Any?) -> Unit
) {
    suspend operator fun invoke() {
        // The wrapper lambda always passes claimMission a callable, so a null onProgress just
        // discards updates.
        when (val result = module.coroutineModule.claimMission(achievementData, { onProgress?.invoke(it) }, 0)) {
            is Failed -> onFailure?.invoke(result.error)
            is Success<*> -> onSuccess(result.data)

        }
    }
}
