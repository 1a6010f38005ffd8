package com.valvilio.gap.ads.mission_core.data

/**
 * Point obtain successfully object
 * @property point The number of points successfully obtain
 * @property pointdate Date and time to obtain points
 */
data class RakutenRewardPoint(
    val point: Int,
    val pointdate: String
)
