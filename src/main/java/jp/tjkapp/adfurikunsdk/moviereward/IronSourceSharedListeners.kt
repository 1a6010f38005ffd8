package jp.tjkapp.adfurikunsdk.moviereward

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.logger.IronSourceError

/**
 * The one rewarded-video listener AdNetworkWorker_IronSource registers with IronSource: IronSource keeps a single
 * listener per ad format, so each callback goes on to the listener of the worker that holds the callback's instance.
 */
internal class SharedRewardListener : ISDemandOnlyRewardedVideoListener {
    private fun of(instanceId: String?) = AdNetworkWorker_IronSource.rewardListeners[instanceId]

    override fun onRewardedVideoAdLoadSuccess(instanceId: String?) { of(instanceId)?.onRewardedVideoAdLoadSuccess(instanceId) }
    override fun onRewardedVideoAdLoadFailed(instanceId: String?, error: IronSourceError?) { of(instanceId)?.onRewardedVideoAdLoadFailed(instanceId, error) }
    override fun onRewardedVideoAdOpened(instanceId: String?) { of(instanceId)?.onRewardedVideoAdOpened(instanceId) }
    override fun onRewardedVideoAdShowFailed(instanceId: String?, error: IronSourceError?) { of(instanceId)?.onRewardedVideoAdShowFailed(instanceId, error) }
    override fun onRewardedVideoAdClicked(instanceId: String?) { of(instanceId)?.onRewardedVideoAdClicked(instanceId) }
    override fun onRewardedVideoAdRewarded(instanceId: String?) { of(instanceId)?.onRewardedVideoAdRewarded(instanceId) }
    override fun onRewardedVideoAdClosed(instanceId: String?) { of(instanceId)?.onRewardedVideoAdClosed(instanceId) }
}

/** The interstitial counterpart of [SharedRewardListener]. */
internal class SharedInterstitialListener : ISDemandOnlyInterstitialListener {
    private fun of(instanceId: String?) = AdNetworkWorker_IronSource.interstitialListeners[instanceId]

    override fun onInterstitialAdReady(instanceId: String?) { of(instanceId)?.onInterstitialAdReady(instanceId) }
    override fun onInterstitialAdLoadFailed(instanceId: String?, error: IronSourceError?) { of(instanceId)?.onInterstitialAdLoadFailed(instanceId, error) }
    override fun onInterstitialAdOpened(instanceId: String?) { of(instanceId)?.onInterstitialAdOpened(instanceId) }
    override fun onInterstitialAdShowFailed(instanceId: String?, error: IronSourceError?) { of(instanceId)?.onInterstitialAdShowFailed(instanceId, error) }
    override fun onInterstitialAdClicked(instanceId: String?) { of(instanceId)?.onInterstitialAdClicked(instanceId) }
    override fun onInterstitialAdClosed(instanceId: String?) { of(instanceId)?.onInterstitialAdClosed(instanceId) }
}
