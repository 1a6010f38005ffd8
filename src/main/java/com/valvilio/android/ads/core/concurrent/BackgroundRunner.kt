package com.valvilio.android.ads.core.concurrent

internal class BackgroundRunner<P, R>(private val task: TimeOutAsyncTask<P, R>) : () -> Unit {

    /**
     * Initiates the [TimeOutAsyncTask.doInBackground] and delivers
     * the result to the main thread.
     */
    private fun runTask() {

        (task.params.let {
            if (it != null) task.doInBackground(it) else task.doInBackground(null)
        }).also { result ->
            TimeOutAsyncTask.mainHandler.post { task.onPost(result) }
        }
    }

    /**
     * An exception from doInBackground escapes to the pool thread and onPost is not called. The
     * return value of post is ignored.
     */
    override fun invoke() {
        runTask()
    }
}
