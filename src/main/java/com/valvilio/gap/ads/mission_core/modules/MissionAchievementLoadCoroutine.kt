/*
 * Loads the unclaimed achievement list and hands the result's data to onSuccess, or its error to
 * onFailure.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError

class MissionAchievementLoadCoroutine(
    private val module: MissionAchievementModule,
    private val onFailure: ((RakutenRewardAPIError?) -> Unit)?,
    private val onSuccess: (Any?) -> Unit
) {
    suspend operator fun invoke() {
        // When onFailure is null, a Failed result produces no callback at all.
        when (val result = module.coroutineModule.fetchUnclaimedList(0)) {
            is Failed -> onFailure?.invoke(result.error)
            is Success<*> -> onSuccess(result.data)
        }
    }
}
