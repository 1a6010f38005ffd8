/*
 * Exposes static debug switches whose state other SDK code reads through the internal flags and
 * adNetworkInfoMap. Each public call sets or clears this state and, when ad info or a severe-event
 * URL is available, sends a severe error event right away; when not, it leaves a flag set instead.
 * forceStop resets all of it.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.AdfurikunEventTracker
import org.json.JSONArray
import org.json.JSONObject

/**
 * デバッグサポート用ユーティリティクラス
 */
object AdfurikunDebugUtility {
    internal var isForceSendEvent = false
    internal var isForceSendEventSevere = false
    internal var isAdNetworkInformationSevere = false
    /**
     * Network name to integer value, per app ID, stored as passed to setAdNetworkInformation.
     */
    internal val adNetworkInfoMap = HashMap<String, HashMap<String, Int>>()

    /**
     * 取得したADNetwork情報のクリア
     * @param appId 対象のアプリID
     */
    @JvmStatic
    fun clearAdNetworkInformation(appId: String) {
        // Blank IDs are ignored; a clear also resets the pending force-send flag, which is not per
        // app.
        if (appId.isNotBlank()) {
            adNetworkInfoMap.remove(appId)
            isForceSendEventSevere = false
        }
    }

    /**
     * 強制イベント発行
     */
    @JvmStatic
    fun forceSendEvent() {
        isForceSendEvent = true
        val mediater = AdfurikunEventTracker.mLatestMediator
        // Without a latest mediator holding ad info, nothing is sent and isForceSendEventSevere
        // records the request.
        if (mediater?.mGetInfo?.adInfo == null) {
            isForceSendEventSevere = true
            return
        }
        isForceSendEventSevere = false
        AdfurikunEventTracker.sendSevereError(AdfurikunEventTracker.mLatestMediator, "force send event is on.")
    }

    /**
     * すべての強制動作の解除
     */
    @JvmStatic
    fun forceStop() {
        isForceSendEvent = false
        isForceSendEventSevere = false
        isAdNetworkInformationSevere = false
        adNetworkInfoMap.clear()
    }

    /**
     * キャッシュデータを削除する
     */
    @JvmStatic
    fun removeAllCaches() {
        FileUtil.clearCacheData()
        AdfurikunEventTracker.sendSevereError(message = "removeAllCaches called")
    }

    /**
     * 再生頻度情報と最終インハウス広告表示日時のリセット
     */
    @JvmStatic
    fun resetFrequency() {
        // Both stored frequency records are removed before the reset event is sent.
        FileUtil.removePlaybackFrequencyInfo()
        FileUtil.removeInHouseAdLastImpDate()
        val eventInfo = JSONArray()
        eventInfo.put(JSONObject().put("key", "message").put("value", "frequency is reset"))
        AdfurikunEventTracker.sendSevereError(eventInfo = eventInfo)
    }

    /**
     * ADNetwork情報のセット
     * @param appId アドフリクンのアプリID
     * @param adNetworkInformation ADNetwork情報
     */
    @JvmStatic
    fun setAdNetworkInformation(appId: String, adNetworkInformation: HashMap<String, Int>) {
        if (appId.isNotBlank() && adNetworkInformation.isNotEmpty()) {
            adNetworkInfoMap[appId] = adNetworkInformation
            // The event goes out only when a severe-event URL is stored for this app; otherwise
            // isAdNetworkInformationSevere marks it as not yet sent.
            if (FileUtil.getSevereEventUrl(appId).isNotBlank()) {
                isAdNetworkInformationSevere = false
                AdfurikunEventTracker.sendSevereError(
                    message = "adnetwork information is set.",
                    appId = appId
                )
            } else {
                isAdNetworkInformationSevere = true
            }
        }
    }

    /**
     * ADNetwork情報のセット（プラグイン向け、値は文字列）
     * @param appId アプリID
     * @param adNetworkInformation ADNetwork情報
     */
    @JvmStatic
    fun setAdNetworkInformationToPlugin(appId: String, adNetworkInformation: HashMap<String, String>) {
        try {
            if (appId.isNotBlank() && adNetworkInformation.isNotEmpty()) {
                val newInfo = HashMap<String, Int>()
                // Every value must parse as an Int; with {"a": "3", "b": "x"} the parse of "x"
                // throws, the exception is swallowed and nothing is stored for the app.
                adNetworkInformation.forEach { (network, bid) ->
                    newInfo[network] = bid.toInt()
                }
                setAdNetworkInformation(appId, newInfo)
            }
        } catch (ex: Exception) {}
    }
}
