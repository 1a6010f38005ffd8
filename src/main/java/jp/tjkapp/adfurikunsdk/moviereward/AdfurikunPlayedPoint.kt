/*
 * Records elapsed playback checkpoints for an ad as an info event and keeps the pending event in
 * preferences until it is sent. setupPlayedPointInfo turns recording on when the interval, URL and
 * validity flag allow it, records a start_time entry and starts a fixed-rate timer. Each timer
 * tick, and each background or foreground change of the activity seen at setup, appends an entry
 * and rewrites the whole cached JSON. sendPlayedPoint reads that cache, can add a foreground
 * duration, hands it to the event tracker, then clears the cache and all state. All state lives in
 * this singleton, so only one recording exists at a time, and the timer thread and other callers
 * share it.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import java.util.Timer
import java.util.TimerTask
import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.AdfurikunEventTracker
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 *  再生経過時間のイベント送信
 */
object AdfurikunPlayedPoint {

    // mediator
    private var mediator: BaseMediatorCommon? = null
    // 実行ネットワークkey名
    private var adNetworkKey = ""

    // 再生経過時間のイベント送信の利用可否
    private var enabled: Boolean = false

    // 再生経過時間のイベント中間データ
    private var playedPointCount = -1
    private var eventObject: JSONObject? = null
    private var commonInfo: JSONObject? = null
    private var informationArray: JSONArray? = null
    // インスタンス化したActivityの名前
    private var activityName: String? = null

    // 再生経過時間の計測用
    private var playedPointTimer: Timer? = null

    /**
     * キャッシュ済みの再生経過時間の送信 isSetPlayedTime=trueでforegroundの経過時間を追加
     */
    fun sendPlayedPoint(isSetPlayedTime: Boolean = true) {
        // When this event level is not allowed, the pending cache is dropped unsent.
        if (!Util.isSendEventLevel("played_point")) {
            savePlayedPointCache("")
            resetPlayedPoint()
            return
        }

        // A read failure yields "" and falls into the clearing path below.
        val strPlayedPointCacheJson: String? = try {
            GlossomAdsPreferencesUtil.getString(AdfurikunSdk.getFilePreferences(), "adf_played_point_cache", "")
        } catch (e: Exception) {
            ""
        }
        try {
            if (strPlayedPointCacheJson.isNullOrBlank()) {
                savePlayedPointCache("")
                resetPlayedPoint()
                return
            }
            val playedPointCacheJson = JSONObject(strPlayedPointCacheJson)
            val appId = playedPointCacheJson.optString("app_id", "")
            val eventUrl = playedPointCacheJson.optString("event_url", "")
            // event_body is stored as a JSON string nested inside the cache JSON, so it is read
            // back as text.
            val eventBody = playedPointCacheJson.optString("event_body", "")
            val fixedEventBody = addForegroundTime(eventBody, isSetPlayedTime)
            // The body_compression value saved at setup is passed on as the event type.
            val eventType = playedPointCacheJson.optInt("body_compression", 0)
            if (appId.isNotBlank() && eventUrl.isNotBlank() && fixedEventBody.isNotBlank()) {
                AdfurikunEventTracker.sendPlayedPointInfo(appId, eventUrl, fixedEventBody, eventType)
            }
        } catch (e: Exception) {
        }
        // The cache and state are cleared on every path, including parse errors and skipped sends,
        // so each cached entry is tried only once.
        savePlayedPointCache("")
        resetPlayedPoint()
    }

    /**
     * 再生経過時間イベント送信前にforegroundの終了時間を追加
     */
    private fun addForegroundTime(eventBody: String, forcedFlag: Boolean): String {
        // With forcedFlag false the body is returned unchanged.
        if (!forcedFlag) {
            return eventBody
        }
        var returnJsonString: String = eventBody
        try {
            val eventBodyJson = JSONObject(eventBody)
            val event = eventBodyJson.optJSONObject("event")
            if (event != null) {
                val ext = event.optJSONObject("ext")
                if (ext != null) {
                    val information = ext.optJSONArray("information")
                    if (information != null && information.length() > 0) {
                        val unixTimeStamp = Util.getUNIXTime()
                        val firstJob = information.optJSONObject(0)
                        // The first entry is the start_time written at setup; optInt turns its
                        // numeric string into an int, and a missing first entry gives a duration
                        // of 0.
                        val firstTime = firstJob?.optInt("value") ?: unixTimeStamp
                        // For example, a start of 1000 and a current time of 1600 add a foreground
                        // entry with the value "600".
                        val foregroundTime = unixTimeStamp - firstTime
                        val foregroundInfo = JSONObject()
                            .put("key", "foreground")
                            .put("value", foregroundTime.toString())
                        information.put(foregroundInfo)
                        // The body is rewritten only when an entry was added; any parse error
                        // returns the original text.
                        returnJsonString = eventBodyJson.toString()
                    }
                }
            }
        } catch (e: Exception) {
        }
        return returnJsonString
    }

