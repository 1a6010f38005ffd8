/*
 * Fetches member info through fetchRakutenAuthMemberInfo(0) on the MembersModule held by
 * RewardCoroutines. A Failed error reaches onFailure and Success data reaches onSuccess, and a
 * null handler drops its outcome.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success

class RefreshRewardsLambda(
    private val coroutineModule: RewardCoroutines,
    private val onFailure: ((RewardError) -> Unit)?,
    private val onSuccess: ((RewardInfoModel) -> Unit)?,
) {
    suspend fun execute() {
        val result = coroutineModule.coroutineModule.fetchRakutenAuthMemberInfo(0)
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
