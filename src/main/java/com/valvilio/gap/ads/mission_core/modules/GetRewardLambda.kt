/*
 * Fetches mission details for the given token through the host's coroutine module, passing 0 as
 * the second argument. It then hands a Failed error to the optional onFailure and Success data to
 * the required onSuccess.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success

class GetRewardLambda(
    private val module: CoroutineHost,
    private val token: String,
    private val onFailure: ((RewardError) -> Unit)?,
    private val onSuccess: (RewardInfoModel) -> Unit
) {
    suspend fun execute() {
        when (val result = module.coroutineModule.fetchMissionDetails(token, 0)) {
            is Failed -> {
                onFailure?.invoke(result.error)
            }
            is Success -> {
                onSuccess(result.data)
            }
        }
    }
}
