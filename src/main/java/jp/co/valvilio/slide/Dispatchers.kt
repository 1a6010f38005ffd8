/*
 * Gathers the four coroutine dispatchers into one injectable dependency.
 */
package jp.co.valvilio.slide

import kotlinx.coroutines.CoroutineDispatcher

interface Dispatchers {
    val io: CoroutineDispatcher
    val main: CoroutineDispatcher
    val default: CoroutineDispatcher
    val immediate: CoroutineDispatcher
}
