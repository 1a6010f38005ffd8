package jp.co.valvilio.slide.service.ad.interstitial.domain

import android.app.Activity
import android.os.Bundle
import com.galmedex.api.GalmedexListener
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdTrackingKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reports a Galmedex block of the interstitial to tracking and may try showing the ad again.
 */
internal class GalmedexAdBlockListener(
        private val gamAd: GalmedexAwareGamInterstitialAd,
        private val activity: Activity,
        private val itemId: String
) : GalmedexListener {
    override fun onAdBlocked() {
        // Log ad blocked event
        gamAd.firebaseTrackingService.logEvent(Bundle().apply {
            // The item ID is cut to at most 100 characters before logging.
            putString("item_id", itemId.take(100))
        }, SpsInterstitialAdTrackingKey.AD_BLOCKED.value)
        // The retry runs only in debug mode and only while retryCount is below 1.
        if (gamAd.enableDebug && gamAd.retryCount < 1) {
            // Try to show the ad again while no retry has been made yet
            CoroutineScope(Dispatchers.Main).launch {
                GalmedexAdShowCoroutine(gamAd, activity).showWithGalmedex()
            }
        }
    }
}
