/*
 * Keeps tracking requests in file-backed queues and sends them one at a time on a single
 * background HandlerThread. Failed events either move to a retry queue that releases each one when
 * its next_retry_time arrives, or stay at the head and are retried with waits that grow by the
 * square of the attempt count. A third queue holds discarded event bodies that are later forwarded
 * in bulk. sendEvent fills placeholder tokens into the URL and then either sends the request at
 * once or appends a record. sendEventTask peeks the head into currentEvent, sendCurrentEvent adds
 * status and statistics to its body and starts a loader, and the shared finish listener advances
 * with next(), hands off to the retry queue, or calls scheduleRetry. The status flag,
 * currentEvent, the retry count and last response kept in preferences, and the running counters
 * are shared across these steps; initialize must run before anything is queued.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Handler
import android.os.HandlerThread
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Event tracker.
 */
object GlossomAdsEventTracker {
    /**
     * Stored in each record under "sendType"; sendCurrentEvent uses GET only when the value equals
     * SEND_TYPE_GET, and any other non-blank value is sent as POST with the body.
     */
    const val SEND_TYPE_GET = "GET"
    const val SEND_TYPE_POST = "POST"

    /**
     * Created on first use by loaderFinishListener, so every queued request reuses one listener
     * instance.
     */
    private var cachedLoaderFinishListener: GlossomAdsLoader.OnLoaderFinishListener? = null
    /**
     * Pending events; its head is the record currently being sent, and it is only removed by
     * next() after that send finishes or is given up.
     */
    private var eventQueue: GlossomAdsFileBasedQueue? = null
    /**
     * Events that failed with a positive retry_interval; each record carries next_retry_time in
     * milliseconds for retryEventRunnable.
     */
    private var retryQueue: GlossomAdsFileBasedQueue? = null
    /**
     * Raw event bodies stored by addDiscardedEvent and drained by sendDiscardedEvent. Like the
     * other two queues it stays null until initialize, so earlier adds are skipped by the ?.run
     * calls.
     */
    private var discardedQueue: GlossomAdsFileBasedQueue? = null

    /**
     * Null until initialize; sendEventTask only refuses RUNNING and PAUSE, so null behaves like
     * IDLE there.
     */
    private var status: TrackerStat? = null

    /**
     * Used only for records whose sendType is blank; initialize(String) may change it to GET or
     * POST.
     */
    private var defaultSendType: String = SEND_TYPE_GET

    private var glossomAdsEventListener: GlossomAdsEventListener? = null

    /**
     * scheduleRetry compares the persisted retry count with this value. With 5, counts 0 through 4
     * wait and resend, and count 5 gives the event up.
     */
    private var maxRetryCount = 5 // maximum number of retries.

    /**
     * In seconds; scheduleRetry multiplies it by the square of the retry count and by 1000 to get
     * the delay in milliseconds.
     */
    private var retrySleepTime = 30

    /**
     * Set when a non-blank URL is sent; sendEventTask holds back a matching event for 3000 ms
     * after it, and clear() resets it to 0.
     */
    private var sendStartTime: Long = 0

    /**
     * Created on first call to handler(); every runnable, queue write and retry is posted here, so
     * they run one after another on that single thread.
     */
    private var eventHandler: Handler? = null

    // current event.
    private var currentEvent: JSONObject? = null

    /**
     * The retry-queue head under examination; it survives delayed reposts so the same record is
     * checked again when its wait ends, and it is reset to null once moved.
     */
    private var currentRetryEvent: JSONObject? = null

    // Replace 'replace string' and 'strings to be replaced'
    private var replaceParams: HashMap<String, String>? = null

    /**
     * Queue file size limit, compared by initialize in units of 1024 KB; with 1, a file longer
     * than 1024 KB (1,048,576 bytes) is deleted at startup.
     */
    private var maxFileSize = 1f

    /**
     * deleteQueueCountLimit drops the oldest entry when a queue grows past this count.
     */
    private var maxQueuingEventCount: Int = 500 // maximum request count of waiting any events

    /**
     * Start of the runtime statistic; sendCurrentEvent reports whole seconds elapsed since this
     * value.
     */
    private val createdAt: Long = System.currentTimeMillis()
    /**
     * Set just before a loader starts; the finish listener uses it to compute lastLatency.
     */
    private var startRequestTime: Long = 0
    /**
     * Successful sends with a non-blank URL, reported as increment_count.
     */
    private var incrementCount = 0
    /**
     * Events given up after reaching maxRetryCount, reported as failed_event_count.
     */
    private var failedEventCount = 0
    private var lastLatency = 0f
    /**
     * The last* values are filled by the finish listener and cleared by sendCurrentEvent after
     * they are written into one body, so each value is reported at most once.
     */
    private var lastEventId = ""
    private var lastEventType = ""
    private var lastFailedEventId = ""
    private var lastFailedEventType = ""
    private var lastErrorMessage = ""

    /**
     * Posted by next(), by sendEventEvent callers and after delays to start the next send on the
     * handler thread.
     */
    private val sendEventRunnable: Runnable = object : Runnable {
        override fun run() {
            sendEventTask()
        }
    }

    /**
     * Posted by scheduleRetry after the backoff delay; resends the record still held in
     * currentEvent.
     */
    private val retryRunnable: Runnable = object : Runnable {
        override fun run() {
            retryTask()
        }
    }

    /**
     * Walks the retry queue one record at a time. Once a record's next_retry_time has passed, it
     * is appended to eventQueue, a resend-info record is queued, the record is removed from the
     * retry queue, and the task reposts itself for the next record. Otherwise it reposts itself
     * after the remaining wait; for example, a record due 10,000 ms from now is rechecked in
     * 10,000 ms.
     */
    private val retryEventRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                val retry = retryQueue
                if (retry == null || retry.isEmpty()) {
                    // nothing to retry
                    return
                }
                // The peeked head is cached in the field so a later delayed run checks the same
                // record rather than peeking again.
                if (currentRetryEvent == null) {
                    currentRetryEvent = retry.peek()
                }
                val currentRetryEvent = currentRetryEvent
                if (currentRetryEvent == null) {
                    return
                }

