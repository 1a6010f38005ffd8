/*
 * Coroutine exception handler for push registration that logs each uncaught exception at debug
 * level and does nothing else with it.
 */
package jp.co.valvilio.slide

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

/**
 * The handler only takes effect when the given key is CoroutineExceptionHandler.Key.
 */
class PnpRegisterExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception)
    }
}
