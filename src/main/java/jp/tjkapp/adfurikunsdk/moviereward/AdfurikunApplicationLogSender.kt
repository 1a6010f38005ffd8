/*
 * Sends application logs to the event tracker: sendApplicationLog trims the text and wraps it as a
 * one-entry JSON array, and sendEvent chooses which tracker call delivers it.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.AdfurikunEventTracker
import org.json.JSONArray
import org.json.JSONObject

internal object AdfurikunApplicationLogSender {
    /**
     * Application Log送信（フリークエンシー管理を行わない）（制限：100文字まで）
     * 制限：100文字
     * @param appId アプリID
     * @param log 送信するApplication Log（100文字まで）
     */
    @JvmStatic
    fun sendApplicationLog(log: String, appId: String? = null) {
        // Empty or whitespace-only logs are dropped without sending.
        if (log.isBlank()) {
            return
        }
        try {
            // 100字超過分を除去
            val maxLength: Int = 100
            // Only the first 100 characters are kept; a 150-character log is sent as characters 0
            // to 99.
            var editLog: String = log; if (log.length > maxLength) { editLog = log.substring(0, maxLength) }
            // Application Log送信
            val eventInfo: JSONArray = JSONArray()
            eventInfo.put(JSONObject().put("key", "application_log").put("value", editLog))
            sendEvent(eventInfo, appId)
        } catch (ex: Exception) {}
    }

    internal fun sendEvent(eventInfo: JSONArray, appId: String? = null, sdkTimeMs: Long? = null): Boolean {
        try {
            // When the app ID has a movie whose mediator already holds ad info, the mediator-aware
            // tracker call is used; otherwise, including a null appId with no map entry, the plain
            // call is used. Any exception yields false.
            val movie: AdfurikunMovie? = AdfurikunSdk.mMovieMap[appId]
            if (movie != null) {
                val mediater: BaseMediatorCommon? = movie.mMediater
                if (mediater != null) {
                    if (mediater.mGetInfo?.adInfo != null) {
                        return AdfurikunEventTracker.sendApplicationLog(mediater, null, eventInfo, appId, sdkTimeMs)
                    }
                }
            }
            return AdfurikunEventTracker.sendApplicationLog(eventInfo, appId, sdkTimeMs)
        } catch (ex: Exception) { return false }
    }
}
