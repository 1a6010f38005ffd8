/*
 * Click handler that forwards a tap to the module's missionClaim with the stored mission data.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.view.View
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule

class MissionClaimClickListener(
    private val listener: RewardSDKActivityModule,
    private val data: MissionAchievementData,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Both branches make the same call, so kind does not change the result; ModalOverlay
        // passes 1.
        when (kind) {
            0 -> {
                listener.missionClaim(data)
            }
            else -> {
                listener.missionClaim(data)
            }
        }
    }
}
