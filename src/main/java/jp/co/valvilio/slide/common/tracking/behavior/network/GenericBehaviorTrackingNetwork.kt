/*
 * Sends a batch of behavior actions to the backend by one of two paths, picked by
 * appConfigHolder.useWebSdk on each call. The web-SDK path converts the actions and calls
 * ScreenSdk directly on the IO dispatcher. The other path builds a Volley request and suspends
 * until its success or error callback resumes the coroutine. Both paths return Result.Success or
 * Result.Error. On success the Volley path can also show a debug toast, and the toast field is
 * shared between calls.
 */
package jp.co.valvilio.slide.common.tracking.behavior.network

import android.content.Context
import android.widget.Toast
import com.android.volley.RequestQueue
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.request.GenericTrackingBehaviorRequest
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.sps.web.ScreenSdk
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.toBehaviorAction

/**
 * A network manager used to make a request to the API.
 *
 * @property requestQueue Used to queue network requests.
 * @property applicationContext The application context. Used for showing debug toasts.
 * @property showDebugMessage Whether to show a debug message.
 */
@Singleton
class GenericBehaviorTrackingNetwork @Inject constructor(
    private val requestQueue: RequestQueue,
    private val applicationContext: Context,
    @Named("genericBehaviorToast") private val showDebugMessage: Boolean,
    private val appConfigHolder: AppConfigHolder,
    private val screenSdkProvider: Provider<ScreenSdk>
) {
    /**
     * ScreenSdk is taken from the provider only on first use, so the Volley path never creates it.
     */
    private val screenSdk: ScreenSdk by lazy { screenSdkProvider.get() }

    /**
     * Keeps the last toast shown so that the next successful post can cancel it first, which stops
     * toasts from piling up.
     */
    var toast: Toast? = null

    /**
     * Posts all tracking behavior events.
     *
     * @param trackingBehaviorList The events to log.
     */
    suspend fun postTrackingActions(
        trackingBehaviorList: ArrayList<GenericBehaviorAction>
    ): Result<Unit, Exception> {
        // Transform Networking callback into coroutine
        return withContext(Dispatchers.IO) {
            // The flag is read on every call, so a config change takes effect from the next batch
            // onward.
            if (appConfigHolder.useWebSdk) {
                try {
                    // Actions whose conversion gives null are dropped. For example, three actions
                    // with one null conversion send two. Success is still returned even if every
                    // action is dropped.
                    screenSdk.logBehavior(
                        "android",
                        ArrayList(trackingBehaviorList.mapNotNull {
                            it.toBehaviorAction()
                        })
                    )
                    Result.Success(Unit)
                } catch (e: Exception) {
                    // Any exception from conversion or logBehavior becomes a Result.Error instead
                    // of being thrown to the caller.
                    Result.Error(e)
                }
            } else {
                // The coroutine stays suspended until one of the two request callbacks resumes it
                // with a Result.
                suspendCoroutine { continuation ->
                    val tag = "Generic Tracking Behavior"

                    Timber.tag(tag)
                        .d("Attempting to post ${trackingBehaviorList.size} Generic " + "Behavior Event items to API.")

                    val genericTrackingBehaviorRequest =
                        GenericTrackingBehaviorRequest.Builder(trackingBehaviorList).build(
                            {
                                // success
                                val toastText = "Posted ${trackingBehaviorList.size} items " + "successfully."
                                // The toast appears only when the named genericBehaviorToast flag
                                // is true, and its text counts every item in the list that was
                                // sent.
                                if (showDebugMessage) {
                                    toast?.cancel()
                                    toast = Toast.makeText(
                                        applicationContext,
                                        toastText,
                                        Toast.LENGTH_LONG
                                    )
                                    toast?.show()
                                }

                                // Resuming here completes the suspended call with success after
                                // the optional toast.
                                continuation.resume(Result.Success(Unit))
                            },
                            {
                                // error
                                FirebaseCrashlytics.getInstance().recordException(it)

                                Timber.tag(tag)
                                    .e("An error occurred posting tracking behavior actions.\nError=$it")

                                // The error is reported to Crashlytics and logged before it is
                                // handed back as a Result.
                                continuation.resume(Result.Error(it))
                            }
                        )

                    // Nothing is sent until the request is added to the queue, and the suspended
                    // coroutine waits for its callbacks.
                    requestQueue.add(genericTrackingBehaviorRequest)
                }
            }
        }
    }

    companion object
}
