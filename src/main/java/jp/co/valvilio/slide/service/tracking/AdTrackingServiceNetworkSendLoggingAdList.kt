/*
 * Sends a batch of ad logging records and suspends until a result is known, returning null on
 * failure. When the config turns the web SDK off, the records go out as a Volley request on the
 * network's request queue. Otherwise they go through the core SDK's logKpi. Both paths first fill
 * any empty genericId from getTrackingPayload(adId) and drop ads whose id is still empty. Cached
 * logs are never sent on either path.
 */
package jp.co.valvilio.slide.service.tracking

import android.os.Build

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.google.firebase.crashlytics.FirebaseCrashlytics

import jp.co.valvilio.api.sps.generic.tracking.request.GenericTrackingKpiRequest
import jp.co.valvilio.api.sps.slide.logging.model.SlideLoggingAd
import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingAdsListResponse

import timber.log.Timber

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun sendLoggingAdList(
    network: AdTrackingServiceNetwork,
    isCachedLog: Boolean,
    adTrackingList: List<SlideLoggingAd>
): SlideLoggingAdsListResponse? {
    if (!network.config.useWebSdk) {
        return sendLegacyLoggingAdList(
            network,
            isCachedLog,
            adTrackingList
        )
    }

    // Any exception from getTrackingPayload, the mapping or logKpi makes the result null instead
    // of propagating.
    return try {
        // Cached logs skip sending entirely but still get the empty success response below.
        if (!isCachedLog) {
            adTrackingList.map { ad ->
                if (ad.genericId.isEmpty()) {
                    ad.copy(genericId = getTrackingPayload(ad.adId))
                } else {
                    ad
                }
            }.filter { it.genericId.isNotEmpty() }.ifEmpty { null }?.also {
                network.coreSdk.logKpi(it.map { it.toKpiTrackingModel() })
            }
        }
        // Success is an empty result map, whether the batch was sent or skipped, so callers can
        // tell it apart from the null failure result.
        SlideLoggingAdsListResponse(mapOf())
    } catch (e: Exception) {
        null
    }
}

private suspend fun sendLegacyLoggingAdList(
    network: AdTrackingServiceNetwork,
    isCachedLog: Boolean,
    adTrackingList: List<SlideLoggingAd>
): SlideLoggingAdsListResponse? = suspendCoroutine<SlideLoggingAdsListResponse?> { cont ->
    try {
        // Timeout grows with every started batch of 10 ads
        val maxTimeout =
            2500 * (1 + (adTrackingList.size / 10))
        val event = adTrackingList.map { ad ->
            if (ad.genericId.isEmpty()) {
                ad.copy(genericId = getTrackingPayload(ad.adId))
            } else {
                ad
            }
        }.filter { it.genericId.isNotEmpty() }

        val isLoggedIn = network.userSession.isLoggedIn()

        // With maxTimeout, 25 ads give 2500 * (1 + 25 / 10) = 7500 ms as the initial timeout, with
        // up to 3 retries and a backoff multiplier of 1.3.
        val retryPolicy = DefaultRetryPolicy(
            maxTimeout,
            3,
            1.3f
        )

        if (isCachedLog) {
            // Builds keys event1..eventN, one per ad that kept a genericId, so 3 surviving ads
            // give event1, event2 and event3, each Result(false, false). No request is made.
            val resultMap = event.mapIndexed { index, _ -> "event${index + 1}" to SlideLoggingAdsListResponse.Result(false, false) }.toMap()
            cont.resume(SlideLoggingAdsListResponse(resultMap))
        } else {
            if (isLoggedIn) {
                GenericTrackingKpiRequest.Builder(
                    event,
                    network.extraParams(),
                    Build.VERSION.SDK_INT.toFloat()
                )
                    .build(
                        Response.Listener<SlideLoggingAdsListResponse> { cont.resume(it) },
                        Response.ErrorListener { cont.resume(null) }
                    ).apply {
                        this.retryPolicy = retryPolicy
                    }.also { request ->
                        network.requestQueue.add(request)
                    }
            } else {
                // A user who is not logged in gets null without any request being queued.
                cont.resume(null)
            }
        }
    } catch (e: Throwable) {
        // Every failure path resumes the continuation exactly once, so the suspended caller never
        // hangs.
        Timber.d(e)
        FirebaseCrashlytics.getInstance().recordException(e)
        cont.resume(null)
    }
}
