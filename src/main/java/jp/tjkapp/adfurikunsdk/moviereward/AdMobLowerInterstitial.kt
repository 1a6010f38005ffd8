/*
 * Drives the older InterstitialAd API. init creates the ad object for a tag id and binds an
 * InterstitialListener that forwards its events to an AdMobLowerFullScreenListener. Loaded and
 * loading state is read from the ad object, not cached here, so load, play and the status checks
 * do nothing or report false until init has succeeded.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

class AdMobLowerInterstitial {

    private var interstitialAd: InterstitialAd? = null

    private var adListener: InterstitialListener? = null

    class InterstitialListener(private val interstitial: AdMobLowerInterstitial) : AdListener() {
        override fun onAdLoaded() {
            interstitial.fullScreenListener?.onPrepareSuccess()
        }

        override fun onAdClicked() {
            interstitial.fullScreenListener?.onAdClicked()
        }

        /**
         * Only the numeric error code is passed on, with no message.
         */
        override fun onAdFailedToLoad(errorCode: Int) {
            interstitial.fullScreenListener?.onPrepareFailure(errorCode)
        }

        /**
         * Closing counts as finishing: onFinishPlaying is reported before onAdClose, and nothing
         * separately tracks whether the ad played to the end.
         */
        override fun onAdClosed() {
            interstitial.fullScreenListener?.onFinishPlaying()
            interstitial.fullScreenListener?.onAdClose()
        }

        override fun onAdImpression() {
        }

        override fun onAdOpened() {
            interstitial.fullScreenListener?.onStartPlaying()
        }
    }

    private var fullScreenListener: AdMobLowerFullScreenListener? = null

    init {
        interstitialAd = null
    }

    fun init(activity: Activity?, adTagId: String?) {
        // A missing activity or a blank tag leaves interstitialAd null, so every later call is a
        // no-op.
        if (activity == null || adTagId == null || adTagId.isBlank()) {
            return
        }

        interstitialAd = InterstitialAd(activity).apply {
            adUnitId = adTagId

            // The outer field holds the listener; the ad's own adListener property shadows it here
            if (this@AdMobLowerInterstitial.adListener == null) {
                this@AdMobLowerInterstitial.adListener = InterstitialListener(this@AdMobLowerInterstitial)
            }

            adListener = this@AdMobLowerInterstitial.adListener
        }
    }

    fun setListener(listener: AdMobLowerFullScreenListener?) {
        fullScreenListener = listener
    }

    fun destroy() {
        interstitialAd = null
        adListener = null
        fullScreenListener = null
    }

    fun isLoading() = interstitialAd?.isLoading ?: false

    fun isPrepared() = interstitialAd?.isLoaded ?: false

    fun load(userConsent: Boolean?) {
        // A null consent adds no extra; otherwise "npa" is "0" when consent is true and "1" when
        // it is false.
        val builder = AdRequest.Builder().apply {
            if (userConsent != null) {
                val extras = Bundle()
                extras.putString("npa", if (userConsent) "0" else "1")
                addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }
        }

        interstitialAd?.loadAd(builder.build())
    }

    fun play() {
        interstitialAd?.show()
    }

}
