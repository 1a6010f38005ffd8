/*
 * Loads one Google Ad Manager interstitial and returns it to a suspended caller as an
 * SpsInterstitialAd, or null. The single suspend function first rejects a missing unit id and, on
 * newer Android, an unbypassed SDK check. It then switches to the main dispatcher and turns the
 * SDK's callback-based load into a coroutine. Each attempt that passes the checks logs an
 * AD_REQUEST event, then AD_REQUEST_SUCCESS or AD_REQUEST_ERROR from the matching callback. On
 * success the raw ad is wrapped in one of two SpsInterstitialAd classes, chosen by the
 * galmedexAware flag.
 */
package jp.co.valvilio.slide.service.ad.interstitial.domain

import android.content.Context
import android.os.Build
import android.os.Bundle

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

import javax.inject.Inject
import javax.inject.Singleton

import jp.co.valvilio.slide.service.ad.interstitial.AdRequestError
import jp.co.valvilio.slide.service.ad.interstitial.GalmedexMonitorProvider
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAd
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdTrackingKey
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingService

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Held as a single instance by the injector. It keeps no per-request state: its only fields are
 * the two injected services, and every value a load needs lives in locals captured by the callback
 * below.
 */
@Singleton
class LoadGoogleInterstitialAdUseCase @Inject constructor(
    private val firebaseTrackingService: FirebaseTrackingService,
    private val galmedexMonitorProvider: GalmedexMonitorProvider
) {
    /**
     * Suspends until the SDK reports a result. It returns null both when the checks skip the load
     * and when the load fails, so the return value alone cannot tell these two cases apart. A
     * skipped load logs no event, while a failed one logs AD_REQUEST and AD_REQUEST_ERROR.
     */
    suspend fun loadGoogleInterstitialAd(
        context: Context,
        adUnitId: String?,
        bypassSdkCheck: Boolean,
        galmedexAware: Boolean,
        autoDismiss: Boolean,
        autoDismissTime: Int
    ): SpsInterstitialAd? {
        // On API 35 and above the ad is only loaded when the SDK check is bypassed.
        if (adUnitId.isNullOrEmpty() || (!bypassSdkCheck && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)) {
            // An empty string counts as missing, the same as null.
            return null
        }
        // Starts the load on the main thread, which the Google Mobile Ads SDK expects, whatever
        // dispatcher the caller suspends from.
        return withContext(Dispatchers.Main) {
            // The coroutine stays suspended until one of the two callback methods below calls
            // resume.
            suspendCancellableCoroutine<SpsInterstitialAd?> { continuation ->
                val request = AdManagerAdRequest.Builder().build()
                // Example: adUnitId "abc" gives "gam-abc". The same id is shared by the request,
                // success and error events.
                val trackingId = "gam-$adUnitId"
                firebaseTrackingService.logEvent(
                    Bundle().apply {
                        // take(100) cuts the value to at most 100 characters, the limit Firebase
                        // Analytics sets for a parameter value.
                        putString("item_id", trackingId.take(100))
                    },
                    SpsInterstitialAdTrackingKey.AD_REQUEST.value
                )
                AdManagerInterstitialAd.load(
                    context,
                    adUnitId,
                    request,
                    object : AdManagerInterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // Maps the SDK's integer error code to the app's error enum. Any code
                            // not listed here becomes UNKNOWN.
                            val errorDescription = when (adError.code) {
                                AdRequest.ERROR_CODE_INTERNAL_ERROR -> AdRequestError.INTERNAL_ERROR
                                AdRequest.ERROR_CODE_INVALID_REQUEST -> AdRequestError.INVALID_REQUEST
                                AdRequest.ERROR_CODE_NETWORK_ERROR -> AdRequestError.NETWORK_ERROR
                                AdRequest.ERROR_CODE_NO_FILL -> AdRequestError.NO_FILL
                                AdRequest.ERROR_CODE_APP_ID_MISSING -> AdRequestError.APP_ID_MISSING
                                AdRequest.ERROR_CODE_MEDIATION_NO_FILL -> AdRequestError.MEDIATION_NO_FILL
                                AdRequest.ERROR_CODE_REQUEST_ID_MISMATCH -> AdRequestError.REQUEST_ID_MISMATCH
                                AdRequest.ERROR_CODE_INVALID_AD_STRING -> AdRequestError.INVALID_AD_STRING
                                else -> AdRequestError.UNKNOWN
                            }
                            // The error value is appended before the 100-character cut. A no-fill
                            // on "abc" yields "gam-abc-" plus NO_FILL's value, and a long unit id
                            // can push that suffix past the limit, where it is cut off.
                            firebaseTrackingService.logEvent(
                                Bundle().apply {
                                    putString(
                                        "item_id",
                                        "$trackingId-${errorDescription.value}".take(100)
                                    )
                                },
                                SpsInterstitialAdTrackingKey.AD_REQUEST_ERROR.value
                            )
                            // Failure resumes with null instead of throwing, so the caller's
                            // coroutine carries on normally.
                            continuation.resume(null)
                        }

                        override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                            firebaseTrackingService.logEvent(
                                Bundle().apply {
                                    putString("item_id", trackingId.take(100))
                                },
                                SpsInterstitialAdTrackingKey.AD_REQUEST_SUCCESS.value
                            )
                            // Only galmedexAware chooses the wrapper. bypassSdkCheck is passed on
                            // as isGalmedexTest, and this use case goes in as
                            // fetchInterstitialAdUseCase.
                            continuation.resume(
                                if (galmedexAware) {
                                    // Besides the ad, this wrapper gets this singleton, the
                                    // caller's context and the flags under its own parameter
                                    // names: galmedexAware as useCache, autoDismiss as
                                    // enableDebug, bypassSdkCheck as showInline and
                                    // autoDismissTime as retryCount. useCache is always true here,
                                    // because this branch runs only when galmedexAware is true.
                                    GalmedexAwareGamInterstitialAd(
                                        ad = interstitialAd,
                                        adUnitId = adUnitId,
                                        firebaseTrackingService = firebaseTrackingService,
                                        galmedexMonitor = galmedexMonitorProvider.galmedexMonitor,
                                        loadGoogleInterstitialAdUseCase = this@LoadGoogleInterstitialAdUseCase,
                                        useCache = galmedexAware,
                                        enableDebug = autoDismiss,
                                        showInline = bypassSdkCheck,
                                        context = context,
                                        retryCount = autoDismissTime
                                    )
                                } else {
                                    // This plain wrapper gets only the ad, its unit id and the
                                    // tracking service. None of the flags reach it.
                                    GamInterstitialAd(
                                        ad = interstitialAd,
                                        adUnitId = adUnitId,
                                        firebaseTrackingService = firebaseTrackingService
                                    )
                                }
                            )
                        }
                    }
                )
            }
        }
    }
}
