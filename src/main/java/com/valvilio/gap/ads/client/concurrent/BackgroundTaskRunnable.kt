/*
 * Runs a TimeOutAsyncTask's doInBackground on the invoking thread with the task's params. It then
 * posts onPost(result) through TimeOutAsyncTask.mainHandler.
 */
package com.valvilio.gap.ads.client.concurrent

internal class BackgroundTaskRunnable<I, O>(private val task: TimeOutAsyncTask<I, O>) : () -> Unit {
    override fun invoke() {
        execute()
    }

    private fun execute() {
        val input = task.params
        val result = if (input != null) {
            task.doInBackground(input)
        } else task.doInBackground(null)

        // The result is handed over only after doInBackground returns; an exception from it skips
        // posting.
        postResult(task, result)
    }

    companion object {
        private fun <I, O> postResult(task: TimeOutAsyncTask<I, O>, result: O?) {
            TimeOutAsyncTask.mainHandler.post { task.onPost(result) }
        }
    }
}
