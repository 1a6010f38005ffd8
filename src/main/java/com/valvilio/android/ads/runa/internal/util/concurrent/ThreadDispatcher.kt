/*
 * Central place to run work: on the shared pool, on a fresh thread, or on the UI thread.
 */
package com.valvilio.android.ads.runa.internal.util.concurrent

import com.valvilio.android.ads.core.concurrent.Scheduler
import com.valvilio.android.ads.core.util.isUIThread
import com.valvilio.android.ads.core.util.runOnUIThread
import java.util.concurrent.ExecutorService

internal object ThreadDispatcher {
    /**
     * Shared pool built by Scheduler.factory; the second argument is nine on a four-CPU device.
     */
    val executor: ExecutorService = Scheduler.factory(0, Scheduler.CPU_COUNT * 2 + 1)

    fun getCurrentThread(): Thread = Thread.currentThread()

    fun isOnUiThread(): Boolean = isUIThread()

    fun execute(r: () -> Unit) {
        executor.execute(r)
    }

    /**
     * Bypasses the pool, starting one new thread per call.
     */
    fun executeOnNewThread(r: () -> Unit) {
        Thread(r).start()
    }

    fun executeDefault(r: () -> Unit) {
        execute(r)
    }

    fun runOnUiThread(r: () -> Unit) = runOnUIThread(r)
}
