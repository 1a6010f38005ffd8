/*
 * Queues a failed tracking request for later resending. It builds a JSON object of string fields,
 * adds it to the tracker's event queue, and passes that queue to `tracker.loadQueue`. A null queue
 * ends the run early, and any exception is swallowed.
 */
package unnamed

import java.util.HashMap

import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsLoader
import jp.tjkapp.adfurikunsdk.moviereward.tracker.GlossomAdsFailedEventTrackerBase

import org.json.JSONObject

class FailedEventRetryTask(
    val tracker: GlossomAdsFailedEventTrackerBase,
    val url: String?,
    val uniqueId: String?,
    val postParams: String?,
    val retryCount: Int,
    val bodyCompression: Int,
) : Runnable {
    override fun run() {
        try {
            val queue = tracker.eventQueue

            queue ?: return

            queue.add(
                JSONObject(
                    HashMap<String, String>().apply {
                        // A null url is stored as an empty string, so the key is always present.
                        put("url", url ?: "")
                        if (!uniqueId.isNullOrBlank()) {
                            put("uniqueId", uniqueId)
                        }
                        if (tracker.httpMethod == GlossomAdsLoader.HttpMethod.POST) {
                            // Post parameters are kept only for POST trackers and only when
                            // non-blank, under the key spelled "pramString".
                            if (!postParams.isNullOrBlank()) {
                                put("pramString", postParams)
                            }
                        }
                        put("retryCount", retryCount.toString())
                        put(
                            "next_retry_time",
                            (System.currentTimeMillis() + (tracker.resendMinInterval * 1000)).toString()
                        )
                        put("bodyCompression", bodyCompression.toString())
                    })
            )

            tracker.loadQueue(queue)
        } catch (e: Exception) {
        }
    }
}
