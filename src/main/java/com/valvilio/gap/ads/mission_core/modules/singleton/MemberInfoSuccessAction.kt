/*
 * Supplies a default member-info success handler that discards the user data it receives and only
 * writes a debug log line.
 */
package com.valvilio.gap.ads.mission_core.modules.singleton

import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog

internal val MemberInfoSuccessAction: (RakutenRewardUser) -> Unit
    get() {
        return { _ ->
            RewardSdkLog.d("MemberInfo Success")
        }
    }
