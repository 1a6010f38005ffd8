package jp.co.valvilio.slide.service.ad.interstitial.domain

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAd
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdTrackingKey
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingService
import timber.log.Timber

/**
 * A concrete implementation of [SpsInterstitialAd] that wraps a Google Ad Manager [AdManagerInterstitialAd].
 * This class adapts the Google ad object to the app's standard interstitial ad interface.
 *
 * @property ad The underlying Google AdManagerInterstitialAd instance.
 * @property adUnitId The original ad unit ID used to load the ad, for logging and tracking.
 * @property firebaseTrackingService Firebase service used for analytics.
 */
internal class GamInterstitialAd(
    private val ad: AdManagerInterstitialAd,
    private val adUnitId: String,
    private val firebaseTrackingService: FirebaseTrackingService
) : SpsInterstitialAd {

    /**
     * Becomes true on the first show call and never resets.
     */
    override var consumed: Boolean = false

    /**
     * Follows the same tracking flow as the Galmedex-aware variant, without activity lifecycle
     * monitoring.
     */
    override fun show(activity: Activity) {
        val fullAdId = "gam-$adUnitId"

        val adShowEvent = SpsInterstitialAdTrackingKey.AD_SHOW.value
        firebaseTrackingService.logEvent(
            Bundle().apply {
                // The item_id is capped at 100 characters. A unit id longer than 96 characters
                // loses its tail after the "gam-" prefix.
                putString("item_id", fullAdId.take(100))
            },
            adShowEvent
        )

        // This is set before the show attempt, so a failed show still leaves this instance
        // consumed.
        consumed = true

        // The callback is attached before show() so the dismiss, failure and impression events all
        // reach it.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                Timber.d("AdImpression: Ad dismissed for Ad Unit")
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                Timber.w("AdImpression: Ad failed to show. Error: ${adError.message}")
                val adFailedToShowTrackingKey = SpsInterstitialAdTrackingKey.AD_SHOW_FAILED.value
                val params = Bundle().apply {
                    // The code is appended before take(100), so failures split per code, e.g. unit
                    // "/1/a" with code 3 gives "gam-/1/a-3". A long unit id can cut the code off.
                    putString("item_id", "gam-$adUnitId-${adError.code}".take(100))
                    // The error message is logged without a length cap.
                    putString("error_message", adError.message)
                }
                firebaseTrackingService.logEvent(params, adFailedToShowTrackingKey)
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                Timber.d("AdImpression: Ad successfully shown (impression recorded) for Ad Unit: $adUnitId")
                val adImpressedTrackingKey = SpsInterstitialAdTrackingKey.AD_IMPRESSION.value
                val params = Bundle().apply {
                    putString("item_id", "gam-$adUnitId".take(100))
                }
                firebaseTrackingService.logEvent(params, adImpressedTrackingKey)
            }
        }

        ad.show(activity)
    }
}
