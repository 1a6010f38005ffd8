package com.valvilio.gap.ads.mission_ui.ui.fragment.tab

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData

// Success callback for claiming points in RakutenRewardUnclaimFragment
val ClaimPointSuccessCallback: (MissionAchievementData) -> Unit = {
    RewardDebugLog.debug("SDK_PORTAL_UNCLAIM", "claim success: $it")
}
