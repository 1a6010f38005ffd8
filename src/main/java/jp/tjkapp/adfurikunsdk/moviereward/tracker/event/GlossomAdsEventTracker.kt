/*
 * Configures the event tracker to send by POST and adds a file-based queue, discarded_event, that
 * holds events aside for later sending. Every change to that queue runs in a task posted to the
 * tracker's handler and trims the queue first, which keeps it within maxQueueSize and the size
 * limit. sendDiscardedEvent later drains the queue back through sendEvent, and clearEventData
 * empties it together with the base data.
 */
package jp.tjkapp.adfurikunsdk.moviereward.tracker.event

import org.json.JSONObject

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsFileBasedQueue
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsLoader
import jp.tjkapp.adfurikunsdk.moviereward.tracker.GlossomAdsEventTrackerBase

class GlossomAdsEventTracker : GlossomAdsEventTrackerBase(GlossomAdsEventTrackerBase.TrackerType.EVENT, "GlossomAdsLibrary_Event", "event", "glossomAdsLibraryEvent", 10, 2, 4, GlossomAdsLoader.HttpMethod.POST) {
    /**
     * The queue is trimmed as soon as its stored contents have been restored.
     */
    val discardedQueue: GlossomAdsFileBasedQueue? =
        GlossomAdsFileBasedQueue.getInstance("discarded_event", AdfurikunSdk.appContext, handler(), object : GlossomAdsFileBasedQueue.OnQueueRestoreCompleteListener {
            override fun onComplete() {
                trimDiscardedQueue()
            }
        })

    fun trimDiscardedQueue() {
        discardedQueue?.let {
            try {
                if (it.size() > maxQueueSize || isQueueOverLimit(it)) {
                    // A trimPercent of zero or less empties the whole queue instead of trimming
                    // it.
                    if (trimPercent <= 0) {
                        it.clear()
                    } else {
                        // Example: 50 events with trimPercent 20 give decreaseCount 10 and
                        // saveCount 40; 3 events give decreaseCount 0, so nothing is removed.
                        val decreaseCount = (trimPercent * it.size() / 100.0f).toInt()
                        val saveCount = it.size() - decreaseCount
                        if (saveCount > 0 && decreaseCount > 0) {
                            val tempList = mutableListOf<JSONObject>()
                            // Keeps the first saveCount events that poll returns, then drops the
                            // rest by clearing the queue and adding the kept events back.
                            for (i in 0 until saveCount) {
                                it.poll()?.let { event -> tempList.add(event) }
                            }

                            it.clear()

                            for (event in tempList) {
                                it.add(event)
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }

    override fun clearEventData() {
        super.clearEventData()

        try {
            // 破棄されたイベントも同タイミングで削除する
            discardedQueue?.clear()
        } catch (ignored: Exception) {
        }
    }

    fun sendEvent(url: String?, jsonObject: JSONObject?) {
        sendEvent(url, jsonObject?.toString())
    }

    fun sendEvent(url: String?, jsonObject: JSONObject?, uniqueId: String? = null, bodyCompression: Int = 0) {
        sendEvent(url, jsonObject?.toString(), uniqueId, bodyCompression)
    }

    fun addDiscardedEvent(eventInfo: String) {
        handler()?.post {
            trimDiscardedQueue()

            try {
                // Text that is not valid JSON is dropped without notice.
                discardedQueue?.add(JSONObject(eventInfo))
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * The lock covers only the posting; the drain itself runs later on the handler.
     */
    @Synchronized
    fun sendDiscardedEvent() {
        handler()?.post {
            trimDiscardedQueue()

            try {
                val queue = discardedQueue ?: return@post
                var event = queue.poll()
                while (event != null) {
                    // Each stored event carries its target URL and its event info, and both go
                    // back through the two-argument sendEvent.
                    sendEvent(event.opt(GlossomAdsEventTrackerBase.EventKeys.PREF_TARGET_URL)?.toString(), event.optString(GlossomAdsEventTrackerBase.EventKeys.EVENT_PREF_EVENT_INFO))
                    event = queue.poll()
                }

                queue.clear()
            } catch (ignored: Exception) {
            }
        }
    }
}
