// Stand-in for the reward SDK's separate SPS-portal module (mission_sps), which this app does not
// carry: the portal cannot open, so the callback hears NOTSUPPORT.
package com.valvilio.gap.ads.mission_sps.api

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RewardApiResult
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError

fun RakutenReward.openSpsPortal(rz: String, callback: ((RewardApiResult<Unit>) -> Unit)?) {
    callback?.invoke(Failed(RakutenRewardAPIError.NOTSUPPORT))
}
