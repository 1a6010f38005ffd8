/*
 * Claims engagement points for an ad and reports the outcome as an EngagementStatus. It uses a
 * Volley point request when the web SDK is off, and coreSdk.postPoint otherwise. On both paths,
 * granted points also record an ENGAGEMENT action through trackAction, with the points passed as a
 * string. A refusal becomes POINTS_NOT_AWARDED. Errors and exceptions become NETWORK_ERROR.
 */
package jp.co.valvilio.slide.service.tracking

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response

import jp.co.valvilio.api.sps.generic.tracking.request.GenericTrackingPointRequest
import jp.co.valvilio.api.sps.generic.tracking.response.GenericTrackingPointResult
import jp.co.valvilio.api.sps.slide.logging.model.type.LoggingAdsActionType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.TrackingActionType
import jp.co.valvilio.slide.feature.home.splash.EngagementStatus

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun trackEng(
    network: AdTrackingServiceNetwork,
    ad: SlideAdModel,
    adPosition: String,
    points: Int,
    screenType: ScreenType
): EngagementStatus {
    if (!network.config.useWebSdk) {
        // The return makes the web SDK path below unreachable whenever the legacy path is taken.
        return suspendCoroutine { cont ->
            val retryPolicy = DefaultRetryPolicy(
                2500,
                3,
                1.3f
            )

            try {
                GenericTrackingPointRequest.Builder(
                    ad.genericId,
                    ad.genericServerTracking,
                    LoggingAdsActionType.ENGAGEMENT,
                    20
                ).build(
                    Response.Listener<GenericTrackingPointResult> {
                        // trackAction runs before the continuation resumes, so SUCCESSFUL is only
                        // delivered after the action has been recorded.
                        cont.resume(
                            if (it.pointsGranted) {
                                network.trackAction(
                                    TrackingActionType.ENGAGEMENT,
                                    adPosition,
                                    "$points",
                                    ad,
                                    screenType,
                                    isCachedLog = false
                                )
                                EngagementStatus.SUCCESSFUL
                            } else {
                                EngagementStatus.POINTS_NOT_AWARDED
                            }
                        )
                    },
                    Response.ErrorListener {
                        cont.resume(
                            EngagementStatus.NETWORK_ERROR
                        )
                    }
                ).apply {
                    this.retryPolicy = retryPolicy
                }.also { request ->
                    network.requestQueue.add(request)
                }
            } catch (e: Throwable) {
                // Failures while building or queuing the request still resume the continuation,
                // here with NETWORK_ERROR.
                cont.resume(EngagementStatus.NETWORK_ERROR)
            }
        }
    }

    return try {
        // Exceptions thrown by postPoint or trackAction are caught below and reported as
        // NETWORK_ERROR.
        val response = network.coreSdk.postPoint(
            ad.genericId,
            "android",
            ad.genericServerTracking
        )

        if (response.pointsGranted) {
            network.trackAction(
                TrackingActionType.ENGAGEMENT,
                adPosition,
                "$points",
                ad,
                screenType,
                isCachedLog = false
            )
            EngagementStatus.SUCCESSFUL
        } else {
            EngagementStatus.POINTS_NOT_AWARDED
        }
    } catch (e: Exception) {
        EngagementStatus.NETWORK_ERROR
    }
}
