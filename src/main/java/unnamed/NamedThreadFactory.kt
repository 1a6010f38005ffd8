/*
 * Creates threads that all share one name and daemon flag. Mode 0 delegates to Util.b, while any
 * other mode builds an unstarted Thread with isDaemon set.
 */
package unnamed

import com.applovin.shadow.okhttp3.internal.Util
import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    val mode: Int,
    val threadName: String,
    val daemon: Boolean,
) : ThreadFactory {

    override fun newThread(runnable: Runnable): Thread =
        when (mode) {
            0 -> Util.b(threadName, daemon, runnable)
            else -> Thread(runnable, threadName).apply { isDaemon = daemon }
        }

}
