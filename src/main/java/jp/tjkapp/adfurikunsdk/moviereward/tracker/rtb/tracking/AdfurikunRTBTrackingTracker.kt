/*
 * Sends RTB tracking URLs through a primary tracker and moves any request that uses up its retries
 * into a second, failed-request tracker. The singleton registers one listener on each tracker when
 * it is first created, through its init block, so sendEvents works without an earlier init call.
 * The listeners log start, retry and finish events. In onMaxRetryCount, a request passes to the
 * failed tracker's queue together with its unique id, retry limit, parameters and compression
 * flag. Unlike the beacon counterpart, the sends carry no body, and a list of URLs is handled one
 * at a time.
 */
package jp.tjkapp.adfurikunsdk.moviereward.tracker.rtb.tracking

import jp.tjkapp.adfurikunsdk.moviereward.LogUtil
import jp.tjkapp.adfurikunsdk.moviereward.tracker.GlossomAdsEventTrackerBase

object AdfurikunRTBTrackingTracker {
    private val TAG = "AdfurikunRTBTrackingTracker"

    private val trackingTracker = GlossomAdsRTBTrackingTracker()
    private val failedTrackingTracker = GlossomAdsFailedRTBTrackingTracker()

    /**
     * Guards init so that the listeners are registered only once.
     */
    private var initialized = false

    /**
     * Tracking送信
     */
    fun sendEvents(appId: String?, urls: List<String>) {
        // Each URL is sent on its own: if one throws, the error is logged and the loop continues
        // with the rest. An empty list sends nothing, a null appId is passed on as a null unique
        // id, and the tracker skips blank URLs.
        urls.forEach {
            try {
                trackingTracker.sendEvent(url = it, uniqueId = appId)
            } catch (e: Exception) {
                LogUtil.e("adfurikun", "")
            }
        }
    }

    /**
     * 全データを消去
     */
    fun clearEventData() {
        // Clears the failed tracker's queued data together with the primary tracker's.
        trackingTracker.clearEventData()
        failedTrackingTracker.clearEventData()
    }

    /**
     * 初期化
     */
    fun init() {
        if (initialized) {
            return
        }
        trackingTracker.setGlossomAdsEventListener(trackerListener)
        failedTrackingTracker.setGlossomAdsEventListener(failedTrackerListener)
        initialized = true
    }

    private val trackerListener = object : GlossomAdsEventTrackerBase.GlossomAdsEventListener {
        override fun onFinishEvent(url: String, isSuccess: Boolean, uniqueId: String?) {
            LogUtil.i("adfurikun", "$TAG.mTracker: onFinishEvent url= $url, isSuccess= $isSuccess")
        }

        override fun onRetryEvent(
            url: String,
            retryCount: Int,
            responseCode: Int,
            isTimeout: Boolean,
            uniqueId: String?
        ) {
            LogUtil.i("adfurikun", "$TAG.mTracker: onRetryEvent url= $url, retryCount= $retryCount")
        }

        override fun onMaxRetryCount(
            action: String,
            uniqueId: String?,
            maxRetryCount: Int,
            paramString: String?,
            bodyCompression: Int
        ) {
            // When the primary tracker reaches its retry limit, the request goes into the failed
            // tracker's queue instead of being lost.
            failedTrackingTracker.enqueue(action, uniqueId, maxRetryCount, paramString, bodyCompression)
        }

        override fun onStartEvent(url: String, uniqueId: String?) {
            LogUtil.i("adfurikun", "$TAG.mTracker: onStartEvent url= $url")
        }
    }

    private val failedTrackerListener = object : GlossomAdsEventTrackerBase.GlossomAdsEventListener {
        override fun onFinishEvent(url: String, isSuccess: Boolean, uniqueId: String?) {
            LogUtil.i("adfurikun", "$TAG.mFailedTracker: onFinishEvent url= $url, isSuccess= $isSuccess")
        }

        override fun onRetryEvent(
            url: String,
            retryCount: Int,
            responseCode: Int,
            isTimeout: Boolean,
            uniqueId: String?
        ) {
            LogUtil.i("adfurikun", "$TAG.mFailedTracker: onRetryEvent url= $url, retryCount= $retryCount")
        }

        override fun onMaxRetryCount(
            action: String,
            uniqueId: String?,
            maxRetryCount: Int,
            paramString: String?,
            bodyCompression: Int
        ) {
            // An entry that uses up its retries in the failed tracker is queued into that same
            // tracker again.
            failedTrackingTracker.enqueue(action, uniqueId, maxRetryCount, paramString, bodyCompression)
        }

        override fun onStartEvent(url: String, uniqueId: String?) {
            LogUtil.i("adfurikun", "$TAG.mFailedTracker: onStartEvent url= $url")
        }
    }

    /**
     * Has to follow both listener declarations, because properties initialize top to bottom;
     * placed earlier, it would register null listeners.
     */
    init {
        init()
    }
}
