package com.valvilio.gap.ads.mission_core.data

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.modules.MissionAchievementCoroutine
import com.valvilio.gap.ads.mission_core.modules.ModuleRegistry
import kotlinx.coroutines.launch
import java.io.Serializable
import java.util.Date

/**
 * An achieved mission as the SDK shows and claims it, and as RakutenRewardListener hands it to the app.
 * [custom] is set when the mission's notification type is CUSTOM: the app shows it itself.
 */
data class MissionAchievementData(
    val name: String?,
    val iconurl: String?,
    val instruction: String?,
    val action: String?,
    val custom: Boolean = false,
    val type: String?,
    val point: Int?,
    val unclaimed: Int? = null,
    val achievedDate: Date?,
    val isAchieved: Boolean = false,
    val managementId: String? = null,
) : Serializable {

    /**
     * Claims this mission's points: the claim screen opens and the claim request runs on the SDK's
     * scope; the outcome goes to [onSuccess] or [onFailure].
     */
    fun claim(onSuccess: (Any?) -> Unit, onFailure: ((RakutenRewardAPIError?) -> Unit)?) {
        val module = ModuleRegistry.claimModule()
        ModuleRegistry.coroutineScope().launch {
            MissionAchievementCoroutine(module, this@MissionAchievementData, null, onFailure, onSuccess)()
        }
    }
}
