/*
 * Captures a redeem request, mission id, offset and limit so a retry helper can rerun the
 * handler's fetchRedeemHistory by passing only the current retry count.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine

import com.valvilio.gap.ads.mission_core.data.redeem.RewardRedeemRequest

class RedeemRetryLambda(
    private val handler: RedeemCoroutineModule,
    private val rewardRedeemRequest: RewardRedeemRequest,
    private val missionId: String,
    private val offset: Int,
    private val limit: Int
) : suspend (Int) -> Any? {
    override suspend fun invoke(currentRetry: Int): Any? {
        return handler.fetchRedeemHistory(rewardRedeemRequest, missionId, offset, limit, currentRetry)
    }
}
