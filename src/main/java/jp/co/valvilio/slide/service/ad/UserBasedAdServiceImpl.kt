/*
 * Builds each user-based ad request through its builder, wraps the callbacks in adapters, adds the
 * request to the injected Volley queue and returns it. Each request type passes its own pair of
 * integer codes to the adapters. The constructor makes sure the shared AdStatusPref instance
 * exists before any request is built. The check request gets a short timeout with no retries, and
 * its success listener also receives this service and the ad id.
 */
package jp.co.valvilio.slide.service.ad

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import jp.co.valvilio.api.slide.io.SlideUserBasedAdCheckRequest
import jp.co.valvilio.api.slide.io.SlideUserBasedAdLogRequest
import jp.co.valvilio.api.slide.io.SlideUserBasedAdPointRequest
import jp.co.valvilio.api.slide.io.SlideUserBasedAdSetupRequest
import jp.co.valvilio.slide.common.AdStatusPref
import jp.co.valvilio.slide.common.util.ListenerAdapter
import kotlin.math.floor
import unnamed.ActivityResponseCallback
import unnamed.CheckResponseListener
import unnamed.ErrorListenerAdapter
import unnamed.LockscreenAdsTransform

class UserBasedAdServiceImpl @Inject constructor(context: Context, mQueue: RequestQueue) : UserBasedAdService {

    companion object {
        /**
         * Used as the retry count in the check request's retry policy.
         */
        const val ZERO = 0
    }

    val requestQueue: RequestQueue = mQueue
    private val adStatusPref: AdStatusPref?

    init {
        if (AdStatusPref.instance == null) {
            AdStatusPref.instance = AdStatusPref(context)
        }
        adStatusPref = AdStatusPref.instance
    }

    /**
     * Targets 23:59:59.999 today in the default time zone and returns the whole seconds left; for
     * example, at 23:00:00.000 the difference is 3,599,999 ms, which gives 3599. The Long division
     * already truncates, so floor does not change the result.
     */
    private fun getSecondsToEndOfDay(): Long {
        val now = System.currentTimeMillis()
        val midnightTonight = Calendar.getInstance(TimeZone.getDefault()).apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }.timeInMillis

        val diff = midnightTonight - now

        return floor((diff / 1000).toDouble()).toLong() // Round time down NOT up
    }

    override fun createLogRequest(
        adId: String,
        action: String,
        listener: LockscreenAdsTransform,
        errorListener: LockscreenAdsTransform
    ): SlideUserBasedAdLogRequest {
        // Log requests use adapter codes 2 for success and 4 for error.
        val request = SlideUserBasedAdLogRequest.Builder(adId, action)
            .build(ListenerAdapter(listener, 2), ErrorListenerAdapter(errorListener, 4))
        requestQueue.add(request)
        return request
    }

    override fun createSetupRequest(
        adId: String,
        secretKey: String,
        listener: ActivityResponseCallback,
        errorListener: ActivityResponseCallback
    ): SlideUserBasedAdSetupRequest {
        val request = SlideUserBasedAdSetupRequest.Builder(adId, secretKey)
            .build(ListenerAdapter(listener, 1), ErrorListenerAdapter(errorListener, 3))
        requestQueue.add(request)
        return request
    }

    override fun createPointRequest(
        adId: String,
        secretKey: String,
        listener: ActivityResponseCallback,
        errorListener: ActivityResponseCallback
    ): SlideUserBasedAdPointRequest {
        val builder = SlideUserBasedAdPointRequest.Builder(adId)
        // The secret key is set on the builder after construction, unlike setup, which passes it
        // to the builder constructor.
        builder.key = secretKey
        val request = builder.build(ListenerAdapter(listener, 3), ErrorListenerAdapter(errorListener, 6))
        requestQueue.add(request)
        return request
    }

    override fun createCheckRequest(
        adId: String,
        checkType: SlideUserBasedAdCheckRequest.CheckType,
        listener: ActivityResponseCallback,
        errorListener: ActivityResponseCallback
    ): SlideUserBasedAdCheckRequest {
        val builder = SlideUserBasedAdCheckRequest.Builder(adId, checkType)
        // Check requests are sent without a key.
        builder.key = null
        // Instead of a ListenerAdapter, success goes to a CheckResponseListener, which receives
        // the callback, the check type, this service and the ad id.
        val request = builder.build(
            CheckResponseListener(listener, checkType, this@UserBasedAdServiceImpl, adId),
            ErrorListenerAdapter(errorListener, 5)
        )
        // 1.5 second timeout, no retries.
        request.setRetryPolicy(DefaultRetryPolicy(1500, ZERO, 2f))
        // The retry policy is set before the request is queued, so the queue sees it from the
        // first attempt.
        requestQueue.add(request)
        return request
    }
}
