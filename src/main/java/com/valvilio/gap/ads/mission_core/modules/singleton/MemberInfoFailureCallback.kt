/*
 * Supplies a member-info failure handler that behaves like MemberInfoFailureAction: the error is
 * ignored and one debug line is logged.
 */
package com.valvilio.gap.ads.mission_core.modules.singleton

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog

internal val MemberInfoFailureCallback: ((RakutenRewardAPIError) -> Unit)
    get() {
        return {
            RewardSdkLog.d("Failed MemberInfo")
        }
    }
