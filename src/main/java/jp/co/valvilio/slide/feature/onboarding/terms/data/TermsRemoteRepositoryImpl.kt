package jp.co.valvilio.slide.feature.onboarding.terms.data

import com.android.volley.RequestQueue
import com.android.volley.Response
import javax.inject.Inject
import javax.inject.Provider
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.generic.tracking.request.GenericTosError
import jp.co.valvilio.api.sps.generic.tracking.request.GenericTosStatusRequest
import jp.co.valvilio.api.sps.generic.tracking.response.GenericTosStatusResult
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.feature.onboarding.terms.TermsRepository
import jp.co.valvilio.sps.web.ScreenSdk
import jp.co.valvilio.sps.web.api.TrackingServerException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow

/**
 * Concrete implementation of [TermsRepository] that interacts with the remote server.
 */
class TermsRemoteRepositoryImpl @Inject constructor(
    private val appConfigHolder: AppConfigHolder,
    private val mockService: MockService,
    private val screenSdkProvider: Provider<ScreenSdk>,
    private val queue: RequestQueue,
    private val termsStatusCache: TermsStatusCache
) : TermsRepository {

    /**
     * Remote Config minutes in milliseconds, e.g. 15 minutes gives 15 * 60 * 1000 = 900000.
     */
    private val apiFreqCap: Int
        get() = appConfigHolder.remoteConfig.termsOfServiceConfig.newTosApiCapMinutes * 60 * 1000

    override suspend fun fetchTermsAccepted(): Boolean = withContext(Dispatchers.IO) {
        val lastUpdateTimestamp = getLastUpdateTimestamp()
        // A negative gap, such as a clock set back, falls outside 0..<apiFreqCap and triggers a
        // fresh check; a cap of 0 gives an empty range, so every call checks.
        val nowTimestamp = System.currentTimeMillis()

        // Prevent pinging the server while the last update's timestamp is still within the
        // frequency cap (based on Remote Config value).
        if (nowTimestamp - lastUpdateTimestamp in 0..<apiFreqCap) {
            return@withContext true
        }

        // A timeout becomes TrackingServerException with code 408, so the catch block starts the
        // cap window for it just as for server errors.
        try {
            // Get the ToS status, failing with a timeout error if no result arrives in time
            (withTimeoutOrNull(5_000L) {
                // Call the MockService to get the mock Terms Of Service status value,
                // which determines if the mock-testing logic should be used or not.
                when (mockService.getInt(0, TERMS_STATUS_MOCK)) {
                    // Mock values other than 0, 1 or 2 hit the else branch and report not
                    // accepted.
                    1 -> true  // Mock it as accepted
                    2 -> false // Mock it as not accepted
                    0 -> { // Skip the mock logic
                        if (appConfigHolder.useWebSdk) {
                            screenSdk.getTosStatus(SERVICE_ID).accepted
                        } else {
                            suspendCancellableCoroutine<Boolean> { continuation ->
                                val listener = Response.Listener<GenericTosStatusResult> { result ->
                                    continuation.resume(result.accepted)
                                }
                                // The error is rethrown from the suspension, and the catch below
                                // saves the timestamp only for GenericTosError or
                                // TrackingServerException, so other failures are retried on the
                                // next call.
                                val errorListener = Response.ErrorListener { error ->
                                    continuation.resumeWithException(error)
                                }
                                val builder = GenericTosStatusRequest.Builder()
                                val settings = BaseRequest.Settings(
                                    0,
                                    SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_GENERIC_TOS_STATUS)
                                )
                                settings.setGetParam("locationId", builder.locationId)
                                settings.setGetParam("locale", "ja")
                                val request = GenericTosStatusRequest(
                                    settings,
                                    listener,
                                    errorListener::onErrorResponse
                                )
                                // Volley's response cache is bypassed so every check reaches the
                                // server.
                                request.setShouldCache(false)
                                queue.add(request)
                                continuation.invokeOnCancellation { request.cancel() }
                            }
                        }
                    }
                    else -> false
                }
            } ?: throw TrackingServerException(
                REQUEST_TIMEOUT_CODE,
                "Timeout"
            ))
            .also {
                if (!it) {
                    // Return early without saving the timestamp or clearing the cache when
                    // the ToS is not accepted.
                    return@withContext false
                }
            }

            // Only an accepted status restarts the cap window and clears the cached status.
            saveCheckedAt(System.currentTimeMillis())
            clearCachedStatus()

            return@withContext true
        } catch (e: Exception) {
            // For ToS server errors and timeouts, save the last update timestamp so the server
            // is not pinged again until the frequency cap has passed.
            if (e is GenericTosError || e is TrackingServerException) {
                saveCheckedAt(System.currentTimeMillis())
            }
        }

        return@withContext true  // Assume the terms have been accepted by default
    }

    /**
     * Taken once at construction; every caller gets this same Flow.
     */
    override val termsAcceptanceFlow: Flow<Boolean> = termsStatusCache.termsAcceptanceFlow

    /**
     * Lazy, so ScreenSdk is only obtained when the web SDK path runs.
     */
    private val screenSdk: ScreenSdk by lazy { screenSdkProvider.get() }

    override suspend fun getLastUpdateTimestamp(): Long {
        return termsStatusCache.getLastUpdateTimestamp()
    }

    override suspend fun isTermsAccepted(): Boolean {
        return termsStatusCache.isTermsAccepted()
    }

    override suspend fun saveCheckedAt(timestamp: Long) {
        termsStatusCache.saveCheckedAt(timestamp)
    }

    override suspend fun clearCachedStatus() {
        termsStatusCache.clearCachedStatus()
    }

    /**
     * Resets the cached ToS status.
     */
    override suspend fun resetCachedStatus() {
        termsStatusCache.resetCachedStatus()
    }

    companion object {
        /**
         * HTTP 408 Request Timeout, used for the timeout exception.
         */
        private const val REQUEST_TIMEOUT_CODE = 408
        private const val TERMS_STATUS_MOCK = "tosStatus"
        private const val SERVICE_ID = "sps_app"
    }
}
