/*
 * Receives each loader result for a tracker and settles the event. On success it updates the
 * tracker's success fields, notifies the listener and resets retries. On a failure that has a
 * request URL, it records the reason and hands over to retryFailedEvent.
 */
package jp.tjkapp.adfurikunsdk.moviereward.tracker

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsLoader
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsPreferencesUtil
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsResponse
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsUtils
import jp.tjkapp.adfurikunsdk.moviereward.LogUtil

class LoaderFinishListener(private val tracker: GlossomAdsEventTrackerBase) : GlossomAdsLoader.OnLoaderFinishListener {
    override fun finishLoad(response: GlossomAdsResponse?) {
        val pref = tracker.prefName
        // A null response is handled as a failure with an empty URL, code 0 and no timeout.
        val requestUrl = response?.requestUrl ?: ""
        val code = response?.responseCode ?: 0
        val timeout = response?.isTimeout ?: false
        val success = response?.isSuccess ?: false

        if (requestUrl.isNotBlank()) {
            // The duration is in seconds; for example, 1500 ms since sendStartTime gives 1.5.
            tracker.sendDuration = (System.currentTimeMillis() - tracker.sendStartTime) / 1000.0f
        }

        // 送信成功
        if (!timeout && success) {
            if (requestUrl.isNotBlank()) {
                // イベント送信に成功した時にカウント
                tracker.successCount++
                tracker.lastSuccessEventId = tracker.eventId
                tracker.lastSuccessUrl = requestUrl
            }

            tracker.eventListener?.let {
                val decodedUrl = GlossomAdsUtils.decode(requestUrl)
                if (decodedUrl.isNotBlank()) {
                    it.onFinishEvent(decodedUrl, true, tracker.currentUniqueId())
                } else {
                    LogUtil.v("adfurikun", "send finish event failed. decoded url is null")
                }
            }

            LogUtil.v("adfurikun", "send event url = ${GlossomAdsUtils.decode(requestUrl)}")
            tracker.resetRetryCount()
            return
        }

        val msg = response?.let {
            it.errorMessage ?: run { "" }
        } ?: ""
        LogUtil.v("adfurikun", "failed to send event url = ${GlossomAdsUtils.decode(requestUrl)}, reason = $msg")

        // The response code and timeout flag are stored in the tracker's preferences before the
        // retry path runs.
        if (requestUrl.isNotBlank()) {
            tracker.lastFailedReason = msg
            tracker.lastFailedEventId = tracker.eventId
            tracker.lastFailedUrl = requestUrl
            GlossomAdsPreferencesUtil.setInt(AdfurikunSdk.appContext, pref, "response_code", code)
            GlossomAdsPreferencesUtil.setBoolean(AdfurikunSdk.appContext, pref, "is_timeout", timeout)
            tracker.retryFailedEvent()
        } else {
            tracker.eventListener?.let {
                val decodedUrl = GlossomAdsUtils.decode(requestUrl)
                if (decodedUrl.isNotBlank()) {
                    it.onFinishEvent(decodedUrl, false, tracker.currentUniqueId())
                } else {
                    LogUtil.v("adfurikun", "send finish event failed. decoded url is null")
                }
            }

            tracker.resetRetryCount()
        }
    }
}
