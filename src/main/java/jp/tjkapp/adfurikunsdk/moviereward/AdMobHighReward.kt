/*
 * Wraps a Google Mobile Ads rewarded ad for one ad unit: load fetches it, play shows it, and every
 * outcome is passed on to an AdMobHighFullScreenListener. The cached rewardedAd is the shared
 * state. LoadCallback sets it on success, and FullScreenCallback clears it after dismissal or a
 * failed show, so isPrepared turns false and a later load can fetch again. Call init with the unit
 * id before load; destroy resets everything.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class AdMobHighReward {

    private var adUnitId = ""
    private var rewardedAd: RewardedAd? = null

    init {
        rewardedAd = null
    }

    /**
     * Stores the loaded ad before notifying the listener, so isPrepared is already true inside
     * onPrepareSuccess; a failed load clears any stored ad.
     */
    class LoadCallback(private val reward: AdMobHighReward) : RewardedAdLoadCallback() {
        override fun onAdLoaded(rewarded: RewardedAd) {
            reward.apply {
                rewardedAd = rewarded
                listener?.onPrepareSuccess()
            }
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            reward.apply {
                rewardedAd = null
                listener?.onPrepareFailure(adError.code, adError.message)
            }
        }
    }

    private var loadCallback: LoadCallback? = null

    /**
     * Bound to one show; both terminal events null the cached ad, so it cannot be shown twice.
     */
    class FullScreenCallback(private val reward: AdMobHighReward) : FullScreenContentCallback() {

        override fun onAdImpression() {
            super.onAdImpression()
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            reward.listener?.onStartPlaying()
        }

        /**
         * The listener hears onAdClose while rewardedAd still holds the finished ad; it is cleared
         * right after.
         */
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            reward.run {
                listener?.onAdClose()
                rewardedAd = null
            }
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            reward.run {
                listener?.onFailedPlaying(adError.code, adError.message)
                rewardedAd = null
            }
        }
    }

    private var listener: AdMobHighFullScreenListener? = null

    fun init(id: String?) {
        // A null id becomes empty, which load treats as blank and ignores.
        adUnitId = id ?: ""
    }

    fun setListener(listener: AdMobHighFullScreenListener?) {
        this.listener = listener
    }

    fun isPrepared(): Boolean = rewardedAd != null

    fun load(activity: Activity?, userConsent: Boolean?) {
        // Returns early when an ad is already cached, so repeated calls do not request a second
        // ad.
        if (activity == null || adUnitId.isBlank() || isPrepared()) {
            return
        }

        // With consent true the "npa" extra is "0", with false it is "1" to ask for
        // non-personalised ads; a null consent adds no extra at all.
        val builder = AdRequest.Builder().apply {
            if (userConsent != null) {
                val extras = Bundle()
                extras.putString("npa", if (userConsent) "0" else "1")
                addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }
        }

        // One LoadCallback is kept and reused for every request until destroy drops it.
        if (loadCallback == null)
            loadCallback = LoadCallback(this)

        loadCallback?.apply {
            RewardedAd.load(activity, adUnitId, builder.build(), this)
        }
    }

    /**
     * Does nothing without an activity or a cached ad. Otherwise a fresh FullScreenCallback is
     * attached before show, and onFinishPlaying fires only when the user earns the reward.
     */
    fun play(activity: Activity?) {

        activity?.apply {
            if (rewardedAd == null) {
                return
            }
            rewardedAd?.run {
                fullScreenContentCallback = FullScreenCallback(this@AdMobHighReward)
                // the R8-merged unnamed/BannerResultCallback (1), written back: the earned reward ends the play
                show(activity) { listener?.onFinishPlaying() }
            }
        }
    }

    fun destroy() {
        rewardedAd = null
        loadCallback = null
        listener = null
        adUnitId = ""
    }
}
