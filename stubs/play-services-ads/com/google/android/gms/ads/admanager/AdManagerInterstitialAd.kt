// Stand-in for com.google.android.gms.ads.admanager (play-services-ads, not served by Maven Central): Ad
// Manager interstitials. There is no ad server, so every load reports "no fill" to its callback on the main
// thread and no interstitial is ever handed out.
package com.google.android.gms.ads.admanager

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class AdManagerInterstitialAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?
    abstract val adUnitId: String
    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdManagerAdRequest, callback: AdManagerInterstitialAdLoadCallback) {
            Handler(Looper.getMainLooper()).post {
                callback.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"))
            }
        }
    }
}
