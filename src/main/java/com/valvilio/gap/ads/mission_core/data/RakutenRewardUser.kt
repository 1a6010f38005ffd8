package com.valvilio.gap.ads.mission_core.data

/** The signed-in reward user as the SDK knows it: current points and unclaimed missions. */
data class RakutenRewardUser(
    var point: Int = 0,
    var unclaimed: Int = 0,
    var signin: Boolean = false,
    var achievementList: List<MissionAchievementData> = emptyList(),
) {
    companion object {
        @JvmStatic
        fun createBlankUser(): RakutenRewardUser = RakutenRewardUser()
    }
}
