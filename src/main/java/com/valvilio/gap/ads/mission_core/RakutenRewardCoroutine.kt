package com.valvilio.gap.ads.mission_core

import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.modules.ModuleRegistry

/** The reward SDK's suspend API. */
object RakutenRewardCoroutine {

    /** Logs one mission action; an achieved mission is then shown and told to the listeners. */
    suspend fun logAction(actionCode: String): RewardApiResult<Unit> =
        ModuleRegistry.missionModule().logAction(actionCode, 0)

    suspend fun memberInfo(): RewardApiResult<RakutenRewardUser> =
        ModuleRegistry.rewardService().fetchMemberInfo(0)
}
