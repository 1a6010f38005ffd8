/*
 * Waits up to the timeout for the task's future, then posts its result, or the timeout or
 * exception fallback, to the main thread.
 */
package com.valvilio.android.ads.core.concurrent

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal class TimeoutMonitor<P, R>(

    val task: TimeOutAsyncTask<P, R>,
    val timeOut: Int,
    val unit: TimeUnit?

) : () -> Unit {

    override fun invoke() {

        var result: R? = null

        try {
            result = task.futureTask.get(timeOut.toLong(), unit)
            task.onPostUiThread(result)
            // Returning here keeps the result from being posted twice.
            return
        } catch (e: TimeoutException) {
            result = task.onOccuredTimeout(e)
        } catch (e: Exception) {
            result = task.onOccuredException(e)
        }

        task.onPostUiThread(result)
    }
}
