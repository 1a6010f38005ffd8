/*
 * Adds a retry count kept in preferences under failed_retry_count to the base event tracker, so
 * that a failed send is retried with growing delays and is dropped in the end. A failed load
 * reaches retryFailedEvent. That method raises both the in-memory count and the stored count
 * through incrementRetryCount. It then either gives the event up through the listener or reposts
 * retryRunnable on the handler after a squared backoff. getReadyEvent holds back queued events
 * whose next_retry_time is still in the future.
 */
package jp.tjkapp.adfurikunsdk.moviereward.tracker

import org.json.JSONObject

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.FileUtil
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsHandlerUtils
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsLoader
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsPreferencesUtil
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsUtils
import jp.tjkapp.adfurikunsdk.moviereward.LogUtil

import unnamed.FailedEventRetryTask

open class GlossomAdsFailedEventTrackerBase(
    trackerType: GlossomAdsEventTrackerBase.TrackerType,
    prefName: String,
    queueName: String,
    eventHandlerName: String,
    timeout: Int,
    retryInterval: Int,
    maxRetryCount: Int,
    httpMethod: GlossomAdsLoader.HttpMethod) : GlossomAdsEventTrackerBase (
        trackerType,
        prefName,
        queueName,
        eventHandlerName,
        timeout,
        retryInterval,
        maxRetryCount,
        httpMethod
    ) {

    /**
     * At zero or less, the drop check in retryFailedEvent never matches, because 1..count then
     * contains no such value.
     */
    val retryCountForRemove: Int = FileUtil.getRetryCountForRemove()
    /**
     * At zero or less, resending is off: enqueue posts nothing and clearQueues discards the stored
     * events.
     */
    val resendMinInterval: Int = FileUtil.getResendMinInterval()

    /**
     * Stored events are reloaded and sending restarts in every case; only the discarding depends
     * on resendMinInterval.
     */
    final override fun clearQueues() {
        // 再送が無効な場合は保存済みのイベントを破棄する
        if (resendMinInterval <= 0) {
            // Errors while clearing are swallowed, so the reload below still runs.
            try {
                eventQueue?.clear()
                for (queue in subQueues) {
                    queue.clear()
                }
                subQueues.clear()
            } catch (ignored: Exception) {
            }
        }
        loadQueue(eventQueue)
        sendNextEvent()
    }

    fun enqueue(url: String?, uniqueId: String?, retryCount: Int, params: String?, bodyCompression: Int) {
        if (resendMinInterval > 0) {
            handler()?.post(FailedEventRetryTask(this, url, uniqueId, params, retryCount, bodyCompression))
        }
    }

    final override fun retryFailedEvent() {
        if (GlossomAdsUtils.isConnected(AdfurikunSdk.appContext)) {
            trackerStat = GlossomAdsEventTrackerBase.TrackerStat.RUNNING

            // This is read before the increment below, so the max check and the backoff use the
            // count from before this failure.
            val retryCount = GlossomAdsPreferencesUtil.getInt(AdfurikunSdk.appContext, prefName, "failed_retry_count", 0)
            // retryEventCount grows only when the stored count exactly equals maxRetryCount.
            if (retryCount == maxRetryCount) {
                val url = currentUrl()
                if (!url.isNullOrBlank()) {
                    retryEventCount++
                }
            }

            val count = currentRetryCount()
            incrementRetryCount()
            // Example: with retryCountForRemove 3 and an in-memory count of 3, the event is
            // reported as failed, both counts are reset, and no further retry is scheduled.
            if (retryCountForRemove in 1..count) {
                eventListener?.let {
                    val url = GlossomAdsUtils.decode(currentUrl())
                    if (url.isNotBlank()) {
                        it.onFinishEvent(url, false, currentUniqueId())
                    } else {
                        LogUtil.v("adfurikun", "send finish event failed. decoded url is null, trash event")
                    }
                }

                resetRetryCount()
                return
            }

            // Gives up once the stored count reaches maxRetryCount; onMaxRetryCount receives the
            // in-memory count as it was before the increment.
            if (retryCount >= maxRetryCount) {
                eventListener?.let {
                    val url = GlossomAdsUtils.decode(currentUrl())
                    if (url.isNotBlank()) {
                        it.onFinishEvent(url, false, currentUniqueId())
                    } else {
                        LogUtil.v("adfurikun", "send finish event failed. decoded url is null")
                    }

                    it.onMaxRetryCount(currentUrl(), currentUniqueId(), count, currentParams(), currentBodyCompression())
                }

                resetRetryCount()
                return
            }

            if (GlossomAdsUtils.isConnected(AdfurikunSdk.appContext)) {
                // Example: a stored count of 2 with retryInterval 5 waits 2*2*5*1000 = 20000 ms;
                // the first retry, at count 0, is posted with no delay.
                val wait = retryCount * retryCount * retryInterval * 1000
                LogUtil.v("adfurikun", "wait before retry event(${wait / 1000} sec)")

                // Removing the pending runnable first leaves at most one retry scheduled.
                val runnable = retryRunnable
                handler()?.removeCallbacks(runnable)
                GlossomAdsHandlerUtils.postDelayed(handler(), runnable, wait.toLong())
            }
        }
    }

    final override fun incrementRetryCount() {
        super.incrementRetryCount()
        // The stored counter moves with the base counter, and resetRetryCount sets it back to 0.
        val retryCount = GlossomAdsPreferencesUtil.getInt(AdfurikunSdk.appContext, prefName, "failed_retry_count", 0) + 1
        GlossomAdsPreferencesUtil.setInt(AdfurikunSdk.appContext, prefName, "failed_retry_count", retryCount)
    }

    final override fun resetRetryCount() {
        GlossomAdsPreferencesUtil.setInt(AdfurikunSdk.appContext, prefName, "failed_retry_count", 0)
        super.resetRetryCount()
    }

    /**
     * Under the lock, the base event is returned only if its next_retry_time is absent (default
     * -1) or not later than now; a blank value yields null.
     */
    final override fun getReadyEvent(): JSONObject? {
        synchronized(this) {
            super.getReadyEvent()?.let {
                val nextRetryTime = it.optString("next_retry_time", "-1") ?: "-1"

                if (nextRetryTime.isBlank()) {
                    return null
                }

                if (System.currentTimeMillis() >= nextRetryTime.toLong()) {
                    return it
                }
            }

            return null
        }
    }

    companion object
}
