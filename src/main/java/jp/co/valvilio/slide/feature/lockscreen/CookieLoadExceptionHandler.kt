/*
 * A coroutine exception handler that logs uncaught exceptions at debug level through Timber and
 * does nothing else. It is registered under whatever context key the caller passes in.
 */
package jp.co.valvilio.slide.feature.lockscreen

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

internal class CookieLoadExceptionHandler(
    key: CoroutineContext.Key<*>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) = Timber.d(exception)
}
