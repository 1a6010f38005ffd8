/*
 * Talks to a settings server through a shared Volley queue: a blocking version check plus two
 * suspending calls on the same phone fast-pass URL. The version check queues a GET for a JSON file
 * and waits on a RequestFuture until the response or an error arrives. The fast-pass calls switch
 * to the IO dispatcher, queue a request and suspend until a Volley listener resumes them with
 * Success or Error. Every request carries the same tag, taken from this instance's creation time.
 */
package jp.co.valvilio.slide.common.setting

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.RequestFuture

import javax.inject.Inject
import javax.inject.Named

import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.slide.user.request.SlideUserUpdatePhoneFastForwardRequest
import jp.co.valvilio.api.sps.slide.user.request.SlideUserVerifyPhoneFastForwardRequest
import jp.co.valvilio.slide.common.async.BaseAsyncService
import jp.co.valvilio.slide.domain.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmField

class SettingServiceNetwork
@Inject constructor(
    private val requestQueue: RequestQueue
) : BaseAsyncService(), SettingService {
    // Used as the tag of every request sent by this service
    private val createdAtMillis: Long = System.currentTimeMillis()
    // Set by field injection after construction and read on each compute call, so it stays false
    // and production is used until injection runs.
    @Inject
    @Named("staging")
    @JvmField
    var isStaging = false
    // The getter builds a new task object on every access.
    override val checkVersionTask: BaseAsyncRequest<VersionModel>
        get() = object : BaseAsyncRequest<VersionModel>() {
            override fun compute(): VersionModel {
                val future = RequestFuture.newFuture<VersionModel>()
                val url: String = if (isStaging) {
                    "https://stg-screen.app.example/static/android/version_v2.json"
                } else {
                    "https://screen.app.example/static/android/version_v2.json"
                }
                val request = VersionSettingRequest(
                        BaseRequest.Settings(Request.Method.GET, url), future, future)
                request.tag = createdAtMillis.toString()
                // Caching is turned off in both the BaseRequest strategy and Volley itself.
                request.cachingStrategy = BaseRequest.CachingStrategy.NEVER
                request.setShouldCache(false)
                requestQueue.add(request)
                // Blocks the calling thread with no timeout; a Volley error surfaces as an
                // exception thrown from get rather than as a returned value.
                return future.get()
            }
        }

    // loadSettings sends the POST update, while saveSettings sends the GET check.
    override suspend fun loadSettings(): Result<Boolean?, VolleyError> = withContext(Dispatchers.IO) {
        updateFastPass()
    }

    override suspend fun saveSettings(): Result<Boolean?, VolleyError> = withContext(Dispatchers.IO) {
        checkFastPass()
    }

    // Suspends until one of the two listeners resumes the continuation, giving Success with the
    // parsed Boolean, which may be null, or Error with the VolleyError.
    private suspend fun updateFastPass(): Result<Boolean?, VolleyError> =
        suspendCoroutine { continuation ->

            val listener: Response.Listener<Boolean?> = Response.Listener {
                continuation.resume(Result.Success(it))
            }

            val errorListener: Response.ErrorListener = Response.ErrorListener {
                continuation.resume(Result.Error(it))
            }

            // The body is {"action":"apply"}; putting a constant string is not expected to throw,
            // so a JSONException is rethrown as an AssertionError.
            val body = try {
                JSONObject().apply { put("action", "apply") }
            } catch (e: JSONException) {
                throw AssertionError(e)
            }
            val request = SlideUserUpdatePhoneFastForwardRequest(BaseRequest.Settings(Request.Method.POST,
                    SlideConfig.getVersionedUrl(
                            SlideConfig.SlideUrl.URL_USERS_PHONE_FASTPASS,
                            SlideConfig.Version.DEFAULT)),
                    body.toString(), listener, errorListener)
            request.tag = createdAtMillis.toString()
            requestQueue.add(request)
        }

    private suspend fun checkFastPass(): Result<Boolean?, VolleyError> =
        suspendCoroutine { continuation ->
            val listener: Response.Listener<Boolean?> = Response.Listener {
                continuation.resume(Result.Success(it))
            }

            val errorListener: Response.ErrorListener = Response.ErrorListener {
                continuation.resume(Result.Error(it))
            }

            // The GET carries an empty JSON object, "{}", as its body string.
            val request = SlideUserVerifyPhoneFastForwardRequest(BaseRequest.Settings(Request.Method.GET,
                    SlideConfig.getVersionedUrl(
                            SlideConfig.SlideUrl.URL_USERS_PHONE_FASTPASS,
                            SlideConfig.Version.DEFAULT)
            ), JSONObject().toString(), listener, errorListener)
            request.tag = createdAtMillis.toString()
            requestQueue.add(request)
        }
}
