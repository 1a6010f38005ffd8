/*
 * Reports a tutorial engagement and suspends until an EngagementStatus is known. When the mock
 * service holds no mocked status, a Volley tracking request goes onto the shared requestQueue and
 * its listeners resume the coroutine. Otherwise the mocked flag is turned straight into a status
 * without any network call.
 */
package jp.co.valvilio.slide.service.tracking

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import jp.co.valvilio.api.sps.generic.tracking.request.GenericTrackingPointRequest
import jp.co.valvilio.api.sps.generic.tracking.response.GenericTrackingPointResult
import jp.co.valvilio.slide.domain.showMessage
import jp.co.valvilio.slide.feature.home.splash.EngagementStatus
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun AdTrackingServiceNetwork.trackTutorialEng(
    tutorialId: Int
): EngagementStatus = suspendCoroutine {
    // 3 means no mocked status: send the real request
    val flag = mockService.getInt(3, "splashEngagementStatus")
    if (flag == 3) {
        // Only tutorial ids 1 and 2 have a payload. Any other id still sends a request, but with
        // an empty payload.
        val payload = when(tutorialId) {
            1 -> "eyJ0eSI6InR1dG9yaWFsIiwiaWQiOiIxIn0"
            2 -> "eyJ0eSI6InR1dG9yaWFsIiwiaWQiOiIyIn0"
            else -> ""
        }

        GenericTrackingPointRequest.Builder(payload, null, null, 30).build(
            Response.Listener<GenericTrackingPointResult> { result ->
                if (result.pointsGranted) {
                    showMessage(context, "log result:[egg]true")
                    it.resume(EngagementStatus.SUCCESSFUL)
                } else {
                    showMessage(context, "log result:[egg]false")
                    it.resume(EngagementStatus.POINTS_NOT_AWARDED)
                }
            },
            Response.ErrorListener { err ->
                it.resume(EngagementStatus.NETWORK_ERROR)
            }
        ).apply {
            // Volley's DefaultRetryPolicy takes an initial timeout of 2500 ms, up to 3 retries and
            // a 1.3 backoff multiplier, so the timeout grows 2500 → 5750 → 13225 → about 30400 ms.
            setRetryPolicy(DefaultRetryPolicy(2_500, 3, 1.3f))
            // The request is only queued here. The coroutine stays suspended until one of the
            // listeners above runs.
            requestQueue.add(this)
        }
    } else {
        // Mocked flags map as follows: 0 gives SUCCESSFUL, 1 gives POINTS_NOT_AWARDED, and any
        // other value except 3 gives NETWORK_ERROR.
        it.resume(when (flag) {
            0 -> {
                showMessage(context, "log result:[egg]true")
                EngagementStatus.SUCCESSFUL
            }
            1 -> {
                showMessage(context, "log result:[egg]false")
                EngagementStatus.POINTS_NOT_AWARDED
            }
            else -> EngagementStatus.NETWORK_ERROR
        })
    }
}
