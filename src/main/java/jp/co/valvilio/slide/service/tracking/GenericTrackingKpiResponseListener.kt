/*
 * Turns a Volley success callback into a coroutine result: onResponse converts the KPI result with
 * toSlideLoggingAdsListResponse and resumes the stored continuation, so the suspended caller
 * receives that value.
 */
package jp.co.valvilio.slide.service.tracking

import com.android.volley.Response

import jp.co.valvilio.api.sps.generic.tracking.response.GenericTrackingKpiResult

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Kpi listener to handle server callbacks.
 */
class AdTrackingServiceNetworkSendLoggingAdListListener<T>(
    val continuation: Continuation<Any?>
) : Response.Listener<GenericTrackingKpiResult> {
    override fun onResponse(response: GenericTrackingKpiResult) {
        continuation.resume(response.toSlideLoggingAdsListResponse())
    }
}
