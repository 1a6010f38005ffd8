package com.valvilio.gap.ads.mission_core.data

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
) : Serializable
