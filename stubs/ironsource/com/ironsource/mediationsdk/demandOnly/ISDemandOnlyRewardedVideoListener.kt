// Stand-in for the ironSource SDK's demand-only rewarded video callbacks.
package com.ironsource.mediationsdk.demandOnly

import com.ironsource.mediationsdk.logger.IronSourceError

interface ISDemandOnlyRewardedVideoListener {
    fun onRewardedVideoAdLoadSuccess(instanceId: String?)
    fun onRewardedVideoAdLoadFailed(instanceId: String?, error: IronSourceError?)
    fun onRewardedVideoAdOpened(instanceId: String?)
    fun onRewardedVideoAdShowFailed(instanceId: String?, error: IronSourceError?)
    fun onRewardedVideoAdClicked(instanceId: String?)
    fun onRewardedVideoAdRewarded(instanceId: String?)
    fun onRewardedVideoAdClosed(instanceId: String?)
}
