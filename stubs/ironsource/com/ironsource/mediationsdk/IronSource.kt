// Stand-in for the ironSource SDK's demand-only ads, com.ironsource.mediationsdk.IronSource (an ad network; its SDK
// and ad server are not rebuilt): one listener per format, as the SDK keeps; no ad is ever filled, so a load reports
// no fill to that listener on the main thread, no instance gets ready, and a show reports a failure.
package com.ironsource.mediationsdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.logger.IronSourceError

object IronSource {
    private val main = Handler(Looper.getMainLooper())
    private var rewardedVideoListener: ISDemandOnlyRewardedVideoListener? = null
    private var interstitialListener: ISDemandOnlyInterstitialListener? = null

    private fun noFill() = IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "no fill")

    @JvmStatic
    fun setISDemandOnlyRewardedVideoListener(listener: ISDemandOnlyRewardedVideoListener?) {
        rewardedVideoListener = listener
    }

    @JvmStatic
    fun setISDemandOnlyInterstitialListener(listener: ISDemandOnlyInterstitialListener?) {
        interstitialListener = listener
    }

    @JvmStatic
    fun loadISDemandOnlyRewardedVideo(activity: Activity, instanceId: String) {
        main.post { rewardedVideoListener?.onRewardedVideoAdLoadFailed(instanceId, noFill()) }
    }

    @JvmStatic
    fun loadISDemandOnlyInterstitial(activity: Activity, instanceId: String) {
        main.post { interstitialListener?.onInterstitialAdLoadFailed(instanceId, noFill()) }
    }

    @JvmStatic
    fun isISDemandOnlyRewardedVideoAvailable(instanceId: String): Boolean = false

    @JvmStatic
    fun isISDemandOnlyInterstitialReady(instanceId: String): Boolean = false

    @JvmStatic
    fun showISDemandOnlyRewardedVideo(instanceId: String) {
        main.post { rewardedVideoListener?.onRewardedVideoAdShowFailed(instanceId, noFill()) }
    }

    @JvmStatic
    fun showISDemandOnlyInterstitial(instanceId: String) {
        main.post { interstitialListener?.onInterstitialAdShowFailed(instanceId, noFill()) }
    }
}
