/*
 * Sends KPI events to the generic tracking endpoint through Volley and returns the outcome as a
 * Result. It sizes a retry policy from the event count and refuses the call when the user is not
 * authenticated. It serializes the events to JSON and builds a POST with a platform header. It
 * then suspends until Volley calls back.
 */
package co.jp.valvilio.slide.analytics.generic.data.api

import co.jp.valvilio.slide.core.user.auth.AuthStateHolder
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import javax.inject.Inject
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi
import jp.co.valvilio.api.sps.generic.tracking.request.GenericTrackingKpiRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenericTrackingApiImpl @Inject constructor(
        private val requestQueue: RequestQueue,
        private val authStateHolder: AuthStateHolder
) : GenericTrackingApi {

    override suspend fun postKpiTrackingEvents(events: List<GenericTrackingKpi>): Result<Unit> = withContext(Dispatchers.IO) {
        // Initial timeout grows by 2500 ms for every started block of 10 events
        val maxRetryAttempts = events.size / 10 + 1
        // Volley retries up to 3 more times and grows the timeout by 1.3 times its current value
        // each time, so 2500 ms becomes 5750 ms.
        val retryPolicy = DefaultRetryPolicy(maxRetryAttempts * 2500, 3, 1.3f)

        // The check runs before any JSON or network work, so a logged-out user gets a failure
        // without a request.
        if (!authStateHolder.isAuthenticated()){
            return@withContext Result.failure<Unit>(Exception("User is not logged in"))
        }

        GenericTrackingKpiRequest.GenericBuilder(events)
        // Converts the List<GenericTrackingKpi> to a Map keyed "event1", "event2", ...
        val mapEvents = mapOf("events" to events.mapIndexed { i, event ->
            "event${i + 1}" to event
        }.toMap())
        // Produces {"events":{"event1":{...},...}} and an empty list gives {"events":{}}; HTML
        // escaping is off, so characters like < and & stay literal.
        val str = GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(mapEvents)
        val settings = BaseRequest.Settings(com.android.volley.Request.Method.POST, SlideConfig.getUrl(SlideConfig.SlideUrl.URL_GENERIC_TRACKING_KPI))
        settings.setHeader("X-Screen-Platform", "Android")
        // Any response counts as success and its body is ignored; a VolleyError after all retries
        // becomes a failed Result.
        return@withContext suspendCoroutine<Result<Unit>> { continuation ->
            val request = GenericTrackingKpiRequest(
                    settings,
                    str,
                    Response.Listener {
                        continuation.resume(Result.success(Unit))
                    },
                    Response.ErrorListener { error: VolleyError -> continuation.resume(Result.failure(error)) }
            )
            // The policy is set before the request is queued, because the queue may start
            // dispatching as soon as it is added.
            request.setRetryPolicy(retryPolicy)
            requestQueue.add(request)
        }
    }
}
