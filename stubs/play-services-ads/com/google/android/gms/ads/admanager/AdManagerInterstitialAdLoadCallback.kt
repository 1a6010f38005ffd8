// Stand-in for com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback (play-services-ads, not served by Maven Central).
package com.google.android.gms.ads.admanager

import com.google.android.gms.ads.LoadAdError

abstract class AdManagerInterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
