package com.valvilio.gap.ads.mission_ui.api.activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.RewardApiResult
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule

/** Request code of the SDK portal; the portal's own screens answer 100 to close it. */
internal const val SDK_PORTAL_REQUEST_CODE = 1001

/** Set by RewardUIContentProvider when the portal module is in the app. */
var isUsingSdkPortal: Boolean = false
    private set

fun isUsingSdkPortal(config: RakutenRewardConfig, using: Boolean) {
    isUsingSdkPortal = using
}

/**
 * Opens the SDK portal over the current activity (ONLINE only; asks for consent first when it is missing).
 * [callback] gets Success once the portal is launched, or Failed with the reason.
 */
fun RakutenReward.openSDKPortal(
    callback: ((RewardApiResult<Unit>) -> Unit)? = null,
    activityResultCallback: ActivityResultCallback<ActivityResult>? = null
): Boolean = RewardSDKActivityModule.openRewardActivity(
    RakutenRewardSDKPortalActivity::class.java,
    SDK_PORTAL_REQUEST_CODE,
    "openSDKPortal",
    callback,
    activityResultCallback
)

fun RakutenReward.openSDKPortalWithoutResult() {
    RewardSDKActivityModule.openRewardActivity(RakutenRewardSDKPortalActivity::class.java)
}
