/*
 * Exposes three omikuji backend calls as suspend functions by bridging Volley callbacks into
 * coroutines: play, user status and history. Each method switches to the IO dispatcher, suspends,
 * and adds one request to the shared RequestQueue. It then resumes with the parsed response, or
 * throws the error handed to the error listener. Play is a POST with a JSON body. Status and
 * history are GETs, and only status carries a platform value.
 */
package jp.co.valvilio.slide.feature.omikuji.data

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.google.gson.Gson
import javax.inject.Inject
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.slide.omikuji.request.SlideOmikujiHistoryRequest
import jp.co.valvilio.api.sps.slide.omikuji.request.SlideOmikujiPlayRequest
import jp.co.valvilio.api.sps.slide.omikuji.request.SlideOmikujiUserStatusRequest
import jp.co.valvilio.api.sps.slide.omikuji.response.SlideOmikujiHistory
import jp.co.valvilio.api.sps.slide.omikuji.response.SlideOmikujiPlayResponse
import jp.co.valvilio.api.sps.slide.omikuji.response.SlideOmikujiUserStatusResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * All three calls go through this single injected queue, so they share its threads and callback
 * delivery.
 */
class OmikujiApiDataSource @Inject constructor(
    private val requestQueue: RequestQueue
) : OmikujiDataSource {

    /**
     * withContext(IO) only decides where the request is built and enqueued. The result arrives
     * through the listener on the queue's delivery thread and is passed back into this coroutine
     * by resume.
     */
    override suspend fun playOmikuji(): SlideOmikujiPlayResponse = withContext(Dispatchers.IO) {
        // Suspends until Volley calls either the success or the error listener for the request.
        // Each listener resumes the continuation once.
        suspendCoroutine { continuation ->
            val listener = Response.Listener<SlideOmikujiPlayResponse> { response ->
                continuation.resume(response)
            }

            val errorListener = Response.ErrorListener { error ->
                continuation.resumeWithException(error)
            }

            // Sent uppercase here, while fetchUserStatus sends "Android" in mixed case.
            val platform = "ANDROID"
            val url = SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_LOTTERY_OMIKUJI_PLAY)
            // Gson turns the single-entry map into the body {"platform":"ANDROID"}.
            val body = Gson().toJson(mapOf("platform" to platform))

            SlideOmikujiPlayRequest.Builder()
            requestQueue.add(
                SlideOmikujiPlayRequest(
                    BaseRequest.Settings(Request.Method.POST, url),
                    body,
                    listener,
                    errorListener
                )
            )
        }
    }

    /**
     * Returns the user's omikuji status. A failed request surfaces as the exception passed to the
     * error listener.
     */
    override suspend fun fetchUserStatus(): SlideOmikujiUserStatusResponse =
        withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                val listener = Response.Listener<SlideOmikujiUserStatusResponse> { response ->
                    continuation.resume(response)
                }

                val errorListener = Response.ErrorListener { error ->
                    continuation.resumeWithException(error)
                }

                SlideOmikujiUserStatusRequest.Builder()
                val settings = BaseRequest.Settings(
                    Request.Method.GET,
                    SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_LOTTERY_OMIKUJI_USER_STATUS)
                )
                // Since this is a GET, platform is attached through the request settings rather
                // than in a body.
                settings.setGetParam("platform", "Android")
                requestQueue.add(
                    SlideOmikujiUserStatusRequest(
                        settings,
                        listener,
                        errorListener
                    )
                )
            }
        }

    /**
     * The listener is typed as List<SlideOmikujiHistory>, so the request class has to deliver the
     * parsed list directly.
     */
    override suspend fun fetchHistory(): List<SlideOmikujiHistory> = withContext(Dispatchers.IO) {
        suspendCoroutine { continuation ->
            val listener = Response.Listener<List<SlideOmikujiHistory>> { response ->
                continuation.resume(response)
            }

            val errorListener = Response.ErrorListener { error ->
                continuation.resumeWithException(error)
            }

            SlideOmikujiHistoryRequest.Builder()
            val settings = BaseRequest.Settings(
                Request.Method.GET,
                SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_LOTTERY_OMIKUJI_HISTORY)
            )
            // No parameters are added to these settings, so, unlike user status, the history call
            // sends no platform value.
            requestQueue.add(SlideOmikujiHistoryRequest(settings, listener, errorListener))
        }
    }
}
