// Stand-in for the older com.google.android.gms.ads.InterstitialAd and its AdListener (play-services-ads, not served
// by Maven Central). There is no ad server, so every load reports "no fill" to the listener on the main thread and the
// ad never becomes loaded; show does nothing.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null

    var isLoading = false
        private set

    /** Never true: the stand-in has no ad to load. */
    val isLoaded: Boolean get() = false

    fun loadAd(request: AdRequest) {
        isLoading = true
        Handler(Looper.getMainLooper()).post {
            isLoading = false
            adListener?.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL)
        }
    }

    fun show() {}
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdClicked() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdClosed() {}
    open fun onAdImpression() {}
    open fun onAdOpened() {}
}
