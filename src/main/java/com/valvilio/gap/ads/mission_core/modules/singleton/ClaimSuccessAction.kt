/*
 * Supplies a default claim-success handler that discards the achievement data it receives and only
 * writes a debug log line.
 */
package com.valvilio.gap.ads.mission_core.modules.singleton

import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog

internal val ClaimSuccessAction: (MissionAchievementData) -> Unit
    get() {
        return { _ ->
            RewardSdkLog.d("Success Claim")
        }
    }
