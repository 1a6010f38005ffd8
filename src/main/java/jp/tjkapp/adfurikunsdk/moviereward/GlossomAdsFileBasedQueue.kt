package jp.tjkapp.adfurikunsdk.moviereward

import android.content.Context
import android.os.Handler
import java.io.File
import java.util.LinkedList
import org.json.JSONObject

/**
 * A first-in first-out queue of JSON events kept in a file of the app's files directory (one event a
 * line), so that events not yet sent survive the process. The file is read back on the given handler,
 * and the listener hears when that is done. There is one queue per name.
 */
open class GlossomAdsFileBasedQueue protected constructor(private val file: File?) {

    interface OnQueueRestoreCompleteListener {
        fun onComplete()
    }

    private val events = LinkedList<JSONObject>()

    @Synchronized
    fun add(event: JSONObject) {
        events.add(event)
        save()
    }

    @Synchronized
    fun peek(): JSONObject? = events.peek()

    @Synchronized
    fun poll(): JSONObject? = events.poll()?.also { save() }

    @Synchronized
    fun size(): Int = events.size

    @Synchronized
    fun clear() {
        events.clear()
        save()
    }

    /** The size of the queue's file in bytes. */
    fun fileSize(): Long = file?.takeIf { it.exists() }?.length() ?: 0L

    @Synchronized
    private fun restore() {
        val lines = file?.takeIf { it.exists() }?.readLines() ?: return
        events.clear()
        for (line in lines) {
            if (line.isBlank()) continue
            try {
                events.add(JSONObject(line))
            } catch (ignored: Exception) {
                // a broken line is dropped
            }
        }
    }

    private fun save() {
        try {
            file?.writeText(events.joinToString("") { it.toString() + "\n" })
        } catch (ignored: Exception) {
        }
    }

    companion object {
        private val instances = HashMap<String, GlossomAdsFileBasedQueue>()

        /**
         * The queue of this name, created and read back from its file on first use. A missing
         * context gives null.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(name: String, context: Context?, handler: Handler?, listener: OnQueueRestoreCompleteListener?): GlossomAdsFileBasedQueue? {
            instances[name]?.let {
                listener?.let { l -> handler?.post { l.onComplete() } ?: l.onComplete() }
                return it
            }
            context ?: return null
            val queue = GlossomAdsFileBasedQueue(File(context.filesDir, "adfurikun_queue_$name"))
            instances[name] = queue
            val restore = Runnable {
                queue.restore()
                listener?.onComplete()
            }
            if (handler == null || !handler.post(restore)) restore.run()
            return queue
        }
    }
}
