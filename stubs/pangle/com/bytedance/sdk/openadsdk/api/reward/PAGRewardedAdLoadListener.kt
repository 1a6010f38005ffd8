// Stand-in for the Pangle SDK's com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener: the load result.
package com.bytedance.sdk.openadsdk.api.reward

interface PAGRewardedAdLoadListener {
    fun onError(code: Int, message: String?)
    fun onAdLoaded(ad: PAGRewardedAd?)
}
