/*
 * Fetches member info through the MembersModule held by RewardCoroutines, passing 0, and reports
 * the outcome. A Failed error goes to onFailure and Success data to onSuccess; either is dropped
 * when its handler is null.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success

class LoadRewardsLambda(
    private val coroutineModule: RewardCoroutines,
    private val onFailure: ((RewardError) -> Unit)?,
    private val onSuccess: ((RewardInfoModel) -> Unit)?,
) {
    suspend fun execute() {
        val result = coroutineModule.coroutineModule.fetchMemberInfo(0)
        when (result) {
            is Failed -> {
                onFailure?.invoke(result.error)
            }
            is Success -> {
                onSuccess?.invoke(result.data)
            }
        }
    }
}
