/*
 * Builds Volley requests for the user-based ad endpoints (setup, event log, check and points),
 * each from a SlideConfig URL plus query parameters, and adds them to the injected RequestQueue.
 * Results reach the caller's ResultCallback objects through wrapper handlers, while the log
 * request goes only to log handlers. No method waits for a response: each returns once its request
 * is queued. The only shared state is the AdStatusPref singleton read at construction.
 */
package jp.co.valvilio.slide.common.user.data

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import javax.inject.Inject
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.slide.user.request.SlideUserBasedAdCheckRequest
import jp.co.valvilio.api.sps.slide.user.request.SlideUserBasedAdLogRequest
import jp.co.valvilio.api.sps.slide.user.request.SlideUserBasedAdPointRequest
import jp.co.valvilio.api.sps.slide.user.request.SlideUserBasedAdSetupRequest
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.prefs.AdStatusPref
import unnamed.CheckResponseHandler
import unnamed.ForwardingErrorHandler
import unnamed.ForwardingResponseHandler
import unnamed.LogResponseHandler
import unnamed.ResultCallback

class UserBasedAdServiceImpl @Inject constructor(context: Context, private val requestQueue: RequestQueue) : UserBasedAdService {
    /**
     * Holds the process-wide AdStatusPref; nullable because it is read from the shared instance
     * field.
     */
    private val adStatusPref: AdStatusPref?

    init {
        // Creates the shared AdStatusPref only on the first construction; later instances reuse
        // it.
        if (AdStatusPref.instance == null) {
            AdStatusPref.instance = AdStatusPref(context)
        }
        adStatusPref = AdStatusPref.instance
    }

    override fun setupUserBasedAd(adId: String, secretKey: String, listener: ResultCallback, errorListener: ResultCallback) {
        // The integer passed to each forwarding or log handler is different in every method here.
        val onSuccessListener = ForwardingResponseHandler(listener, 1)
        val localErrorListener = ForwardingErrorHandler(errorListener, 4)

        val settings = BaseRequest.Settings(0,
                SlideConfig.getUrl(
                        SlideConfig.SlideUrl.URL_USER_BASED_ADS_SETUP
                )).apply {
            // The ad ID and secret key go in the query string as adId and key.
            setGetParam("adId", adId)
            setGetParam("key", secretKey)
        }

        val request = SlideUserBasedAdSetupRequest(
                settings,
                onSuccessListener,
                localErrorListener
        )
        requestQueue.add(request)
    }

    override fun logAdEvent(adId: String, action: String) {
        val listener = LogResponseHandler(23)

        val responseError = LogResponseHandler(24)
        val settings = BaseRequest.Settings(0,
                SlideConfig.getUrl(
                        SlideConfig.SlideUrl.URL_USER_BASED_ADS_LOG
                )).apply {
            setGetParam("adId", adId)
            setGetParam("action", action)
        }

        val request = SlideUserBasedAdLogRequest(
                settings,
                listener,
                responseError
        )
        requestQueue.add(request)
    }

    override fun checkUserBasedAd(adId: String, ad: SlideAdModel?, checkType: SlideUserBasedAdCheckRequest.CheckType, listener: ResultCallback, errorListener: ResultCallback): BaseRequest {
        val builder = SlideUserBasedAdCheckRequest.Builder().apply {
            userId = null
        }

        // Besides the caller's listener, the success handler receives the check type, this service
        // and the ad ID.
        val onSuccessListener = CheckResponseHandler(listener, checkType, this, adId)
        val localErrorListener = ForwardingErrorHandler(errorListener, 5)

        val userId: String?  = builder.userId

        //noinspection ConstantConditions
        if (checkType == null) {
            throw IllegalArgumentException("Required parameter 'checkType' is not set")
        }

        val settings = BaseRequest.Settings(0,
                SlideConfig.getUrl(
                        SlideConfig.SlideUrl.URL_USER_BASED_ADS_CHECK
                )).apply {
            // checkType is sent as its numeric value, and key is added only when the builder's
            // userId is non-null.
            setGetParam("adId", adId)
            setGetParam("checkType", checkType.value.toString())
            userId?.let {
                setGetParam("key", it)
            }
        }

        val request = SlideUserBasedAdCheckRequest(settings,
                onSuccessListener,
                localErrorListener)
        // Volley retry policy with a 1500 ms timeout, 0 retries and backoff 2, so the check is
        // tried once and fails after about 1.5 s without a reply; the multiplier only matters for
        // retries.
        request.setRetryPolicy(DefaultRetryPolicy(1500, DEFAULT_VALUE, 2f))
        requestQueue.add(request)
        // Returns the queued request so the caller keeps a handle to it.
        return request
    }

    override suspend fun requestPoints(adId: String, row: SlideAdModel?, userId: String, listener: ResultCallback, errorListener: ResultCallback) {
        val builder = SlideUserBasedAdPointRequest.Builder().apply {
            this.userId = userId
        }

        val onSuccessListener = ForwardingResponseHandler(listener, 0)
        val localErrorListener = ForwardingErrorHandler(errorListener, 3)

        // Read back from the builder; key is omitted when it yields null.
        val userId = builder.userId

        val settings = BaseRequest.Settings(0,
                SlideConfig.getUrl(
                        SlideConfig.SlideUrl.URL_USER_BASED_ADS_GET_POINT
                )).apply {
            setGetParam("adId", adId)
            userId?.let {
                setGetParam("key", it)
            }
        }

        val request = SlideUserBasedAdPointRequest(
                settings,
                onSuccessListener,
                localErrorListener
        )
        requestQueue.add(request)
    }

    companion object {
        /**
         * Max retry count for the check request's retry policy.
         */
        const val DEFAULT_VALUE = 0
    }
}