    // 再生経過時間の計測用の初期設定
    fun setupPlayedPointInfo(appId: String, adNetworkKey: String, mediator: BaseMediatorCommon?) {
        // The interval serves as both the first delay and the period of the timer, in
        // milliseconds.
        val playedPointInit = mediator?.mGetInfo?.adInfo?.playedPointInterval ?: 0L
        val playedPointInfo = mediator?.mGetInfo?.adInfo?.adInfoEventMap?.get(AdInfoEvent.EventType.INFO.key)
        val playedPointInfoIsValid: Int = playedPointInfo?.isValid ?: 0
        val playedPointInfoUrl: String = playedPointInfo?.url ?: ""
        // 再生経過時間のイベントを送信できるようにするか
        if (playedPointInit > 0 && playedPointInfoUrl.isNotBlank() && (playedPointInfoIsValid == 1)) {
            enabled = true
            eventObject = JSONObject()
                .put("app_id", appId)
                .put("event_url", playedPointInfoUrl)
                .put("body_compression", mediator?.mGetInfo?.adInfo?.eventBodyCompression ?: 0)
            val getInfo = mediator?.mGetInfo
            val adInfo = getInfo?.adInfo
            if (mediator != null && getInfo != null && adInfo != null) {
                this.mediator = mediator
                this.adNetworkKey = adNetworkKey
                this.activityName = AdfurikunSdk.getCurrentActivityName()

                commonInfo = AdfurikunEventTracker.createCommonInfo(
                    getInfo.appId,
                    adInfo.alternate,
                    getInfo.sessionId,
                    null,
                    null,
                    adInfo.serverTime,
                    getInfo.adInfo?.bannerKind ?: getInfo.adType,
                    AdInfoEvent.EventType.INFO.key,
                    getInfo.mUserAgent,
                    getInfo.trackingIdInfo
                )
                informationArray = JSONArray()

                // 再生経過時間記録開始
                val playedPointStartCalcInfoObject = JSONObject()
                    .put("key", "start_time")
                    .put("value", Util.getUNIXTime().toString())
                // start_time becomes the first information entry, which addForegroundTime later
                // uses as its baseline.
                savePlayedPointInfo(playedPointStartCalcInfoObject)

                startPlayedPointTask()
            }
        }
    }

    // 再生経過時間の中間データをキャッシュ保存する
    fun savePlayedPointCache(info: String) {
        try {
            GlossomAdsPreferencesUtil.setString(AdfurikunSdk.getFilePreferences(), "adf_played_point_cache", info)
        } catch (e: Exception) {
            // do nothing
        }
    }

    // 再生経過時間の中間データ作成・保存
    @Synchronized
    @Throws(JSONException::class)
    fun savePlayedPointInfo(playedPointInfoObject: JSONObject) {
        // Each call appends one entry and rebuilds the full body, so the cache always holds the
        // whole list; after start_time and two ticks, information holds start_time, played_point_0
        // and played_point_1.
        if (!enabled) {
            return
        }
        if (!Util.isSendEventLevel("played_point")) {
            return
        }
        val eventObject = eventObject ?: return
        val commonInfo = commonInfo ?: return
        val playedPointCommonObject = JSONObject()
            .put("type", AdInfoEvent.EventType.INFO.key)

        val extObject = JSONObject()
            .put("information_type", "played_point")
            .put("adnetwork_key", adNetworkKey)
        val informationArray = informationArray
        // Without an array, ext is saved with no information entries.
        if (informationArray != null) {
            informationArray.put(playedPointInfoObject)
            extObject.put("information", informationArray)
        }

        playedPointCommonObject.put("ext", extObject)

        // The "event" key of the shared commonInfo is overwritten on every save.
        commonInfo.put("event", playedPointCommonObject)

        eventObject.put("event_body", commonInfo.toString())

        val playedPointCacheJson = eventObject.toString()
        savePlayedPointCache(playedPointCacheJson)
    }

    fun setBackground(activityName: String?) {
        // Only the activity recorded at setup counts; changes of any other activity are ignored.
        if (this.activityName == null || this.activityName != activityName || !enabled) {
            return
        }
        // The timer stops so no ticks are added while in the background.
        stopPlayedPointTask()
        val playedPointBackgroundInfoObject = JSONObject()
            .put("key", "background")
            .put("value", Util.getUNIXTime().toString())
        savePlayedPointInfo(playedPointBackgroundInfoObject)
    }

    fun setForeground(activityName: String?) {
        if (this.activityName == null || this.activityName != activityName || !enabled) {
            return
        }
        startPlayedPointTask()
        val playedPointForegroundInfoObject = JSONObject()
            .put("key", "foreground")
            .put("value", Util.getUNIXTime().toString())
        savePlayedPointInfo(playedPointForegroundInfoObject)
    }

    fun startPlayedPointTask() {
        try {
            val playedPointInit = mediator?.mGetInfo?.adInfo?.playedPointInterval ?: 0L
            if (playedPointInit <= 0 || !enabled) {
                return
            }
            // This guard keeps a second timer from starting; stopPlayedPointTask clears the field
            // so a foreground change can start a new one.
            if (playedPointTimer != null) {
                return
            }
            playedPointTimer = Timer()
            playedPointTimer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // This locks the same monitor as the @Synchronized savePlayedPointInfo, so the
                    // increment and the save happen as one step.
                    synchronized(AdfurikunPlayedPoint) {
                        // The count starts at -1, so the first tick writes played_point_0; a
                        // background change does not reset it, so numbering goes on.
                        playedPointCount++
                        val playedPointInfoObject = JSONObject()
                            .put("key", ("played_point_" + playedPointCount))
                            .put("value", Util.getUNIXTime().toString())
                        savePlayedPointInfo(playedPointInfoObject)
                    }
                }
            }, playedPointInit, playedPointInit)
        } catch (e: Exception) {
            // Nothing
        }
    }

    fun stopPlayedPointTask() {
        try {
            // cancel stops future ticks, but a tick that is already running may still finish.
            playedPointTimer?.cancel()
            playedPointTimer = null
        } catch (e: Exception) {
            // Nothing
        }
    }

    fun resetPlayedPoint() {
        // 初期化
        activityName = null
        adNetworkKey = ""
        mediator = null
        enabled = false
        // Going back to -1 makes the next setup start again at played_point_0.
        playedPointCount = -1
        eventObject = null
        commonInfo = null
        informationArray = null
        // The timer is stopped last, after the state that its tick reads has been cleared.
        stopPlayedPointTask()
    }
}
