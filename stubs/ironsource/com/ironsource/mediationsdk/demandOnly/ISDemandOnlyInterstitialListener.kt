// Stand-in for the ironSource SDK's demand-only interstitial callbacks.
package com.ironsource.mediationsdk.demandOnly

import com.ironsource.mediationsdk.logger.IronSourceError

interface ISDemandOnlyInterstitialListener {
    fun onInterstitialAdReady(instanceId: String?)
    fun onInterstitialAdLoadFailed(instanceId: String?, error: IronSourceError?)
    fun onInterstitialAdOpened(instanceId: String?)
    fun onInterstitialAdShowFailed(instanceId: String?, error: IronSourceError?)
    fun onInterstitialAdClicked(instanceId: String?)
    fun onInterstitialAdClosed(instanceId: String?)
}
