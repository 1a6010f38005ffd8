/*
 * Wraps a single AdMob RewardedAd. init stores the unit id, load builds a request and starts
 * loading into rewardedAd, and play shows the ad that rewardedAd holds. Load and show events reach
 * the listener through the nested callback classes, which read the listener when each event fires,
 * so a listener set after load still receives them. destroy clears all four fields, and after that
 * load does nothing until init supplies a unit id again.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * AdMob rewarded ad adapter built on the RewardedAd load and show callbacks.
 */
internal class AdMobLowerReward {

    private var rewardedAd: RewardedAd? = null
    private var loadCallback: LoadCallback? = null
    private var listener: AdMobLowerFullScreenListener? = null
    private var adUnitId: String? = null

    /**
     * load
     *
     * @param activity
     * @param userConsent
     */
    fun load(activity: Activity?, userConsent: Boolean?) {
        val currentActivity = activity ?: return
        val currentUnitId = adUnitId
        // Loading is skipped when no unit id is set or a loaded ad is already held, so an ad that
        // is ready is never replaced by a new request.
        if (currentUnitId.isNullOrBlank() || isPrepared()) {
            return
        }

        val request = AdRequest.Builder().apply {
            // A null consent adds no extras bundle at all, while true sets npa to "0" and false
            // sets it to "1".
            userConsent?.apply {
                val extras = Bundle()
                extras.putString("npa", if (this) "0" else "1")
                addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }
        }
        // Each accepted call creates a new RewardedAd that replaces any earlier one, even one that
        // is still loading.
        RewardedAd(currentActivity, currentUnitId).also {
            rewardedAd = it
            val adRequest = request.build()
            // One LoadCallback is created lazily and reused for later loads until destroy clears
            // it.
            val callback = loadCallback ?: LoadCallback(this).apply {
                loadCallback = this
            }
            it.loadAd(adRequest, callback)
        }
    }

    /**
     * play
     *
     * @param activity
     */
    fun play(activity: Activity?) {
        val playActivity = activity ?: return
        // Nothing happens if no ad has been created, and each show gets its own ShowCallback.
        rewardedAd?.show(playActivity, ShowCallback(this))
    }

    /**
     * object destroy
     */
    fun destroy() {
        rewardedAd = null
        loadCallback = null
        listener = null
        adUnitId = null
    }

    /**
     * set the ad unit id
     *
     * @param adUnitId
     */
    fun init(adUnitId: String?) {
        this.adUnitId = adUnitId
    }

    /**
     * check preparation state
     */
    fun isPrepared() = rewardedAd?.isLoaded == true

    /**
     * set the listener
     *
     * @param listener
     */
    fun setListener(listener: AdMobLowerFullScreenListener?) {
        this.listener = listener
    }

    /**
     * Load Callback Class
     */
    private class LoadCallback(private val reward: AdMobLowerReward) : RewardedAdLoadCallback() {

        override fun onRewardedAdLoaded() {
            reward.listener?.onPrepareSuccess()
        }

        override fun onRewardedAdFailedToLoad(errorCode: Int) {
            reward.listener?.onPrepareFailure(errorCode)
        }
    }

    /**
     * Show Callback Class
     */
    private class ShowCallback(private val reward: AdMobLowerReward) : RewardedAdCallback() {

        override fun onRewardedAdOpened() {
            reward.listener?.onStartPlaying()
        }

        override fun onRewardedAdClosed() {
            reward.listener?.onAdClose()
        }

        override fun onUserEarnedReward(rewardItem: RewardItem) {
            // An earned reward is reported as finished playing, and the reward item's contents are
            // not passed on.
            reward.listener?.onFinishPlaying()
        }

        override fun onRewardedAdFailedToShow(errorCode: Int) {
            reward.listener?.onFailedPlaying(errorCode)
        }

    }

}
