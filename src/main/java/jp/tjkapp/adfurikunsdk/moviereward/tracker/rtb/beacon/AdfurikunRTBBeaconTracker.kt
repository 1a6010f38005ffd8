/*
 * Sends RTB beacon requests through two trackers: a primary one that sends each beacon, and a
 * failed tracker that takes any request the primary one gives up on after its retries. The
 * singleton links each tracker to its own listener once, from its init block, so callers can use
 * sendEvent and clearEventData without calling init first. Both listeners mostly log start, retry
 * and finish events. The hand-off happens in onMaxRetryCount, which passes the request's action,
 * unique id, retry limit, parameters and compression flag to the failed tracker's queue.
 */
package jp.tjkapp.adfurikunsdk.moviereward.tracker.rtb.beacon

import jp.tjkapp.adfurikunsdk.moviereward.LogUtil
import jp.tjkapp.adfurikunsdk.moviereward.tracker.GlossomAdsEventTrackerBase

object AdfurikunRTBBeaconTracker {
    private val TAG = "AdfurikunRTBBeaconTracker"

    private val beaconTracker = GlossomAdsRTBBeaconTracker()
    private val failedBeaconTracker = GlossomAdsFailedRTBBeaconTracker()
    /**
     * Guards init so that calling it again does not register the listeners a second time.
     */
    private var initialized = false

    /**
     * 全データを消去
     */
    fun clearEventData() {
        // Clears both trackers, so the failed tracker's queued data goes along with the primary
        // tracker's.
        beaconTracker.clearEventData()
        failedBeaconTracker.clearEventData()
    }

    /**
     * 初期化
     */
    fun init() {
        if (initialized) {
            return
        }
        beaconTracker.setGlossomAdsEventListener(trackerListener)
        failedBeaconTracker.setGlossomAdsEventListener(failedTrackerListener)
        initialized = true
    }

    /**
     * appId is passed on as the tracker's unique id. A true result only means the call did not
     * throw; later retries and outcomes show up through trackerListener.
     */
    fun sendEvent(url: String, appId: String, body: String): Boolean {
        var result: Boolean
        try {
            beaconTracker.sendEvent(url, appId, body)
            result = true
        } catch (e: Exception) {
            LogUtil.e("adfurikun", "")
            result = false
        }
        return result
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
            // Once the primary tracker reaches its retry limit, the request moves to the failed
            // tracker rather than being dropped.
            failedBeaconTracker.enqueue(action, uniqueId, maxRetryCount, paramString, bodyCompression)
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
            // An entry that runs out of retries in the failed tracker is queued into that same
            // tracker again.
            failedBeaconTracker.enqueue(action, uniqueId, maxRetryCount, paramString, bodyCompression)
        }

        override fun onStartEvent(url: String, uniqueId: String?) {
            LogUtil.i("adfurikun", "$TAG.mFailedTracker: onStartEvent url= $url")
        }
    }

    /**
     * Must stay after both listener properties. Object properties initialize in declaration order,
     * so if this block came earlier it would register listeners that are still null.
     */
    init {
        init()
    }
}
