// Stand-in for AppLovin MAX's MaxRewardedAdapterListener: how an adapter reports a rewarded ad to MAX.
package com.applovin.mediation.adapter.listeners

import com.applovin.mediation.MaxReward
import com.applovin.mediation.adapter.MaxAdapterError

interface MaxRewardedAdapterListener {
    fun onRewardedAdLoaded()
    fun onRewardedAdLoadFailed(error: MaxAdapterError)
    fun onRewardedAdDisplayed()
    fun onRewardedAdDisplayFailed(error: MaxAdapterError)
    fun onRewardedAdHidden()
    fun onUserRewarded(reward: MaxReward)
}
