package com.valvilio.gap.ads.mission_core.data

/**
 * Grant history object
 * @property history List of RakutenRewardPoint objects
 */
data class RakutenRewardPointHistory(
    val history: List<RakutenRewardPoint>
)
