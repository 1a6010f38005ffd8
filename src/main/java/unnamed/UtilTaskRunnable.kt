/*
 * Runs action through a helper or executor chosen by kind, or directly on the calling thread for
 * kind 2; any kind outside 0 to 12 goes to ImageDownload.invokeImmediately.
 */
package unnamed

import androidx.compose.ui.Actual_androidKt
import androidx.compose.ui.viewinterop.AndroidViewHolder
import com.valvilio.android.ads.core.concurrent.Scheduler
import com.valvilio.android.ads.core.concurrent.TimeOutAsyncTask
import com.valvilio.android.ads.core.util.runAction
import com.valvilio.android.ads.runa.internal.util.concurrent.ThreadDispatcher
import com.valvilio.gap.ads.mission_core.api.client.tools.ImageDownload
import com.vungle.ads.internal.util.ThreadUtil

class UtilTaskRunnable(
    val action: Function0<Unit>,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> Actual_androidKt.a(action)
            1 -> AndroidViewHolder.a(action)
            // Kinds 10 and 11 use the same-named Scheduler and TimeOutAsyncTask from the gap
            // client package, not the imported ones that kinds 4 and 7 use.
            10 -> com.valvilio.gap.ads.client.concurrent.Scheduler.runTask(action)
            11 -> com.valvilio.gap.ads.client.concurrent.TimeOutAsyncTask.executeOnPool(action)
            12 -> com.valvilio.gap.ads.client.util.runFunction(action)
            // Only this branch calls action with no helper in between.
            2 -> action.invoke()
            3 -> runAction(action)
            4 -> Scheduler.executeTask(action)
            5 -> ThreadUtil.b(action)
            6 -> ThreadUtil.a(action)
            7 -> TimeOutAsyncTask.executeTask(action)
            8 -> ThreadDispatcher.runTask(action)
            9 -> ThreadDispatcher.runTaskInline(action)
            else -> ImageDownload.invokeImmediately(action)
        }
    }
}
