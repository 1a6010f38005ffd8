/*
 * Wraps a loaded Runa InterstitialAd so it can be shown through the app's SpsInterstitialAd
 * interface. Each show call logs an AD_SHOW event, marks the wrapper consumed and then hands the
 * activity to the Runa ad.
 */
package jp.co.valvilio.slide.service.ad.interstitial.domain

import android.app.Activity
import android.os.Bundle

import com.valvilio.android.ads.runa.InterstitialAd

import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAd
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdTrackingKey
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingService

internal class RunaInterstitialAd(
    private val ad: InterstitialAd,
    private val adSpotId: String,
    private val firebaseTrackingService: FirebaseTrackingService
) : SpsInterstitialAd {
    /**
     * Starts false and becomes true on the first show call. Only this class can set it, and
     * nothing here resets it.
     */
    override var consumed: Boolean = false
        private set

    /**
     * Public method used to display the interstitial ad.
     *
     * @param activity Activity representing a single, focused user interaction with the screen
     */
    override fun show(activity: Activity) {
        // Example: adSpotId "123" gives "gam-123".
        val trackingId = "gam-$adSpotId"
        firebaseTrackingService.logEvent(
            Bundle().apply {
                putString("item_id", trackingId.take(100))
            },
            SpsInterstitialAdTrackingKey.AD_SHOW.value
        )
        // Set before ad.show, so the ad counts as consumed even if show throws.
        consumed = true
        ad.show(activity)
    }
}
