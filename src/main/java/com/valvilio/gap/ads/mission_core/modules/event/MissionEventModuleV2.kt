/*
 * Fetches the event-to-action mapping from the server into MissionEventModule, at most about once
 * an hour. getMissionEvent returns early unless a token is set, the SDK is ONLINE, the feature is
 * enabled and this instance has no request running. The request runs in the supplied coroutine
 * scope. On success the shared map is replaced and lastUpdate is stamped with the current time,
 * which later calls check against.
 */
package com.valvilio.gap.ads.mission_core.modules.event

import com.valvilio.gap.ads.mission_core.api.model.event.MissionEventResponse
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.DateHelper
import com.valvilio.gap.ads.mission_core.helpers.LanguageSupportWrapper
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule
import com.valvilio.gap.ads.mission_core.service.MissionEventService
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MissionEventModuleV2(
    internal val service: MissionEventService,
    private val scope: CoroutineScope,
) {

    private var requesting = false

    fun getMissionEvent() {
        if (RewardSDKApiInfoModule.token.isEmpty()) return
        if (RewardSDKModule.status != RakutenRewardSDKStatus.ONLINE) return
        if (RakutenRewardConfig.isMissionEventFeatureEnabled().not()) return
        // requesting belongs to this instance, so it only stops overlapping calls made on the same
        // MissionEventModuleV2.
        if (requesting) return
        if (MissionEventModule.lastUpdate.isNotEmpty()) {
            // Only request again once 60 minutes have passed since the last update
            var requestMissionEventMapping = false
            if (MissionEventModule.lastUpdate.isNotEmpty()) {
                try {
                    val nowTime = Calendar.getInstance()
                    // Cloning gives a calendar with the same type and time zone as nowTime before
                    // the parsed time overwrites it.
                    val lastRequestTime = nowTime.clone() as Calendar
                    lastRequestTime.time = DateHelper.fromYYYYMMDDHHMM(MissionEventModule.lastUpdate)
                    lastRequestTime.add(Calendar.MINUTE, 60)
                    // The comparison is strict: with lastUpdate at 10:00 the cutoff is 11:00, so a
                    // call at 11:00 returns and one at 11:01 fetches.
                    if (nowTime > lastRequestTime) requestMissionEventMapping = true
                } catch (e: ParseException) {
                    RewardDebugLog.warn("MissionEventModuleV2", "Last request time parsing error")
                }
            }
            if (!requestMissionEventMapping) {
                RewardDebugLog.debug("MissionEventModule", "Not calling mission event map request")
                return
            }
        }
        // Set before launching so that a second call on this instance returns while the coroutine
        // is still running.
        requesting = true
        RewardDebugLog.debug("MissionEventModule", "Calling mission event map request")
        scope.launch {
            when (val apiResult = service.getMissionEventMapping(
                RakutenRewardConst.serverurl(), RewardSDKApiInfoModule.token,
                RewardSDKApiInfoModule.appCode, RewardSDKModule.VERSION,
                RewardSDKApiInfoModule.getDeviceType(), RewardSDKApiInfoModule.adid,
                LanguageSupportWrapper.language, RewardSDKApiInfoModule.appName
            )) {
                is ApiFailed -> {
                    // Cleared so a later call can retry, and lastUpdate is left alone, so the
                    // hourly check does not hold that retry back.
                    requesting = false
                    RewardSdkLog.w("Failed to update Mission-Event Mapping. Network error: ${apiResult.response?.code ?: -1}, " +
                            "exception: ${apiResult.error?.message}")
                    RewardDebugLog.warn("MissionEventModule", "Mapping failed")
                }
                is ApiSuccess -> {
                    val response = apiResult.response.get<MissionEventResponse>()
                    if (response != null) {
                        // Clearing first replaces the whole map and drops event codes missing from
                        // the new response; a duplicate eventCode keeps the last actionCode.
                        MissionEventModule.missionEventMap.clear()
                        response.eventMissionMapping.forEach{
                            MissionEventModule.missionEventMap[it.eventCode] = it.actionCode
                        }
                        // Stamped only when get returned a response, so a null body keeps the old
                        // time and allows an immediate retry.
                        MissionEventModule.lastUpdate = DateHelper.createYYYYMMDDHHMM(Date())
                    }
                    requesting = false
                }
            }
        }
    }

    companion object
}
