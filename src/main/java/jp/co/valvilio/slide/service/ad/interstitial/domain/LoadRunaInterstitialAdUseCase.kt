/*
 * Loads one Runa interstitial for an ad spot and returns it wrapped as an SpsInterstitialAd, or
 * null when the load is skipped or fails. After the spot id and API-level checks, it moves to the
 * main dispatcher and suspends on the Runa SDK's listener-based load. It logs AD_REQUEST before
 * the load, then AD_REQUEST_SUCCESS or AD_REQUEST_ERROR from the listener. A loaded ad is wrapped
 * in RunaInterstitialAd, which logs its own show event.
 */
package jp.co.valvilio.slide.service.ad.interstitial.domain

import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.ErrorState
import com.valvilio.android.ads.runa.InterstitialAd
import com.valvilio.android.ads.runa.InterstitialAdLoadListener
import com.valvilio.android.ads.runa.InterstitialAdSpotData

import javax.inject.Inject
import javax.inject.Singleton

import jp.co.valvilio.slide.service.ad.interstitial.AdRequestError
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAd
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdTrackingKey
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingService

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Keeps no state between loads apart from its injected tracking service. Each call builds its own
 * listener and tracking id.
 */
@Singleton
class LoadRunaInterstitialAdUseCase @Inject constructor(
    private val firebaseTrackingService: FirebaseTrackingService
) {
    /**
     * Returns null for a null or empty spot id and outside the supported API range. In those cases
     * no event is logged.
     */
    suspend fun loadRunaInterstitialAd(context: Context, adSpotId: String?): SpsInterstitialAd? {
        // Runa interstitials are only loaded on API 26 through 34.
        if (adSpotId.isNullOrEmpty() || Build.VERSION.SDK_INT !in 26..34) {
            return null
        }
        // Both the listener and the InterstitialAd.load call are created on the main thread.
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<SpsInterstitialAd?> { continuation ->
                val trackingId = "runa-$adSpotId"
                firebaseTrackingService.logEvent(
                    Bundle().apply {
                        putString("item_id", trackingId.take(100))
                    },
                    SpsInterstitialAdTrackingKey.AD_REQUEST.value
                )
                // The background is Color.Black at 0.8 alpha, packed into an ARGB int. toArgb
                // rounds the alpha to 204, which gives 0xCC000000.
                val adSpotData = InterstitialAdSpotData(
                    adSpotId = adSpotId,
                    adSize = AdSize.ASPECT_FIT,
                    screenBackground = Color.Black.copy(alpha = 0.8f).toArgb()
                )
                // Both listener methods check isActive first. A callback that arrives after the
                // coroutine was cancelled or already resumed is dropped, with no event and no
                // second resume.
                val runaListener = object : InterstitialAdLoadListener() {
                    override fun onLoadFailure(errorState: ErrorState) {
                        if (continuation.isActive) {
                            // This when has no else branch, so it compiles only while these six
                            // cases cover every ErrorState. A new state must be mapped here before
                            // the build passes. TIME_OUT and TRANSITION_ERROR have no counterpart
                            // in the Google mapping.
                            val errorDescription = when (errorState) {
                                ErrorState.UNFILLED -> AdRequestError.NO_FILL
                                ErrorState.FATAL_ERROR -> AdRequestError.FATAL_ERROR
                                ErrorState.NETWORK_ERROR -> AdRequestError.NETWORK_ERROR
                                ErrorState.INTERNAL_ERROR -> AdRequestError.INTERNAL_ERROR
                                ErrorState.TIME_OUT -> AdRequestError.TIME_OUT
                                ErrorState.TRANSITION_ERROR -> AdRequestError.TRANSITION_ERROR
                            }
                            // The same 100-character cut as the request event, applied after the
                            // error value is appended to the tracking id.
                            firebaseTrackingService.logEvent(
                                Bundle().apply {
                                    putString(
                                        "item_id",
                                        "$trackingId-${errorDescription.value}".take(100)
                                    )
                                },
                                SpsInterstitialAdTrackingKey.AD_REQUEST_ERROR.value
                            )
                            // Failure resumes with null, so the caller gets the same result as for
                            // a skipped load.
                            continuation.resume(null)
                        }
                    }

                    override fun onLoadSuccess(interstitialAd: InterstitialAd) {
                        if (continuation.isActive) {
                            firebaseTrackingService.logEvent(
                                Bundle().apply {
                                    putString("item_id", trackingId.take(100))
                                },
                                SpsInterstitialAdTrackingKey.AD_REQUEST_SUCCESS.value
                            )
                            // adSpotId is non-null here, because the isNullOrEmpty check earlier
                            // smart-casts it.
                            continuation.resume(
                                RunaInterstitialAd(
                                    interstitialAd,
                                    adSpotId,
                                    firebaseTrackingService
                                )
                            )
                        }
                    }
                }
                // The load starts only after the listener exists. The listener is the only path
                // that resumes the continuation.
                InterstitialAd.load(
                    context,
                    adSpotData,
                    runaListener
                )
            }
        }
    }
}
