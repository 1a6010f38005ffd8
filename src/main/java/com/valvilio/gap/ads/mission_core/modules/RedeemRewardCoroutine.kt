/*
 * Submits a reward redeem request through the module's RedeemCoroutineModule and maps the outcome
 * onto callbacks. The request is passed unchanged.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.redeem.RewardRedeemRequest

class RedeemRewardCoroutine(
    private val module: RedeemRewardModule,
    private val request: RewardRedeemRequest,
    private val onFailure: ((RakutenRewardAPIError?) -> Unit)?,
    private val onSuccess: (Any?) -> Unit
) {
    suspend operator fun invoke() {
        // Success data arrives untyped as Any?, and a null onFailure silently swallows failures.
        when (val result = module.coroutineModule.fetchProcessingPoint(request, 0)) {
            is Failed -> onFailure?.invoke(result.error)
            is Success<*> -> onSuccess(result.data)
        }
    }
}
