package com.valvilio.android.ads.core.concurrent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.FutureTask
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * This abstract class can be used to run a background task and deliver the result to the
 * main thread. This class has timeout support too
 */
abstract class TimeOutAsyncTask<P, R> {

    internal var params: Array<out P>? = null
    /**
     * Each instance owns this executor. A SynchronousQueue hands work straight to a thread, so max
     * 2 lets futureTask and monitorWorker run at once.
     */
    private val executor = ThreadPoolExecutor(
        1, 2, 60, TimeUnit.SECONDS,
        SynchronousQueue(), Scheduler.DefaultThreadFactory()
    )
    private var useScheduler = true

    /**
     * Override this method to perform background task
     * and to compute result.
     *
     * @param params The parameters of the task.
     * @return The result of the operation.
     */
    abstract fun doInBackground(params: Array<out P>?): R?

    /**
     * Runs on the UI thread after [doInBackground] completes.
     * The specified result is the value returned by [doInBackground].
     *
     * The default impl does nothing, just override it and use
     * to process the computed result.
     *
     * @param result The result of the operation. In error cases
     *      [onOccuredTimeout] or [onOccuredException] return value will be
     *      supplied
     */
    open fun onPost(result: R?) {

    }

    /**
     * Runs on the worker thread when there's a [TimeoutException].
     * The default impl does nothing, override this method to supply
     * custom result for exception case
     *
     * @param e The occured exception
     */
    open fun onOccuredTimeout(e: TimeoutException?): R? {
        return null
    }

    /**
     * Runs on the worker thread when there's any exception.
     * The default impl does nothing, override this method to supply
     * custom result for exception case
     *
     * @param e The occured exception
     */
    open fun onOccuredException(e: Exception?): R? {
        return null
    }

    /**
     * Execute the task asynchronously.
     *
     * @param params The parameters for the task. Optional
     */
    fun execute(vararg params: P) {

        // Stored before submission so the worker thread reads these params.
        this.params = params

        if (useScheduler) {
            // This path has no timeout and no failure callbacks.
            Scheduler.execute(singleTask)
        } else {
            // futureTask goes first so that monitorWorker waits on a task that is already
            // submitted.
            executor.execute(futureTask)
            executor.execute(monitorWorker)
            // Both tasks still run; the executor's threads end once they are done.
            executor.shutdown()
        }
    }

    /**
     * [TimeOutAsyncTask] constructor
     * By default it uses the scheduler's thread pool
     */
    constructor() {
        // Only singleTask is set here; futureTask and monitorWorker stay uninitialised, and
        // execute reads only singleTask on this path.
        singleTask = BackgroundRunner(this)
    }

    /**
     * [TimeOutAsyncTask] constructor
     * Runs the task on its own executor, the scheduler is not used
     */
    constructor(timeOut: Int, unit: TimeUnit?) {

        // Here singleTask stays uninitialised; execute reads only futureTask and monitorWorker.
        useScheduler = false
        futureTask = FutureTask {
            params.let { if (it != null) doInBackground(it) else doInBackground(null) }
        }
        monitorWorker = TimeoutMonitor(this, timeOut, unit)
    }

    /**
     * Background task runner, used with the scheduler's thread pool
     */
    private lateinit var singleTask: BackgroundRunner<P, R>

    /**
     * Task wrapper that wraps the [doInBackground] method, its result
     * is awaited by the monitor with the defined timeout parameter
     */
    internal lateinit var futureTask: FutureTask<R?>

    /**
     * Monitor to wait the excution status for the timeout parameters
     */
    private lateinit var monitorWorker: TimeoutMonitor<P, R>

    /**
     * Posting a result to UI thread
     *
     * @param result The result to be posted to [onPost]
     *
     * @return True when the result was placed in the main thread's message queue
     */
    internal fun onPostUiThread(result: R?): Boolean {
        // Returns false when the main looper is exiting, and then onPost is never called.
        return mainHandler.post { onPost(result) }
    }

    companion object Helper {
        /**
         * A handler to post the result to [onPost]
         */
        internal val mainHandler = Handler(Looper.getMainLooper())
    }
}
