/*
 * Supplies a default claim-failure handler that ignores the error it receives and only writes a
 * debug log line.
 */
package com.valvilio.gap.ads.mission_core.modules.singleton

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog

internal val ClaimFailureAction: (RakutenRewardAPIError) -> Unit
    get() {
        return {
            RewardSdkLog.d("Failed Claim")
        }
    }
