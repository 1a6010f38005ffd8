/*
 * Supplies a member-info success handler that behaves like MemberInfoSuccessAction: the user is
 * ignored and one debug line is logged.
 */
package com.valvilio.gap.ads.mission_core.modules.singleton

import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog

internal val MemberInfoSuccessCallback: ((RakutenRewardUser) -> Unit)
    get() {
        return { _ ->
            RewardSdkLog.d("MemberInfo Success")
        }
    }
