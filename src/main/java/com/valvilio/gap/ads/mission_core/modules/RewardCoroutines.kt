package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.modules.coroutine.MembersModule
import kotlinx.coroutines.CoroutineScope

/**
 * Groups MembersModule with a scope; the reward lambdas use only the module.
 */
class RewardCoroutines(
    val coroutineModule: MembersModule,
    val coroutineScope: CoroutineScope
) {
    /** Loads the member's rewards (member info); the outcome goes to one of the handlers. */
    suspend fun loadRewards(onFailure: ((RewardError) -> Unit)?, onSuccess: ((RewardInfoModel) -> Unit)?) =
        LoadRewardsLambda(this, onFailure, onSuccess).execute()
}

/** The rewards module: member info on a scope. */
typealias RewardsModule = RewardCoroutines

/** Why loading rewards failed. */
typealias RewardError = com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError

/** The rewards a member holds. */
typealias RewardInfoModel = com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
