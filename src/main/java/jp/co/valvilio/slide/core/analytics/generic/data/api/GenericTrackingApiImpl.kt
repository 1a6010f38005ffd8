/*
 * Posts a batch of KPI events over Volley and turns the callback result into a suspending Result.
 * The work runs on the IO dispatcher. It fails at once when the user is not logged in. Otherwise
 * it builds the JSON body, queues a POST with a size-based retry policy, and suspends until a
 * response listener resumes it.
 */
package jp.co.valvilio.slide.core.analytics.generic.data.api

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.google.gson.GsonBuilder

import javax.inject.Inject

import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi
import jp.co.valvilio.api.sps.generic.tracking.request.GenericTrackingKpiRequest
import jp.co.valvilio.slide.core.user.auth.AuthStateHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GenericTrackingApiImpl @Inject constructor(
    private val requestQueue: RequestQueue,
    private val authStateHolder: AuthStateHolder
) : GenericTrackingApi {
    override suspend fun postKpiTrackingEvents(events: List<GenericTrackingKpi>): Result<Unit> {
        return withContext(Dispatchers.IO) {
            // The timeout grows by 2500 ms for each full ten events, using integer division. For 9
            // events, 1 + 9/10 = 1, giving 2500 ms. For 25 events, 1 + 25/10 = 3, giving 7500 ms.
            // The request allows 3 retries with a 1.3 backoff multiplier.
            val defaultRetryPolicy: DefaultRetryPolicy =
                DefaultRetryPolicy(
                    2500 * (1 + events.size / 10),
                    3,
                    1.3f
                )
            // Uses != true so that a null login state also counts as logged out. In that case no
            // request is queued.
            if (authStateHolder.isLoggedIn() != true) {
                return@withContext Result.failure<Unit>(Exception("User is not logged in"))
            }
            // Suspends until either the success listener or the error listener resumes it with the
            // matching Result.
            suspendCoroutine<Result<Unit>> { continuation ->
                GenericTrackingKpiRequest.GenericBuilder(events)
                // Keys start at 1 and keep list order. For example, two events become
                // {"events":{"event1":…,"event2":…}}.
                val requestMap = events.mapIndexed { index, event ->
                    "event${index + 1}" to event
                }.toMap()
                val map = mapOf("events" to requestMap)
                val json = GsonBuilder().disableHtmlEscaping().create().toJson(map)
                val settings = BaseRequest.Settings(
                    Request.Method.POST,
                    SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_GENERIC_TRACKING_KPI)
                )
                settings.setHeader("X-Screen-Platform", "Android")
                val request = GenericTrackingKpiRequest(
                    settings,
                    json,
                    { continuation.resume(Result.success(Unit)) },
                    { continuation.resume(Result.failure(it)) }
                ).apply {
                    setRetryPolicy(defaultRetryPolicy)
                }
                // Volley runs the request asynchronously. The coroutine stays suspended until a
                // listener fires.
                requestQueue.add(request)
            }
        }
    }
}
