/*
 * Blocks the invoking thread for up to the given timeout, waiting on a TimeOutAsyncTask's
 * futureTask, and passes the outcome to onPostUiThread. On a timeout or any other exception, the
 * task's handler turns the throwable into a fallback result, which is delivered the same way.
 */
package com.valvilio.gap.ads.client.concurrent

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal class FutureTimeoutTask<I, O>(
    private val task: TimeOutAsyncTask<I, O>,
    private val timeout: Int,
    private val timeUnit: TimeUnit?
) : () -> Unit {

    override fun invoke() {
        try {
            @Suppress("UNCHECKED_CAST") val result = task.futureTask.get(timeout.toLong(), timeUnit) as O?
            task.onPostUiThread(result)
        } catch (throwable: TimeoutException) {
            task.onPostUiThread(task.onOccurredTimeout(throwable))
        } catch (throwable: Exception) {
            task.onPostUiThread(task.onOccurredException(throwable))
        }
    }
}
