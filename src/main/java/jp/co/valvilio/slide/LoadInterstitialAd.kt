/*
 * Sets the interstitial loading flag, loads an ad and shows it if one is returned, then clears the
 * flag.
 */
package jp.co.valvilio.slide

import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdLoader

internal suspend fun MainActivity.loadInterstitialAd(loader: SpsInterstitialAdLoader) {
    updateInterstitialAdLoading(true)
    loader.load(this)?.show(this)
    // If load or show throws, this line is skipped and the flag stays set.
    updateInterstitialAdLoading(false)
}
