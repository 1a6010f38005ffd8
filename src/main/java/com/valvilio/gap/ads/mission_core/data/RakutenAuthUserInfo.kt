package com.valvilio.gap.ads.mission_core.data

/**
 * Point information object
 * @property points Number of points of member
 * @property rank Rank of member
 */
data class RakutenAuthUserInfo(
    val points: Long,
    val rank: Int
)
