// Stand-in for com.google.android.gms.ads.rewarded (play-services-ads, not served by Maven Central): rewarded ads in
// both forms the SDK's callers use, the static load with a load callback and full-screen callback, and the older
// RewardedAd(context, unit id) with loadAd/isLoaded and a show callback. There is no ad server, so every load reports
// "no fill" to its callback on the main thread, no ad is ever handed out or loaded, and no reward is ever earned.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener

class RewardedAd(context: Context, val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /** Never true: the stand-in has no ad to load. */
    val isLoaded: Boolean get() = false

    fun loadAd(request: AdRequest, callback: RewardedAdLoadCallback) {
        Handler(Looper.getMainLooper()).post { callback.onRewardedAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL) }
    }

    /** Nothing was loaded, so there is nothing to show. */
    fun show(activity: Activity, callback: RewardedAdCallback) {
        Handler(Looper.getMainLooper()).post { callback.onRewardedAdFailedToShow(AdRequest.ERROR_CODE_INTERNAL_ERROR) }
    }

    /** Nothing was loaded, so nothing shows and no reward is earned. */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {}

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            Handler(Looper.getMainLooper()).post {
                callback.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"))
            }
        }
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onRewardedAdLoaded() {}
    open fun onRewardedAdFailedToLoad(errorCode: Int) {}
}

abstract class RewardedAdCallback {
    open fun onRewardedAdOpened() {}
    open fun onRewardedAdClosed() {}
    open fun onUserEarnedReward(reward: RewardItem) {}
    open fun onRewardedAdFailedToShow(errorCode: Int) {}
}

interface RewardItem {
    val type: String
    val amount: Int
}
