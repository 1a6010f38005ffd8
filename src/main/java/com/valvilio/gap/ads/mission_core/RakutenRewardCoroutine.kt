package com.valvilio.gap.ads.mission_core

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.MissionData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardPointHistory
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.modules.ModuleRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The reward SDK's suspend API. */
object RakutenRewardCoroutine {

    /**
     * Logs one mission action; an achieved mission is then shown and told to the listeners. Callers
     * call it from any thread, so it runs on the main thread, where the SDK shows its reward UI (the
     * request itself runs on the mission service's own dispatcher).
     */
    suspend fun logAction(actionCode: String): RewardApiResult<Unit> =
        withContext(Dispatchers.Main.immediate) { ModuleRegistry.missionModule().logAction(actionCode, 0) }

    /** The member's point history by month. */
    suspend fun getPointHistory(): RewardApiResult<RakutenRewardPointHistory> =
        when (val result = ModuleRegistry.pointHistoryModule().fetchPointHistory(0)) {
            is Success -> Success(result.data as RakutenRewardPointHistory)
            is Failed -> result
        }

    suspend fun memberInfo(): RewardApiResult<RakutenRewardUser> =
        ModuleRegistry.rewardService().fetchMemberInfo(0)

    suspend fun getMissions(): RewardApiResult<List<MissionData>> =
        ModuleRegistry.missionModule().fetchMissionList(0)

    suspend fun getUnclaimedItems(): RewardApiResult<List<MissionAchievementData>> =
        when (val result = ModuleRegistry.claimModule().coroutineModule.fetchUnclaimedList(0)) {
            is Success -> (result.data as? List<*>)?.let { list -> Success(list.filterIsInstance<MissionAchievementData>()) }
                ?: Failed(RakutenRewardAPIError.UNKNOWN)
            is Failed -> result
        }
}
