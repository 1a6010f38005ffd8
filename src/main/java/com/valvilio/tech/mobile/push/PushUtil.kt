package com.valvilio.tech.mobile.push

import android.content.Context
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import unnamed.PackageManagerFlags

internal object PushUtil {
    /**
     * With a single thread, tasks run one at a time in submission order.
     */
    private val executor: ExecutorService =
        Executors.newSingleThreadExecutor()

    /**
     * Executes a block of a code in a background thread. The optional listeners are
     * dispatched through a handler bound to the main looper.
     *
     * In order to use it, you need to pass to backgroundTask param a lambda like this:
     *
     * <code>
     * val futureTask = runInBackground({
     *       // Implementation
     *       whatever
     * }, ::onFinish, ::onFailure)
     * </code>
     *
     * @param backgroundTask the task to be executed in a background thread.
     * @param onFinish Optional listener which fires when the task has been executed successfully.
     * @param onError Optional listener which fires when the task has failed in any moment.
     * @return future task object which contains the last execution result.
     */
    fun <T> runInBackground(
        backgroundTask: Callable<T>,
        onFinish: ((T?) -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null
    ): FutureTask<T> {
        // The same future is handed to the runnable and returned, so callers can read the result
        // or cancel it.
        val future = FutureTask(backgroundTask)
        // Listeners are posted through the main looper, so they run on the main thread, never on
        // the executor thread.
        val handler = Handler(Looper.getMainLooper())

        val runnable = Runnable {
            try {
                // The task runs on the executor thread; a failure inside it arrives as an
                // ExecutionException from get().
                future.run()
                val result = future.get()
                // A cancelled task reports neither success nor failure.
                if (!future.isCancelled) handler.post { onFinish?.invoke(result) }
            } catch (e: Exception) {
                val error = (e as? java.util.concurrent.ExecutionException)?.cause as? Exception ?: e
                if (onError != null && !future.isCancelled) handler.post { onError(error) }
            }
        }

        // The Future that submit returns is dropped; callers use the FutureTask instead.
        executor.submit(runnable)
        return future
    }

    /**
     * Returns trimmed meta data based on the key.
     *
     * @param context for trimmed meta data.
     * @param key for trimmed meta data.
     * @return String or null trimmed meta data.
     */
    fun getTrimmedMetaData(context: Context, key: String): String? {
        var result: String? = null
        try {
            var metaData: BaseBundle? = null
            // API 33 and above take a flags object; older levels take the int GET_META_DATA flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                metaData = context.packageManager.getApplicationInfo(
                    context.packageName, PackageManagerFlags.applicationInfoFlags()
                ).metaData
            } else {
                metaData = context.packageManager.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA
                ).metaData
            }
            if (metaData != null) {
                // Trims every character up to ' ', which includes control characters. For example,
                // "  abc\n" becomes "abc". A missing key gives null.
                result = metaData.getString(key)?.trim { it <= ' ' }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // if we can't find it in the manifest, just return null
        }
        // Null when the key is absent, there is no metadata, or the package is not found.
        return result
    }
}
