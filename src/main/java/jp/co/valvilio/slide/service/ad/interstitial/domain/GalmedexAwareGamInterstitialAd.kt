package jp.co.valvilio.slide.service.ad.interstitial.domain

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.galmedex.api.AdViewConfiguration
import com.galmedex.api.GalmedexMonitor
import com.galmedex.api.ActivitiesCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAd
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdTrackingKey
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingService
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * A decorator for [SpsInterstitialAd] to attach the Galmedex lightening monitor to the ad show lifecycle.
 *
 * @property ad The underlying Google AdManagerInterstitialAd instance to be shown.
 * @property adUnitId The original ad unit ID used to load the ad.
 * @property firebaseTrackingService Firebase service used for analytics.
 */
internal class GalmedexAwareGamInterstitialAd(
    val ad: AdManagerInterstitialAd,
    val adUnitId: String,
    internal val firebaseTrackingService: FirebaseTrackingService,
    private val galmedexMonitor: GalmedexMonitor,
    internal val loadGoogleInterstitialAdUseCase: LoadGoogleInterstitialAdUseCase,
    internal val useCache: Boolean,
    internal val enableDebug: Boolean,
    internal val showInline: Boolean,
    internal val context: Context,
    internal val retryCount: Int
) : SpsInterstitialAd {
    /**
     * Indicates whether this ad instance has been shown.
     *
     * Once `show()` is called, this instance is considered "consumed".
     */
    override var consumed: Boolean = false

    /**
     * Consumes the instance and logs AD_SHOW before the SDK reports anything, so AD_SHOW counts
     * attempts rather than impressions.
     */
    override fun show(activity: Activity) {
        val fullAdId = "gam-$adUnitId"
        val adShowEvent = SpsInterstitialAdTrackingKey.AD_SHOW.value
        firebaseTrackingService.logEvent(
            Bundle().apply {
                // The item_id is capped at 100 characters. A 120-character unit id yields "gam-"
                // plus its first 96 characters.
                putString("item_id", fullAdId.take(100))
            },
            adShowEvent
        )

        // This is set before the show attempt, so an ad whose show fails still counts as consumed.
        consumed = true

        val adUnitIdGalmedex = "gam-$adUnitId"
        // The listener receives the "gam-" prefixed id, while the view configuration receives the
        // raw unit id.
        val adViewConfig = AdViewConfiguration(adUnitId)
        val application = activity.applicationContext as Application
        val galmedexListener = GalmedexAdBlockListener(
            this, // This refers to the GalmedexAwareGamInterstitialAd instance
            activity,
            adUnitIdGalmedex
        )

        // Register Galmedex's activity lifecycle monitoring for this ad, replacing any earlier registration
        galmedexMonitor.application = WeakReference(application)
        // The previous callback held in f is unregistered first, so repeated shows leave only one
        // such callback from this code on the application.
        galmedexMonitor.activitiesCallback?.let { application.unregisterActivityLifecycleCallbacks(it) }
        val activitiesCallback = ActivitiesCallback(galmedexMonitor, adViewConfig, galmedexListener)
        galmedexMonitor.activitiesCallback = activitiesCallback
        // It is registered before ad.show so it receives events for activities started by that
        // call.
        application.registerActivityLifecycleCallbacks(activitiesCallback)

        // The show() function is called on the GamAd
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                // This is called on both dismissal and show failure, the two paths that end a
                // show.
                galmedexMonitor.stopMonitoring()
                Timber.d("AdImpression: Ad dismissed for Ad Unit")
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                galmedexMonitor.stopMonitoring()
                Timber.w("AdImpression: Ad failed to show. Error: ${adError.message}")

                val adFailedToShowEvent = SpsInterstitialAdTrackingKey.AD_SHOW_FAILED.value
                firebaseTrackingService.logEvent(
                    Bundle().apply {
                        // The error code is appended before the cap, e.g. unit "/1/a" with code 3
                        // gives "gam-/1/a-3". A long unit id can lose the code.
                        putString("item_id", "gam-${adUnitId}-${adError.code}".take(100))
                        // The error message is not length-capped.
                        putString("error_message", adError.message)
                    },
                    adFailedToShowEvent
                )
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                Timber.d("AdImpression: Ad successfully shown (impression recorded) for Ad Unit: $adUnitId")

                val adImpressedEvent = SpsInterstitialAdTrackingKey.AD_IMPRESSION.value
                firebaseTrackingService.logEvent(
                    Bundle().apply {
                        putString("item_id", "gam-${adUnitId}".take(100))
                    },
                    adImpressedEvent
                )
            }
        }

        // The callback is assigned before show so no show event is missed.
        ad.show(activity)
    }
}
