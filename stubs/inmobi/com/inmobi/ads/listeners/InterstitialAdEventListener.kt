// Stand-in for the InMobi SDK's interstitial callbacks (an abstract class whose callbacks do nothing by default).
package com.inmobi.ads.listeners

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial

abstract class InterstitialAdEventListener {
    open fun onAdFetchSuccessful(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {}
    open fun onAdFetchFailed(inMobiInterstitial: InMobiInterstitial, inMobiAdRequestStatus: InMobiAdRequestStatus) {}
    open fun onAdLoadSucceeded(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {}
    open fun onAdLoadFailed(inMobiInterstitial: InMobiInterstitial, inMobiAdRequestStatus: InMobiAdRequestStatus) {}
    open fun onAdWillDisplay(inMobiInterstitial: InMobiInterstitial) {}
    open fun onAdDisplayed(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {}
    open fun onAdDisplayFailed(inMobiInterstitial: InMobiInterstitial) {}
    open fun onAdImpression(inMobiInterstitial: InMobiInterstitial) {}
    open fun onAdClicked(inMobiInterstitial: InMobiInterstitial, params: Map<Any, Any>?) {}
    open fun onUserLeftApplication(inMobiInterstitial: InMobiInterstitial) {}
    open fun onRewardsUnlocked(inMobiInterstitial: InMobiInterstitial, map: Map<Any, Any>) {}
    open fun onAdDismissed(inMobiInterstitial: InMobiInterstitial) {}
    open fun onRequestPayloadCreated(bytes: ByteArray?) {}
    open fun onRequestPayloadCreationFailed(inMobiAdRequestStatus: InMobiAdRequestStatus) {}
}