                val nowMillis = System.currentTimeMillis()
                // A record without next_retry_time defaults to now and is due at once; a
                // non-numeric value throws and is swallowed by the catch below.
                val nextRetryTime = currentRetryEvent.optString("next_retry_time", "" + nowMillis)
                    .toLong()
                if (nowMillis >= nextRetryTime) {
                    // The retry record goes to the back of the pending queue with its stored
                    // fields, including failed_time and last_error_reason, which sendCurrentEvent
                    // later reports.
                    eventQueue?.run {
                        add(currentRetryEvent)

                        // delete if over max queuing event count
                        deleteQueueCountLimit(this)

                        handler()?.post(sendEventRunnable)
                    }
                    // The size is read before removal, so it counts this record; with 3 records
                    // waiting, resend_event_count becomes "3".
                    sendResendEvent(retry.size)
                    // Removal comes after the copy, so an exception earlier in this block leaves
                    // the record in the retry queue for a later run.
                    retry.remove(currentRetryEvent)
                    this@GlossomAdsEventTracker.currentRetryEvent = null

                    // Posting again at once processes the next due record; the run ends when the
                    // retry queue is empty.
                    handler()?.post(this)
                } else {
                    // Clamped to zero so postDelayed never receives a negative delay.
                    var diffTime = nextRetryTime - nowMillis
                    if (diffTime <= 0) {
                        diffTime = 0
                    }
                    handler()?.postDelayed(this, diffTime)
                }
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /**
     * Removes at most one entry per call. Because it follows each single add, a queue that starts
     * within the limit stays at maxQueuingEventCount; with a limit of 500 and 501 entries after an
     * add, the oldest is dropped and 500 remain.
     */
    private fun deleteQueueCountLimit(fileQueue: GlossomAdsFileBasedQueue) {
        try {
            if (fileQueue.size > maxQueuingEventCount) {
                // delete the oldest data if over max queuing event count
                fileQueue.remove()
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Starts the worker thread on first use and returns the same Handler afterwards; the queues
     * are also given this handler in initialize.
     */
    private fun handler(): Handler? {
        if (eventHandler == null) {
            val eventThread = HandlerThread("glossomAdsLibraryEvent")
            eventThread.start()
            eventHandler = Handler(eventThread.looper)
        }
        return eventHandler
    }

    /**
     * Handles every queued send's result. Success and blank-URL failures advance with next().
     * Failures with a positive retry_interval are copied to the retry queue and then advanced.
     * Other failures keep the event at the head for scheduleRetry.
     */
    private fun loaderFinishListener(): GlossomAdsLoader.OnLoaderFinishListener {
        if (cachedLoaderFinishListener == null) {
            cachedLoaderFinishListener = object : GlossomAdsLoader.OnLoaderFinishListener {
                override fun finishLoad(response: GlossomAdsResponse?) {
                    // A null response turns into a blank URL and a failure, which takes the
                    // blank-URL branch below: the event is reported if possible and dropped.
                    val url = response?.requestUrl ?: ""
                    val responseCode = response?.responseCode ?: 0
                    val isTimeout = response?.isTimeout ?: false
                    val isSuccess = response?.isSuccess ?: false
                    var errorMsg = response?.errorMessage ?: ""
                    // Latency in seconds as a float; a request that took 1,250 ms gives 1.25.
                    if (url.isNotBlank()) {
                        lastLatency = (System.currentTimeMillis() - startRequestTime) / 1000f
                    }

                    // Success requires both a successful response and no timeout; a timed-out
                    // response counts as a failure even if isSuccess is set.
                    if (!isTimeout && isSuccess) {
                        if (url.isNotBlank()) {
                            // eventId reads currentEvent, which next() clears, so the counters
                            // must be updated before next() is called.
                            incrementCount++
                            lastEventId = eventId
                            lastEventType = url
                        }
                        glossomAdsEventListener?.run {
                            val decodeUrl = GlossomAdsUtils.decode(url)
                            if (!decodeUrl.isNullOrBlank()) {
                                // The listener receives the decoded URL; when decoding yields
                                // nothing, only a log line is written and the event still
                                // advances.
                                onFinishEvent(decodeUrl, true, uniqueId)
                            } else {
                                LogUtil.detail(
                                    "adfurikun",
                                    "send finish event failed. decoded url is null"
                                )
                            }
                        }
                        LogUtil.detail(
                            "adfurikun",
                            "send event url = " + GlossomAdsUtils.decode(url)
                        )

                        next()
                    } else {
                        LogUtil.detail(
                            "adfurikun",
                            "failed to send event url = " + GlossomAdsUtils.decode(url) + ", reason = " + errorMsg
                        )
                        if (url.isNotBlank()) {
                            lastErrorMessage = errorMsg
                            lastFailedEventId = eventId
                            lastFailedEventType = url

                            // The interval comes from the record; sendEvent stores 0 by default,
                            // so plain events take the in-place retry path and only events queued
                            // with a positive interval go to the retry queue.
                            val retryInterval = retryInterval
                            if (retryInterval > 0) {
                                // setRetryEvent captures currentEvent before next() clears it;
                                // swapping these two calls would leave the posted task with
                                // nothing to copy.
                                setRetryEvent(errorMsg, retryInterval)
                                next()
                                return
                            } else {
                                // Saved so retryTask can pass the last response code and timeout
                                // flag to onRetryEvent; next() resets them to -1 and false.
                                GlossomAdsPreferencesUtil.setInt(
                                    AdfurikunSdk.appContext,
                                    "GlossomAdsLibrary",
                                    "response_code",
                                    responseCode
                                )
                                GlossomAdsPreferencesUtil.setBoolean(
                                    AdfurikunSdk.appContext,
                                    "GlossomAdsLibrary",
                                    "is_timeout",
                                    isTimeout
                                )
                            }

                            // Keeps the event at the head and leaves status RUNNING while the
                            // backoff delay runs.
                            scheduleRetry()
                        } else {
                            // A failure with a blank URL cannot be resent, so it is reported and
                            // skipped.
                            glossomAdsEventListener?.run {
                                val decodeUrl = GlossomAdsUtils.decode(url)
                                if (!decodeUrl.isNullOrBlank()) {
                                    onFinishEvent(decodeUrl, false, uniqueId)
                                } else {
                                    LogUtil.detail(
                                        "adfurikun",
                                        "send finish event failed. decoded url is null"
                                    )
                                }
                            }
                            next()
                        }
                    }
                }
            }
        }
        return cachedLoaderFinishListener as GlossomAdsLoader.OnLoaderFinishListener
    }

    /**
     * The retry count lives in preferences, so an in-place retry in progress is still known after
     * a restart; initialize and onResume check it to pick up that retry.
     */
    private fun eventRetryCount(): Int {
        return GlossomAdsPreferencesUtil.getInt(
            AdfurikunSdk.appContext,
            "GlossomAdsLibrary",
            "eventRetry",
            0
        )
    }

    /**
     * Drops the finished head, resets the persisted retry count, response code and timeout flag,
     * then posts the next send. While paused it returns before posting, so onResume must restart
     * sending.
     */
    private fun next() {
        currentEvent?.let {
            eventQueue?.remove(it)
        }
        currentEvent = null
        GlossomAdsPreferencesUtil.setInt(
            AdfurikunSdk.appContext,
            "GlossomAdsLibrary",
            "eventRetry",
            0
        )
        GlossomAdsPreferencesUtil.setInt(
            AdfurikunSdk.appContext,
            "GlossomAdsLibrary",
            "response_code",
            -1
        )
        GlossomAdsPreferencesUtil.setBoolean(
            AdfurikunSdk.appContext,
            "GlossomAdsLibrary",
            "is_timeout",
            false
        )

        if (status == TrackerStat.PAUSE) {
            return
        }
        status = TrackerStat.IDLE

        handler()?.post(sendEventRunnable)
    }

    /**
     * Sends at most one event at a time: returns while RUNNING or PAUSE and when offline. Going
     * offline schedules nothing, so sending resumes only when something posts sendEventRunnable
     * again.
     */
    private fun sendEventTask() {
        if (TrackerStat.RUNNING == status || status == TrackerStat.PAUSE) {
            return
        }

        if (!GlossomAdsUtils.isConnected(AdfurikunSdk.appContext)) { // offline
            return
        }

        // A record already held in currentEvent, for example one held back by the 3000 ms check or
        // set through setCurrentEvent, is kept instead of peeking a new one.
        val lastEvent = currentEvent
        // Locks the tracker object, which is the same lock initialize uses when it preloads
        // currentEvent.
        synchronized(this) {
            // peek leaves the record in the file queue, so an event whose send never completes is
            // still queued at the next start.
            currentEvent = currentEvent ?: eventQueue?.run {
                if (this.size > 0) {
                    this.peek()
                } else {
                    null
                }
            }
        }
        // An empty queue falls through to clear(), which resets sendStartTime and sets IDLE.
        currentEvent?.let {
            // Compare url and pramString
            // Compare with the execution record of 3 seconds ago.
            var isSame = false
            lastEvent?.let { lastEvent ->
                val sendType = eventSendType
                // The URL must match, and for non-GET records the pramString body must match too;
                // GET records compare the URL only.
                isSame = lastEvent.optString("url", "") == eventUrl
                if (!(sendType.isNullOrBlank() || SEND_TYPE_GET == sendType)) {
                    isSame =
                        isSame && lastEvent.optString("pramString", "") == eventParams
                }
            }
            var isSend = true
            if (isSame) {
                // A match within 3000 ms of the last send start is retried after 3000 ms; for
                // example, a match 1 second after the last start is sent no sooner than 3 seconds
                // later.
                if (System.currentTimeMillis() < sendStartTime + 3000) {
                    GlossomAdsHandlerUtils.postDelayed(
                        handler(),
                        sendEventRunnable,
                        3000
                    )
                    isSend = false
                }
            }
            if (isSend) {
                status = TrackerStat.RUNNING
                sendCurrentEvent()
            } else {
                status = TrackerStat.IDLE
            }
        } ?: clear()
    }

    /**
     * Posts a task that appends another record built from the given retry record to the pending
     * queue and then tries to send. For POST records the body gains sdk_time fields and an info
     * event carrying resend_event_count.
     */
    private fun sendResendEvent(resendEventCount: Int) {
        // Captured now because the caller sets currentRetryEvent to null before the posted task
        // runs.
        val retryEvent = currentRetryEvent
        handler()?.post(object : Runnable {
            override fun run() {
                try {
                    val currentRetryEvent = retryEvent
                    if (currentRetryEvent == null) {
                        return
                    }

                    eventQueue?.run {
                        val resendEventMapParam =
                            HashMap<String?, String?>()
                        val resendEventSendType =
                            currentRetryEvent.optString("sendType")
                        resendEventMapParam["sendType"] =
                            resendEventSendType
                        resendEventMapParam["url"] =
                            currentRetryEvent.optString("url")
                        val uniqueId =
                            currentRetryEvent.optString("uniqueId")
                        if (!uniqueId.isNullOrBlank()) {
                            resendEventMapParam["uniqueId"] = uniqueId
                        }

                        // A record with no pramString makes this constructor throw, and the catch
                        // below then skips appending anything.
                        var param =
                            JSONObject(
                                currentRetryEvent.optString("pramString", "")
                            )

                        // For POST only: sdk_time is in seconds and sdk_time_ms in milliseconds
                        // (12,345,678 ms gives 12,345), and any existing "event" key in the body
                        // is replaced by the info event.
                        if (SEND_TYPE_POST == resendEventSendType) {
                            param.toString()?.run {
                                if (isNotBlank()) {
                                    val nowMillis = System.currentTimeMillis()
                                    val sdkTimeSec = nowMillis / 1000
                                    param.put(
                                        "sdk_time",
                                        sdkTimeSec
                                    )
                                    param.put(
                                        "sdk_time_ms",
                                        nowMillis
                                    )

                                    val eventInfo = JSONObject()
                                    eventInfo.put(
                                        "type",
                                        "info"
                                    )
                                    val eventExt = JSONObject()
                                    eventExt.put(
                                        "information_type",
                                        "resend_event"
                                    )
                                    val eventInformation = JSONArray()
                                    val eventInformationContents = JSONObject()
                                    eventInformationContents.put(
                                        "key",
                                        "resend_event_count"
                                    )
                                    eventInformationContents.put(
                                        "value",
                                        resendEventCount.toString()
                                    )
                                    eventInformation.put(eventInformationContents)
                                    eventExt.put(
                                        "information",
                                        eventInformation
                                    )
                                    eventInfo.put("ext", eventExt)
                                    param.put("event", eventInfo)

                                    resendEventMapParam["pramString"] =
                                        param.toString()
                                }
                            }
                        }

                        // Copied as the default "-1" when absent, so the appended record is not
                        // sent to the retry queue again if it fails.
                        val resendRetryInterval: Long = currentRetryEvent.optString(
                            "retry_interval", "-1"
                        )?.toLong() ?: -1

                        resendEventMapParam["bodyCompression"] =
                            bodyCompression.toString()
                        resendEventMapParam["retry_interval"] =
                            resendRetryInterval.toString()
                        add(JSONObject(resendEventMapParam))
                        deleteQueueCountLimit(this)
                        // Called directly rather than posted, because this task is already running
                        // on the handler thread.
                        sendEventTask()
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }
        })
    }

    /**
     * Posts a task that copies the failed event into the retry queue with its error reason,
     * failure time and due time, then restarts the retry loop.
     */
    private fun setRetryEvent(errorReason: String?, retryInterval: Long) {
        // Captured before the listener calls next(), which clears currentEvent.
        val retryEvent = currentEvent
        handler()?.post(object : Runnable {
            override fun run() {
                try {
                    val currentEvent = retryEvent
                    if (currentEvent == null) {
                        return
                    }

                    retryQueue?.run {
                        val retryEventMapParam =
                            HashMap<String?, String?>()
                        val retryEventSendType =
                            currentEvent.optString("sendType")
                        retryEventMapParam["sendType"] =
                            retryEventSendType
                        retryEventMapParam["url"] =
                            currentEvent.optString("url")
                        val uniqueId = currentEvent.optString("uniqueId")
                        if (!uniqueId.isNullOrBlank()) {
                            retryEventMapParam["uniqueId"] = uniqueId
                        }

                        val retryEventParam =
                            currentEvent.optString("pramString")
                        // The body is kept only for POST records, matching sendCurrentEvent, which
                        // sends no body for GET.
                        if (SEND_TYPE_POST == retryEventSendType && !retryEventParam.isNullOrBlank()) {
                            retryEventMapParam["pramString"] =
                                retryEventParam
                        }

                        retryEventMapParam["bodyCompression"] =
                            bodyCompression.toString()
                        retryEventMapParam["retry_interval"] =
                            retryInterval.toString()
                        retryEventMapParam["last_error_reason"] =
                            errorReason ?: ""
                        // failed_time is in seconds and next_retry_time in milliseconds; with
                        // retryInterval 60000, the record becomes due 60 seconds after failing.
                        retryEventMapParam["failed_time"] =
                            "${System.currentTimeMillis() / 1000}"
                        retryEventMapParam["next_retry_time"] =
                            "${System.currentTimeMillis() + retryInterval}"
                        add(JSONObject(retryEventMapParam))
                        deleteQueueCountLimit(this)
                        startRetryEventTask()
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }
        })
    }

    /**
     * Cancels any pending retryEventRunnable and posts a fresh one unless the retry queue is empty
     * or not yet created; a null queue yields null, which also counts as empty under the != false
     * test.
     */
    private fun startRetryEventTask() {
        if (handler() == null) {
            return
        }

        handler()?.run {
            removeCallbacks(retryEventRunnable)
            if (retryQueue?.run {
                    if (isEmpty()) {
                        true
                    } else {
                        false
                    }
                } != false) {
                return
            }
            post(retryEventRunnable)
        }
    }

    /**
     * Resends the head kept by scheduleRetry. It first reports the persisted retry count, last
     * response code and timeout flag, so the listener sees values from the previous failure.
     */
    private fun retryTask() {
        if (status == TrackerStat.PAUSE || !GlossomAdsUtils.isConnected(AdfurikunSdk.appContext)) {
            return
        }

        val eventRetry = eventRetryCount()
        val responseCode = GlossomAdsPreferencesUtil.getInt(
            AdfurikunSdk.appContext,
            "GlossomAdsLibrary",
            "response_code",
            -1
        )
        val isTimeout = GlossomAdsPreferencesUtil.getBoolean(
            AdfurikunSdk.appContext,
            "GlossomAdsLibrary",
            "is_timeout", false
        )

        glossomAdsEventListener?.run {
            val decodeUrl = GlossomAdsUtils.decode(eventUrl)
            if (!decodeUrl.isNullOrBlank()) {
                onRetryEvent(decodeUrl, eventRetry, responseCode, isTimeout, uniqueId)
            } else {
                LogUtil.detail("adfurikun", "retry event failed. decoded url is null")
            }
        }

        LogUtil.detail(
            "adfurikun",
            "retry event request (url = " + GlossomAdsUtils.decode(eventUrl) + ", count = " + eventRetry + ")"
        )

        sendCurrentEvent()
    }

    /**
     * Stamps the body with the send time, plus status and statistics when it has an "event"
     * object, then starts the HTTP request through the shared listener. A load that fails to start
     * is retried after 1000 ms without counting as a retry.
     */
    private fun sendCurrentEvent() {
        val url = eventUrl
        if (!url.isNullOrBlank()) {
            sendStartTime = System.currentTimeMillis()
        }
        var params = eventParams
        try {
            if (!params.isNullOrBlank()) {
                val paramsJson = JSONObject(params)
                val nowMillis = System.currentTimeMillis()
                // event_send_time is in seconds, separate from any sdk_time stamped when the
                // record was queued.
                paramsJson.put("event_send_time", nowMillis / 1000)

                val eventJsonObject =
                    paramsJson.optJSONObject("event")
                if (eventJsonObject != null) {
                    val statusJsonObject = JSONObject()
                    val failedTime = failedTime
                    // A positive failed_time marks a record released from the retry queue:
                    // failed_time 1000 and a current time of 1090 seconds give resend_interval 90.
                    // Other records report the in-place retry count and the last error message
                    // instead.
                    if (failedTime > 0) {
                        statusJsonObject.put("failed_time", failedTime)
                        statusJsonObject.put("resend_interval", (System.currentTimeMillis() / 1000) - failedTime)
                        statusJsonObject.put("last_error_reason", lastErrorReason)
                    } else {
                        statusJsonObject.put("retry_count", eventRetryCount())
                        statusJsonObject.put("last_error_reason", lastErrorMessage)
                    }
                    eventJsonObject.put("status", statusJsonObject)

                    val statisticsJsonObject = JSONObject()
                    // Whole seconds since the tracker object was created; 12.9 seconds is reported
                    // as 12.
                    statisticsJsonObject.put("runtime", ((System.currentTimeMillis() - createdAt) / 1000f).toInt())
                    statisticsJsonObject.put("increment_count", incrementCount)
                    statisticsJsonObject.put("failed_event_count", failedEventCount)
                    statisticsJsonObject.put("last_failed_event_id", lastFailedEventId)
                    statisticsJsonObject.put("last_failed_event_type", lastFailedEventType)
                    statisticsJsonObject.put("last_latency", lastLatency)
                    statisticsJsonObject.put("last_event_id", lastEventId)
                    statisticsJsonObject.put("last_event_type", lastEventType)

                    statisticsJsonObject.put("queuing_event_count", eventQueue?.size ?: 0)
                    statisticsJsonObject.put("resend_event_count", retryQueue?.size ?: 0)
                    eventJsonObject.put("statistics", statisticsJsonObject)

                    // Cleared after being written, so the next body reports only failures and
                    // successes that happen after this one.
                    lastFailedEventId = ""
                    lastFailedEventType = ""
                    lastEventId = ""
                    lastEventType = ""
                    lastErrorMessage = ""

                    params = paramsJson.toString()
                }
            }
        } catch (e: JSONException) {
            // ignore
        }

        val bodyCompression = bodyCompression
        glossomAdsEventListener?.onStartEvent(url, this.uniqueId)
        // Nothing can be sent without a URL, so the event is reported as failed with an empty URL
        // and dropped through next().
        if (url.isNullOrBlank()) {
            glossomAdsEventListener?.onFinishEvent("", false, uniqueId)
            next()
            return
        }

        var method = eventSendType
        if (method.isNullOrBlank()) {
            method = defaultSendType
        }
        var loader: GlossomAdsDataLoader? = null
        AdfurikunSdk.appContext?.run {
            if (!eventUrl.isNullOrBlank()) {
                startRequestTime = System.currentTimeMillis()
            }
            // GET requests carry no body; every other method sends params as a POST body.
            loader = if (SEND_TYPE_GET == method) {
                GlossomAdsDataLoader(
                    loaderFinishListener(),
                    url,
                    GlossomAdsLoader.HttpMethod.GET,
                    60000,
                    60000,
                    bodyCompression
                )
            } else {
                GlossomAdsDataLoader(
                    loaderFinishListener(),
                    url,
                    GlossomAdsLoader.HttpMethod.POST,
                    params,
                    60000,
                    60000,
                    bodyCompression
                )
            }

            // When the load cannot start, status returns to IDLE while currentEvent is kept, so
            // sendEventTask picks up the same record after 1000 ms.
            if (!loader!!.load()) {
                glossomAdsEventListener?.run {
                    val decodeUrl = GlossomAdsUtils.decode(url)
                    if (!decodeUrl.isNullOrBlank()) {
                        onFinishEvent(decodeUrl, false, uniqueId)
                    } else {
                        LogUtil.detail(
                            "adfurikun",
                            "send finish event failed. decoded url is null"
                        )
                    }
                }
                loader?.cancel()
                status = TrackerStat.IDLE

                GlossomAdsHandlerUtils.postDelayed(handler(), sendEventRunnable, 1000)
            }
        }
    }

    /**
     * Stores the given string as the pramString of a new discarded-queue record on the handler
     * thread; it is parsed only later, in sendDiscardedEvent.
     */
    fun addDiscardedEvent(eventInfo: String) {
        handler()?.post(object : Runnable {
            override fun run() {
                try {
                    discardedQueue?.run {
                        val discardedEventMapParam = HashMap<String?, String?>()
                        discardedEventMapParam["pramString"] = eventInfo
                        add(JSONObject(discardedEventMapParam))
                        deleteQueueCountLimit(this)
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }
        })
    }

    /**
     * Has no effect before initialize, since replaceParams is still null.
     */
    fun addReplaceParam(key: String, value: String) {
        replaceParams?.put(key, value)
    }

    /**
     * Resets the duplicate-send window and status; the queues and currentEvent are left as they
     * are.
     */
    fun clear() {
        sendStartTime = 0
        status = TrackerStat.IDLE
    }

    /**
     * Clears all three queues on the caller's thread rather than posting to the handler.
     */
    fun clearEventData() {
        try {
            eventQueue?.clear()
            retryQueue?.clear()
            discardedQueue?.clear()
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Schedule a retry of the current event, or give it up once the retry limit is reached.
     */
    fun scheduleRetry() {
        if (!GlossomAdsUtils.isConnected(AdfurikunSdk.appContext)) {
            return
        }
        // Set to RUNNING so sendEventTask does not start another event while this one waits to be
        // resent.
        status = TrackerStat.RUNNING
        // The count is read before the stored value is incremented, so the first failure uses 0
        // and the stored count becomes 1.
        val retryCount = eventRetryCount()
        GlossomAdsPreferencesUtil.setInt(
            AdfurikunSdk.appContext,
            "GlossomAdsLibrary",
            "eventRetry",
            eventRetryCount() + 1
        )
        // Counted once, on the attempt where the retry count reaches exactly maxRetryCount.
        if (retryCount == maxRetryCount && !eventUrl.isNullOrBlank()) {
            failedEventCount++
        }
        if (retryCount < maxRetryCount) {
            if (!GlossomAdsUtils.isConnected(AdfurikunSdk.appContext)) {
                return
            }
            // the wait grows with the square of the retry count
            val sleepTime = retryCount * retryCount * retrySleepTime * 1000
            // With retrySleepTime 30, counts 0, 1, 2 and 4 wait 0, 30,000, 120,000 and 480,000 ms.
            LogUtil.detail("adfurikun", "wait before retry event(" + sleepTime / 1000 + " sec)")
            GlossomAdsHandlerUtils.postDelayed(handler(), retryRunnable, sleepTime.toLong())
        } else {
            // Retries are exhausted, so the event is reported as failed and next() removes it from
            // the queue.
            glossomAdsEventListener?.run {
                val decodeUrl = GlossomAdsUtils.decode(eventUrl)
                if (!decodeUrl.isNullOrBlank()) {
                    onFinishEvent(decodeUrl, false, uniqueId)
                } else {
                    LogUtil.detail("adfurikun", "send finish event failed. decoded url is null")
                }
            }
            next()
        }
    }

    /**
     * Read from the current record, where it is stored as a string; a missing record or a
     * non-numeric value gives 0.
     */
    val bodyCompression: Int
        get() {
            try {
                val compression =
                    currentEvent?.optString("bodyCompression", "0")
                if (!compression.isNullOrBlank()) {
                    return compression?.toInt() ?: 0
                }
            } catch (e: Exception) {
                // ignore
            }
            return 0
        }

    /**
     * The "id" field of the JSON body; a blank or non-JSON body gives an empty string.
     */
    val eventId: String
        get() {
            try {
                val param = currentEvent?.optString("pramString", "") ?: ""
                if (param.isNotBlank()) {
                    val jsonObject = JSONObject(param)
                    return jsonObject.optString("id", "")
                }
            } catch (e: JSONException) {
                // ignore
            }
            return ""
        }

    /**
     * These three are null when no event is current and empty when the record lacks the key.
     */
    val eventParams: String?
        get() = currentEvent?.optString("pramString", "")

    val eventSendType: String?
        get() = currentEvent?.optString("sendType", "")

    val eventUrl: String?
        get() = currentEvent?.optString("url", "")

    /**
     * Only records released from the retry queue carry failed_time, in seconds; other records give
     * -1, which sendCurrentEvent treats as "not resent".
     */
    val failedTime: Int
        get() {
            try {
                val retryEventFailedTime =
                    currentEvent?.optString("failed_time", "-1")
                if (!retryEventFailedTime.isNullOrBlank()) {
                    return retryEventFailedTime?.toInt() ?: -1
                }
            } catch (e: Exception) {
                // ignore
            }
            return -1
        }

    /**
     * The error reason stored with a retry-queue record, or an empty string when the record has
     * none.
     */
    val lastErrorReason: String
        get() {
            try {
                val retryEventLastErrorReason =
                    currentEvent?.optString("last_error_reason", "")
                if (!retryEventLastErrorReason.isNullOrBlank()) {
                    return retryEventLastErrorReason
                }
            } catch (e: Exception) {
                // ignore
            }
            return ""
        }

    /**
     * -1 when absent or unparsable; only a positive value routes a failed event to the retry
     * queue.
     */
    val retryInterval: Long
        get() {
            try {
                val interval: String? = currentEvent?.optString(
                    "retry_interval", "-1"
                )
                if (!interval.isNullOrBlank()) {
                    return interval!!.toLong()
                }
            } catch (e: Exception) {
                // ignore
            }
            return -1
        }

    /**
     * Read from the current record; records queued without a uniqueId give an empty string.
     */
    val uniqueId: String?
        get() =
            currentEvent?.optString("uniqueId", "")

    /**
     * Initialize
     *
     * @param defaultSendType GET or POST
     */
    fun initialize(defaultSendType: String) {
        // Values other than GET or POST are ignored, and the previous default, GET unless changed,
        // stays in effect.
        if (defaultSendType.isNotBlank()
            && (SEND_TYPE_GET == defaultSendType || SEND_TYPE_POST == defaultSendType)
        ) {
            this.defaultSendType = defaultSendType
        }

        initialize()
    }

    /**
     * Release the request waiting when pausing the activity
     */
    fun onPause() {
        // Cancels pending sends and retries. A request already in flight still finishes; next()
        // then removes it from the queue but does not post another send while paused.
        handler()?.run {
            removeCallbacks(sendEventRunnable)
            removeCallbacks(retryRunnable)
            removeCallbacks(retryEventRunnable)
        }
        status = TrackerStat.PAUSE
    }

    /**
     * Restart the request when resuming from the pause.
     */
    fun onResume() {
        // A nonzero persisted retry count means an event was waiting for an in-place retry, so its
        // backoff restarts; otherwise normal sending resumes.
        if (eventRetryCount() > 0) {
            scheduleRetry()
        } else {
            status = TrackerStat.IDLE

            handler()?.post(sendEventRunnable)
        }

        // Restarts the retry-queue loop the same way as startRetryEventTask, skipping it when that
        // queue is empty or missing.
        handler()?.run {
            removeCallbacks(retryEventRunnable)
            if (retryQueue?.run {
                    if (isEmpty()) {
                        true
                    } else {
                        false
                    }
                } != false) {
                return
            }
            post(retryEventRunnable)
        }
    }

    fun removeReplaceParam(key: String?) {
        replaceParams?.run {
            remove(key)
        }
    }

    /**
     * The lock covers only posting; the queue is drained on the handler thread. Each entry is
     * removed by poll before it is forwarded, so entries without an application_log array are
     * consumed without being sent, and a malformed entry ends the loop through the catch.
     */
    @Synchronized
    fun sendDiscardedEvent(getInfo: GetInfo) {
        handler()?.post(object : Runnable {
            override fun run() {
                try {
                    discardedQueue?.run {
                        if (size > 0) {
                            AdfurikunEventSender.mLatestGetInfo = getInfo
                            var element = poll()
                            while (element != null) {
                                val paramsJson =
                                    JSONObject(
                                        element.optString(
                                            "pramString",
                                            ""
                                        )
                                    )
                                val param = paramsJson.toString()
                                if (param.isNotBlank()) {
                                    val uuid = paramsJson.optString("id", "")
                                    val sdkTime =
                                        paramsJson.optLong("sdk_time_ms", System.currentTimeMillis())
                                    val eventArray = paramsJson.optJSONArray("application_log")
                                    if (eventArray != null) {
                                        AdfurikunEventSender.sendEvent(eventArray, uuid, sdkTime)
                                    }
                                }

                                element = poll()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }
        })
    }

    /**
     * Queues the event with no uniqueId, no compression and retry interval 0, so failures are
     * retried in place.
     */
    fun sendEvent(url: String?, jsonObject: JSONObject?) {
        sendEvent(url, jsonObject?.toString(), false, null, 0, 0)
    }

    /**
     * Makes sendEventTask use this record instead of peeking the queue head.
     */
    fun setCurrentEvent(currentEvent: JSONObject?) {
        this.currentEvent = currentEvent
    }

    fun setGlossomAdsEventListener(listener: GlossomAdsEventListener?) {
        glossomAdsEventListener = listener
    }

    /**
     * Takes effect on the next deleteQueueCountLimit call; entries already over the new limit are
     * trimmed one per add.
     */
    fun setMaxQueuingEventCount(count: Int) {
        maxQueuingEventCount = count
    }

    fun setMaxRetryCount(maxRetryCount: Int) {
        this.maxRetryCount = maxRetryCount
    }

    /**
     * Replaces the whole map only when given a non-null map; before initialize there is no map to
     * fill.
     */
    fun setReplaceParam(replaceParam: HashMap<String, String>?) {
        if (replaceParam != null) {
            replaceParams?.clear()
            replaceParams?.putAll(replaceParam)
        }
    }

    /**
     * In seconds, as used by scheduleRetry.
     */
    fun setRetrySleepTime(retrySleepTime: Int) {
        this.retrySleepTime = retrySleepTime
    }

    /**
     * Converts the JSON body to text and passes everything on to the String overload.
     */
    fun sendEvent(
        url: String?,
        jsonObject: JSONObject?,
        isDirect: Boolean,
        uniqueId: String? = null,
        bodyCompression: Int = 0,
        retryInterval: Long = 0
    ) {
        sendEvent(
            url, jsonObject?.toString(), isDirect,
            uniqueId, bodyCompression, retryInterval
        )
    }

    /**
     * Expands the placeholder tokens in the URL, then either sends at once (isDirect) with no
     * queueing or retry, or posts a task that appends a record to the pending queue and tries to
     * send it. Blank URLs are dropped.
     */
    fun sendEvent(
        url: String?,
        params: String?,
        isDirect: Boolean = false,
        uniqueId: String? = null,
        bodyCompression: Int = 0,
        retryInterval: Long = 0
    ) {
        if (url.isNullOrBlank()) {
            return
        }

        // A local reference is used so the loop works on one map even if replaceParams is
        // reassigned meanwhile.
        val localReplaceParams = replaceParams

        var replaceUrl = ""
        if (url.isBlank()) {
            replaceUrl = ""
        } else {
            replaceUrl = url
            // Every occurrence of each custom key is replaced with the encoded value, in map
            // iteration order, before the built-in tokens below.
            localReplaceParams?.run {
                localReplaceParams.entries.iterator().run {
                    while (hasNext()) {
                        val next = next()
                        replaceUrl = replaceUrl.replace(next.key, GlossomAdsUtils.encode(next.value))
                    }
                }
            }

        }

        // replace special chars
        val sdkTime = System.currentTimeMillis() / 1000
        // __SDK_TIME__ becomes the current time in whole seconds.
        replaceUrl = replaceUrl.replace(
            "__SDK_TIME__",
            GlossomAdsUtils.encode("" + sdkTime)
        )
        replaceUrl = replaceUrl.replace(
            "__USER_AGENT__",
            GlossomAdsUtils.encode(
                GlossomAdsDevice.getUserAgent(
                    AdfurikunSdk.appContext,
                    false,
                    true
                )
            )
        )
        replaceUrl = replaceUrl.replace(
            "__OS_VERSION__",
            GlossomAdsUtils.encode(GlossomAdsDevice.osVersion)
        )
        replaceUrl = replaceUrl.replace(
            "__OS__",
            GlossomAdsUtils.encode(GlossomAdsDevice.osName)
        )
        replaceUrl = replaceUrl.replace(
            "__MODEL__",
            GlossomAdsUtils.encode(GlossomAdsDevice.modelName)
        )
        // __HARDWARE_VERSION__ is always filled with the encoded string "1".
        replaceUrl = replaceUrl.replace(
            "__HARDWARE_VERSION__",
            GlossomAdsUtils.encode(1.toString())
        )
        replaceUrl = replaceUrl.replace(
            "__MAKER__",
            GlossomAdsUtils.encode(GlossomAdsDevice.makerName)
        )
        // These tokens need a Context; without appContext they are left unreplaced in the URL.
        AdfurikunSdk.appContext?.run {
            replaceUrl =
                replaceUrl.replace(
                    "__LANGUAGE__",
                    GlossomAdsUtils.encode(GlossomAdsDevice.getLocalLanguage(this))
                )
            replaceUrl = replaceUrl.replace(
                "__DEVICE_TYPE__",
                GlossomAdsUtils.encode(GlossomAdsDevice.getDeviceType(this).toString())
            )
            replaceUrl = replaceUrl.replace(
                "__COUNTRY__",
                GlossomAdsUtils.encode(GlossomAdsDevice.getCountryName(this))
            )
            replaceUrl = replaceUrl.replace(
                "__CONNECTION_TYPE__",
                GlossomAdsUtils.encode(GlossomAdsDevice.getConnectionType(this).toString())
            )
            replaceUrl = replaceUrl.replace(
                "__CARRIER_NAME__",
                GlossomAdsUtils.encode(GlossomAdsDevice.getCarrierName(this))
            )
            replaceUrl = replaceUrl.replace(
                "__APP_VERSION__",
                GlossomAdsUtils.encode(GlossomAdsDevice.getAppVersionName(this))
            )
            replaceUrl = replaceUrl.replace(
                "__APP_BUNDLE__",
                GlossomAdsUtils.encode(GlossomAdsDevice.getAppName(this))
            )
            replaceUrl = replaceUrl.replace(
                "__IFA__",
                GlossomAdsUtils.encode(GlossomAdsDevice.getPreferencesAdvertisingId(this))
            )
        }

        // A direct send bypasses the queues: it reports start and finish to the listener only and
        // is not retried on failure.
        if (isDirect) {
            glossomAdsEventListener?.onStartEvent(replaceUrl, uniqueId)

            val directFinishListener = object : GlossomAdsLoader.OnLoaderFinishListener {
                override fun finishLoad(response: GlossomAdsResponse?) {
                    val isSuccess = response?.isSuccess ?: false
                    val isTimeout = response?.isTimeout ?: false
                    // Success follows the same rule as queued sends: successful and not timed out.
                    glossomAdsEventListener?.onFinishEvent(replaceUrl, !isTimeout && isSuccess, uniqueId)
                }
            }
            // The method is fixed to POST, so the params text is sent as the request body.
            val method = SEND_TYPE_POST
            val loader = if (SEND_TYPE_GET == method) {
                GlossomAdsDataLoader(
                    directFinishListener,
                    replaceUrl,
                    GlossomAdsLoader.HttpMethod.GET,
                    60000,
                    60000,
                    bodyCompression
                )
            } else {
                GlossomAdsDataLoader(
                    directFinishListener,
                    replaceUrl,
                    GlossomAdsLoader.HttpMethod.POST,
                    params,
                    60000,
                    60000,
                    bodyCompression
                )
            }
            // When the load cannot start, failure is reported right away with the expanded URL.
            if (!loader.load()) {
                glossomAdsEventListener?.onFinishEvent(replaceUrl, false, uniqueId)
            }
        } else {
            // Captured as a val because replaceUrl is a var and the posted Runnable needs a fixed
            // value.
            val finalUrl = replaceUrl
            handler()?.post(object : Runnable {
                override fun run() {
                    try {
                        eventQueue?.run {
                            val eventMapParam = HashMap<String?, String?>()
                            // Queued records are always marked POST, and pramString is stored only
                            // when non-blank.
                            eventMapParam["sendType"] =
                                SEND_TYPE_POST
                            eventMapParam["url"] = finalUrl
                            if (!uniqueId.isNullOrBlank()) {
                                eventMapParam["uniqueId"] = uniqueId
                            }
                            if (!params.isNullOrBlank()) {
                                eventMapParam["pramString"] = params
                            }

                            eventMapParam["bodyCompression"] =
                                bodyCompression.toString()
                            eventMapParam["retry_interval"] =
                                retryInterval.toString()

                            add(JSONObject(eventMapParam))
                            deleteQueueCountLimit(this)
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                    // Runs after the add attempt even when it threw, so any earlier pending event
                    // is still sent.
                    sendEventTask()
                }
            })
        }
    }

    /**
     * Deletes oversized queue files on the handler thread, sets status IDLE, creates an empty
     * replacement map, creates each queue once, and preloads the head when an in-place retry was
     * pending. The cleanup is posted first, so it runs ahead of work posted to the same handler
     * afterwards.
     */
    fun initialize() {
        handler()?.post(object : Runnable {
            override fun run() {
                try {
                    maxFileSize = FileUtil.getEventMaxFileSize()
                    val context = AdfurikunSdk.appContext ?: return
                    val eventQueueFile = File(
                        context.applicationContext.cacheDir.absolutePath,
                        "event.q"
                    )
                    // The file length is converted to KB and compared with maxFileSize × 1024 KB;
                    // with maxFileSize 1, a 1,100 KB file is deleted and a 900 KB file is kept.
                    if (eventQueueFile.exists() && eventQueueFile.length() / 1024.0 > maxFileSize * 1024.0) {
                        eventQueueFile.delete()
                    }
                    val retryEventQueueFile = File(
                        context.applicationContext.cacheDir.absolutePath,
                        "retry_event.q"
                    )
                    if (retryEventQueueFile.exists() && retryEventQueueFile.length() / 1024.0 > maxFileSize * 1024.0) {
                        retryEventQueueFile.delete()
                    }
                    val discardedEventQueueFile = File(
                        context.applicationContext.cacheDir.absolutePath,
                        "discarded_event.q"
                    )
                    if (discardedEventQueueFile.exists() && discardedEventQueueFile.length() / 1024.0 > maxFileSize * 1024.0) {
                        discardedEventQueueFile.delete()
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }
        })
        status = TrackerStat.IDLE
        // A new map on each call discards replacement keys added before a repeated initialize.
        replaceParams = HashMap<String, String>()
        // Each queue is created only once, so calling initialize again keeps the queues already
        // open.
        if (eventQueue == null) {
            eventQueue =
                GlossomAdsFileBasedQueue.getInstance(
                    "event",
                    AdfurikunSdk.appContext,
                    handler()
                )
        }
        if (retryQueue == null) {
            retryQueue =
                GlossomAdsFileBasedQueue.getInstance(
                    "retry_event",
                    AdfurikunSdk.appContext,
                    handler()
                )
        }
        if (discardedQueue == null) {
            discardedQueue =
                GlossomAdsFileBasedQueue.getInstance(
                    "discarded_event",
                    AdfurikunSdk.appContext,
                    handler()
                )
        }
        // A persisted retry count above zero means the previous head was mid-retry, so it is
        // loaded into currentEvent for onResume's scheduleRetry and retryTask to resend.
        if (eventRetryCount() > 0) {
            synchronized(this) {
                currentEvent = currentEvent ?: eventQueue?.run {
                    if (this.size > 0) {
                        this.peek()
                    } else {
                        null
                    }
                }
            }
        }
    }

    /**
     * IDLE allows a send; RUNNING means a request or an in-place retry is outstanding; PAUSE, set
     * by onPause, blocks sends and retries until onResume.
     */
    enum class TrackerStat {
        IDLE,
        RUNNING,
        PAUSE
    }

    /**
     * onStartEvent receives the URL as stored, while onFinishEvent and onRetryEvent from queued
     * sends receive the decoded URL. onRetryEvent gets the persisted retry count, last response
     * code and timeout flag.
     */
    interface GlossomAdsEventListener {
        fun onStartEvent(url: String?, uniqueId: String?)

        fun onFinishEvent(url: String?, isSuccess: Boolean, uniqueId: String?)

        fun onRetryEvent(
            url: String?, retryCount: Int, responseCode: Int, isTimeout: Boolean,
            uniqueId: String?
        )
    }

}
