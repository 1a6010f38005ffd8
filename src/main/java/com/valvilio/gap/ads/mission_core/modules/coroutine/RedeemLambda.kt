/*
 * Binds a redeem request to the handler's fetchProcessingPoint so a retry helper can rerun the
 * call by passing only the retry count.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine

import com.valvilio.gap.ads.mission_core.data.redeem.RewardRedeemRequest

class RedeemLambda(
    private val handler: RedeemCoroutineModule,
    private val rewardRedeemRequest: RewardRedeemRequest
) : suspend (Int) -> Any? {
    override suspend fun invoke(currentRetry: Int): Any? {
        return handler.fetchProcessingPoint(rewardRedeemRequest, currentRetry)
    }
}
