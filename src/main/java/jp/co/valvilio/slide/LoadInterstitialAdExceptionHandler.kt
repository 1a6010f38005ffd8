/*
 * Handles failures from interstitial ad coroutines by recording the exception in Crashlytics and
 * clearing the activity's loading flag, which loadInterstitialAd leaves set when it throws.
 */
package jp.co.valvilio.slide

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class LoadInterstitialAdExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: MainActivity
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        activity.firebaseCrashlytics.recordException(exception)
        activity.updateInterstitialAdLoading(false)
    }
}
