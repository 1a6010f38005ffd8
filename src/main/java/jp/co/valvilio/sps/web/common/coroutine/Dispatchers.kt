/*
 * Declares which coroutine dispatchers io, main and default should supply.
 */
package jp.co.valvilio.sps.web.common.coroutine

import kotlinx.coroutines.CoroutineDispatcher

interface Dispatchers {
    val io: CoroutineDispatcher
    val main: CoroutineDispatcher
    val default: CoroutineDispatcher
}
