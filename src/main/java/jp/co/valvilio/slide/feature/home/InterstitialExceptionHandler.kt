/*
 * Coroutine exception handler that records uncaught failures to Firebase Crashlytics and clears
 * the fragment's interstitial-loading flag.
 */
package jp.co.valvilio.slide.feature.home

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class InterstitialExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val fragment: HomeFragment
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        fragment.firebaseCrashlytics.recordException(exception)
        // If load throws in InterstitialAdLoadTask.run, that method's own reset is skipped, so
        // clearing the flag falls to this handler.
        fragment.interstitialAdLoading = false
    }
}
