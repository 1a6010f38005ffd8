// Stand-in for the Pangle SDK's com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener: the play
// events of a loaded rewarded ad.
package com.bytedance.sdk.openadsdk.api.reward

interface PAGRewardedAdInteractionListener {
    fun onAdShowed()
    fun onAdClicked()
    fun onAdDismissed()
    fun onUserEarnedReward(item: PAGRewardItem?)
    fun onUserEarnedRewardFail(code: Int, message: String?)
}
