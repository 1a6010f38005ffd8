/*
 * Coroutine exception handler for cookie loading that logs each uncaught exception at debug level
 * and does nothing else with it.
 */
package jp.co.valvilio.slide

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

/**
 * The element is stored under the given key, so coroutines only use it as their handler when that
 * key is CoroutineExceptionHandler.Key.
 */
class LoadCookiesExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception)
    }
}
