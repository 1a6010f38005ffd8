/*
 * Coroutine exception handler, registered under a caller-supplied key, that only logs uncaught
 * exceptions at debug level through Timber. No exception is rethrown.
 */
package jp.co.valvilio.slide.service.tracking

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

internal class TrackRedirectExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception)
    }
}
