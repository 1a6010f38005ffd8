package jp.tjkapp.adfurikunsdk.moviereward.tracker

import android.os.Handler
import android.os.HandlerThread
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.FileUtil
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsDataLoader
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsFileBasedQueue
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsLoader
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsPreferencesUtil
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsUtils
import org.json.JSONObject
import unnamed.EventTrackingTask
import unnamed.RetryEventRunnable

/**
 * Sends queued events one at a time, in order, on its own handler thread. Each event (its URL, unique
 * id, POST body and body compression) is queued in a file named [headerField], so unsent events survive
 * the process. A failed send is retried after [retryInterval] * n² seconds (n: the retries made so far,
 * kept in the preferences file [prefName]); after [maxRetryCount] retries the listener's onMaxRetryCount
 * takes the event over and it leaves the queue. [version] names the tracker's thread; [timeout] is the
 * connection and read timeout in seconds.
 */
open class GlossomAdsEventTrackerBase(
    val trackerType: TrackerType,
    val version: String,
    val headerField: String,
    pref: String,
    maxBackoffMin: Int,
    maxRetries: Int,
    connectionTimeout: Int,
    method: GlossomAdsLoader.HttpMethod
) {
    enum class TrackerType { EVENT, BEACON, TRACKING }

    /** IDLE: nothing being sent; RUNNING: an event is on its way or waiting for its retry; PAUSE: retries wait. */
    enum class TrackerStat { IDLE, RUNNING, PAUSE }

    interface GlossomAdsEventListener {
        fun onStartEvent(url: String, uniqueId: String?)
        fun onFinishEvent(url: String, isSuccess: Boolean, uniqueId: String?)
        fun onRetryEvent(url: String, retryCount: Int, responseCode: Int, isTimeout: Boolean, uniqueId: String?)
        fun onMaxRetryCount(action: String, uniqueId: String?, maxRetryCount: Int, paramString: String?, bodyCompression: Int)
    }

    /** Keys of a queued event. */
    object EventKeys {
        const val PREF_TARGET_URL = "url"
        const val EVENT_PREF_EVENT_INFO = "pramString"
        const val PREF_UNIQUE_ID = "uniqueId"
        const val PREF_BODY_COMPRESSION = "bodyCompression"
        const val PREF_RETRY_COUNT = "retry_count"
    }

    val prefName: String = pref
    val retryInterval: Int = maxBackoffMin
    val maxRetryCount: Int = maxRetries
    val timeout: Int = connectionTimeout
    val httpMethod: GlossomAdsLoader.HttpMethod = method

    private val handlerThread = HandlerThread(version).apply { start() }
    private val trackerHandler = Handler(handlerThread.looper)

    fun handler(): Handler? = trackerHandler

    var eventListener: GlossomAdsEventListener? = null
        private set

    fun setGlossomAdsEventListener(listener: GlossomAdsEventListener?) {
        eventListener = listener
    }

    @Volatile
    var trackerStat: TrackerStat = TrackerStat.IDLE

    var eventId = 0
    var successCount = 0
    var retryEventCount = 0
    var lastSuccessEventId = 0
    var lastSuccessUrl: String? = null
    var lastFailedEventId = 0
    var lastFailedUrl: String? = null
    var lastFailedReason: String? = null
    var sendStartTime = 0L
    /** Seconds the last send took. */
    var sendDuration = 0f

    /** Further queues of this tracker's events beside [eventQueue]; none by default. */
    val subQueues: MutableList<GlossomAdsFileBasedQueue> = mutableListOf()

    private var queue: GlossomAdsFileBasedQueue? = null

    /** Opened on first use (once the app's context is known); once read back, sending resumes. */
    val eventQueue: GlossomAdsFileBasedQueue?
        @Synchronized get() {
            if (queue == null) {
                queue = GlossomAdsFileBasedQueue.getInstance(headerField, AdfurikunSdk.appContext, trackerHandler,
                    object : GlossomAdsFileBasedQueue.OnQueueRestoreCompleteListener {
                        override fun onComplete() = clearQueues()
                    })
            }
            return queue
        }

    val maxQueueSize: Int get() = FileUtil.getEventMaxQueueingSize()
    val trimPercent: Int get() = FileUtil.getRemainQueuePercentage()

    /** Whether the queue's file is larger than the event file limit (megabytes). */
    fun isQueueOverLimit(queue: GlossomAdsFileBasedQueue): Boolean =
        queue.fileSize() > FileUtil.getEventMaxFileSize() * 1024 * 1024

    val retryRunnable: Runnable = RetryEventRunnable(this, 1)

    private var currentEvent: JSONObject? = null

    fun currentUrl(): String = currentEvent?.optString(EventKeys.PREF_TARGET_URL, "") ?: ""
    fun currentUniqueId(): String? = currentEvent?.optString(EventKeys.PREF_UNIQUE_ID, "")?.takeIf { it.isNotBlank() }
    fun currentParams(): String? = currentEvent?.optString(EventKeys.EVENT_PREF_EVENT_INFO, "")?.takeIf { it.isNotBlank() }
    fun currentBodyCompression(): Int = currentEvent?.optString(EventKeys.PREF_BODY_COMPRESSION, "0")?.toIntOrNull() ?: 0
    fun currentRetryCount(): Int = GlossomAdsPreferencesUtil.getInt(AdfurikunSdk.appContext, prefName, EventKeys.PREF_RETRY_COUNT, 0)

    /** Queues an event to send to [action]; [paramString] is the POST body. */
    fun sendEvent(action: String?, paramString: String?, uniqueId: String? = null, bodyCompression: Int = 0) {
        handler()?.post(EventTrackingTask(this, action, uniqueId, paramString, bodyCompression))
    }

    /** Keeps the queue within its limits, dropping its oldest events. */
    fun loadQueue(queue: GlossomAdsFileBasedQueue?) {
        queue ?: return
        try {
            while (queue.size() > 0 && (queue.size() > maxQueueSize || isQueueOverLimit(queue))) {
                queue.poll()
            }
        } catch (ignored: Exception) {
        }
    }

    /** Starts sending the first ready event unless one is already on its way. */
    fun sendNextEvent() {
        handler()?.post {
            if (trackerStat != TrackerStat.IDLE) return@post
            val event = getReadyEvent() ?: return@post
            currentEvent = event
            trackerStat = TrackerStat.RUNNING
            sendCurrentEvent()
        }
    }

    /** Sends the current event; LoaderFinishListener hears the outcome. */
    fun sendCurrentEvent() {
        val url = currentUrl()
        eventId++
        sendStartTime = System.currentTimeMillis()
        eventListener?.let {
            val decodedUrl = GlossomAdsUtils.decode(url)
            if (decodedUrl.isNotBlank()) it.onStartEvent(decodedUrl, currentUniqueId())
        }
        val loader = GlossomAdsDataLoader(trackerHandler, LoaderFinishListener(this), url, httpMethod, currentParams(),
            timeout * 1000, timeout * 1000, currentBodyCompression())
        if (!GlossomAdsLoader.executeOnExecutor(loader)) {
            retryFailedEvent()
        }
    }

    open fun getReadyEvent(): JSONObject? = eventQueue?.peek()

    /** Retries the current event after its wait, or hands it to onMaxRetryCount once retries are used up. */
    open fun retryFailedEvent() {
        val retryCount = currentRetryCount()
        if (retryCount >= maxRetryCount) {
            eventListener?.onMaxRetryCount(currentUrl(), currentUniqueId(), retryCount, currentParams(), currentBodyCompression())
            resetRetryCount()
            return
        }
        incrementRetryCount()
        trackerHandler.removeCallbacks(retryRunnable)
        trackerHandler.postDelayed(retryRunnable, retryCount.toLong() * retryCount * retryInterval * 1000)
    }

    open fun incrementRetryCount() {
        GlossomAdsPreferencesUtil.setInt(AdfurikunSdk.appContext, prefName, EventKeys.PREF_RETRY_COUNT, currentRetryCount() + 1)
    }

    /** Ends the current event (sent, or given up): it leaves the queue and the next one starts. */
    open fun resetRetryCount() {
        GlossomAdsPreferencesUtil.setInt(AdfurikunSdk.appContext, prefName, EventKeys.PREF_RETRY_COUNT, 0)
        handler()?.post {
            val event = currentEvent
            if (event != null && eventQueue?.peek() === event) eventQueue?.poll()
            currentEvent = null
            trackerStat = TrackerStat.IDLE
            sendNextEvent()
        }
    }

    /** Reloads the stored events and resumes sending. */
    open fun clearQueues() {
        loadQueue(eventQueue)
        sendNextEvent()
    }

    /** Drops every stored event and the retry state. */
    open fun clearEventData() {
        handler()?.post {
            try {
                eventQueue?.clear()
                for (q in subQueues) q.clear()
            } catch (ignored: Exception) {
            }
            trackerHandler.removeCallbacks(retryRunnable)
            currentEvent = null
            trackerStat = TrackerStat.IDLE
            GlossomAdsPreferencesUtil.setInt(AdfurikunSdk.appContext, prefName, EventKeys.PREF_RETRY_COUNT, 0)
        }
    }

    companion object
}
