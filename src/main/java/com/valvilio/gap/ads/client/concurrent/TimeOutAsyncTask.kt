/*
 * Runs background work off the main thread and delivers results on the main looper, in a mode
 * chosen by the constructor. The timed constructor wraps doInBackground in a FutureTask and runs
 * it beside a FutureTimeoutTask on a private executor. The no-argument constructor sends a
 * BackgroundTaskRunnable to the shared Scheduler pool instead. Subclasses supply doInBackground
 * and may override onPost and the exception and timeout hooks, which return null by default.
 */
package com.valvilio.gap.ads.client.concurrent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.FutureTask
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Timeout based Async task.
 */
abstract class TimeOutAsyncTask<P, R>{

    constructor(timeOut: Int, unit: TimeUnit) {
        // params is read when the task runs, so the values stored by execute are the ones that
        // reach doInBackground.
        this.futureTask = FutureTask<R?> { params.let { if (it != null) doInBackground(it) else doInBackground(null) } }
        this.monitorWorker = FutureTimeoutTask(this, timeOut, unit)
    }

    @JvmField var params: Array<out P>? = null
    /**
     * One core thread plus one extra, with a SynchronousQueue that holds nothing, so each of the
     * two tasks that execute submits gets its own thread.
     */
    private val executor = ThreadPoolExecutor(SINGLE_THREAD_POOL_SIZE, SINGLE_THREAD_POOL_SIZE_MAX,
                                   KEEP_ALIVE_THREAD_TIME, TimeUnit.SECONDS,
                                   SynchronousQueue(), Scheduler.DefaultThreadFactory())
    /**
     * Set only by the no-argument constructor. Each mode leaves the other mode's lateinit fields
     * unset, and reading them throws.
     */
    private var runSingleTask = false
    internal lateinit var singleTask: BackgroundTaskRunnable<P, R>
    lateinit var futureTask: FutureTask<R?>
    internal lateinit var monitorWorker: FutureTimeoutTask<P, R>

    @Suppress("UNCHECKED_CAST")
    constructor() {
        runSingleTask = true
        singleTask = BackgroundTaskRunnable(this)
    }

    open fun onOccurredException(e: Exception?): R? { return null }

    open fun onPost(result: R?) {}

    open fun onOccurredTimeout(e: TimeoutException?): R? { return null }

    /**
     * Returns false when the main looper refuses the post, for example while it is quitting.
     */
    internal fun onPostUiThread(result: R?): Boolean {
        return mainHandler.post { onPost(result) }
    }

    abstract fun doInBackground(params: Array<out P>?): R?

    fun execute(vararg params: P) {
        this.params = params
        if (runSingleTask) {
            Scheduler.execute(singleTask)
            return
        }
        executor.execute(futureTask)
        executor.execute(monitorWorker)
        // Both tasks still run; the executor's threads end once they are done.
        executor.shutdown()
    }

    companion object {
        internal val mainHandler = Handler(Looper.getMainLooper())
        private const val SINGLE_THREAD_POOL_SIZE = 1
        private const val SINGLE_THREAD_POOL_SIZE_MAX = 2 // more than single task pool size
        private const val KEEP_ALIVE_THREAD_TIME = 60L
    }
}
