package com.valvilio.android.ads.runa

/**
 * Receives the result of [InterstitialAd.load].
 */
abstract class InterstitialAdLoadListener {
    abstract fun onLoadSuccess(interstitialAd: InterstitialAd)
    abstract fun onLoadFailure(errorState: ErrorState)
}
