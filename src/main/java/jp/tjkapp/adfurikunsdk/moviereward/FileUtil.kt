/*
 * Stores SDK state in the preferences object returned by AdfurikunSdk.getFilePreferences, and
 * builds and cleans cache file paths, all through members of one companion object. Most preference
 * keys are a fixed prefix plus an app ID, ad network key or user ad ID, so the bulk removal
 * methods scan every key by prefix. Counters and full-screen timing are kept as small JSON strings
 * that each getter parses and each setter rewrites whole. Ad network state lives both in
 * preferences and in the in-memory adnwStateSet map, which saveAdnwState keeps in step. Many
 * methods swallow exceptions, so a failed write quietly leaves the old value in place.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.content.Context
import android.os.Environment
import android.os.StatFs
import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.AdfurikunEventTracker
import jp.tjkapp.adfurikunsdk.moviereward.tracker.rtb.beacon.AdfurikunRTBBeaconTracker
import jp.tjkapp.adfurikunsdk.moviereward.tracker.rtb.tracking.AdfurikunRTBTrackingTracker
import kotlin.jvm.JvmStatic
import kotlin.jvm.Synchronized
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * ファイルへのデータ保存・読み込みを行うクラス
 */
class FileUtil {
    companion object {
        /** アドネットワークの状態 */
        var adnwStateSet : MutableMap<String, Set<String>?> = mutableMapOf()

        /**
         * Migrates the per-app is_use_info_api flags. Every key with that prefix is deleted. Each
         * one whose value was true also leaves a true marker under previous_version_ plus the old
         * key, which isPreviousVersionUseInfoApi reads. For example, is_use_info_apiA1=true
         * becomes previous_version_is_use_info_apiA1=true.
         */
        @JvmStatic
        fun removeUseInfoApi() {
            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return

                // Keys whose flag was true are collected here, and their markers are written after
                // the scan.
                val removeKey = ArrayList<String>()
                val all = pref.all
                if (all != null) {
                    for (key in all.keys) {
                        // Only the flag keys match this prefix. Markers start with
                        // previous_version_, so they survive a second run of this method.
                        if (key.startsWith("is_use_info_api")) {
                            // Reads with a default of false, so only flags stored as true get a
                            // previous-version marker.
                            if (GlossomAdsPreferencesUtil.getBoolean(AdfurikunSdk.getFilePreferences(), key, false)) {
                                removeKey.add(key)
                            }
                            val editor = pref.edit()
                            editor.remove(key)
                            editor.apply()
                        }
                    }
                }
                // The marker key reuses the full old key, so the app ID suffix carries over
                // unchanged.
                for (key in removeKey) {
                    val editor = pref.edit()
                    val buff = "previous_version_$key"
                    GlossomAdsPreferencesUtil.setBoolean(pref, buff, true)
                    editor.apply()
                }
            } catch (ignore: Exception) {
            }

        }

        /**
         * Stores the per-app flag under is_use_info_api plus appId. removeUseInfoApi later turns
         * true values into previous-version markers and deletes this key.
         */
        @JvmStatic
        fun saveUseInfoApi(appId: String, isUseInfoApi: Boolean) {
            GlossomAdsPreferencesUtil.setBoolean(AdfurikunSdk.getFilePreferences(), "is_use_info_api$appId", isUseInfoApi)
        }

        /**
         * Returns false when nothing has been stored for appId.
         */
        @JvmStatic
        fun isUseInfoApi(appId: String): Boolean {
            return GlossomAdsPreferencesUtil.getBoolean(AdfurikunSdk.getFilePreferences(), "is_use_info_api$appId", false)
        }

        /**
         * Deletes the fallback deadline of every app by prefix. The info_api_fallback_duration
         * entries are left in place. Keys are gathered first and then removed, one apply each.
         */
        @JvmStatic
        fun removeInfoApiFallbackTime() {
            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return
                val all = pref.all
                if (all != null) {
                    val removeKey = ArrayList<String>()
                    for (key in all.keys) {
                        if (key.startsWith("info_api_fallback_time")) {
                            removeKey.add(key)
                        }
                    }
                    for (key in removeKey) {
                        val editor = pref.edit()
                        editor.remove(key)
                        editor.apply()
                    }
                }
            } catch (ignore: Exception) {
            }

        }

        /**
         * Saves the fallback duration in seconds for appId. A null duration stores 60 * 60 = 3600,
         * the same default that saveInfoApiFallbackTime uses when nothing is stored.
         */
        @JvmStatic
        fun saveInfoApiFallbackDuration(appId: String, duration: Int?) {
            GlossomAdsPreferencesUtil.setInt(AdfurikunSdk.getFilePreferences(), "info_api_fallback_duration$appId", duration ?: 60 * 60)
        }

        @JvmStatic
        fun saveInfoApiFallbackTime(appId: String) {
            // The value read here is in seconds: it is multiplied by 1000 below.
            val ms = GlossomAdsPreferencesUtil.getInt(AdfurikunSdk.getFilePreferences(), "info_api_fallback_duration$appId", 60 * 60)
            // Stores an absolute deadline in epoch milliseconds. For example, a duration of 600 at
            // now = 1,000,000 ms stores 1,000,000 + 600 * 1000 = 1,600,000. toLong before
            // multiplying keeps the product in Long range.
            GlossomAdsPreferencesUtil.setLong(AdfurikunSdk.getFilePreferences(), "info_api_fallback_time$appId", System.currentTimeMillis() + ms.toLong() * 1000)
        }

        /**
         * Returns the stored deadline in epoch milliseconds, or 0 when none has been saved or
         * after removeInfoApiFallbackTime.
         */
        @JvmStatic
        fun getInfoApiFallbackTime(appId: String): Long {
            return GlossomAdsPreferencesUtil.getLong(AdfurikunSdk.getFilePreferences(), "info_api_fallback_time$appId", 0)
        }

        /**
         * Counts one playback for an ad network within the period returned by
         * Util.getFrequencyDate. It is stored as JSON with date and count under playback_frequency
         * plus adnwKey. Null or blank keys are ignored.
         */
        @JvmStatic
        fun savePlaybackFrequency(adnwKey: String?) {
            if (adnwKey.isNullOrBlank()) {
                return
            }

            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return
                val save = JSONObject()
                val currentAsHours = Util.getFrequencyDate()

                // Starts at 1 for this playback. If the stored date equals the current one, the
                // stored count is added; otherwise the old count is dropped. Stored date 10, count
                // 2 with current 10 saves count 3; with current 11 it saves count 1.
                var count = 1
                val data = pref.getString("playback_frequency$adnwKey", "") ?: ""

                if (data.isNotBlank()) {
                    // Malformed stored JSON throws here, and the catch below leaves the stored
                    // value unchanged.
                    val load = JSONObject(data)
                    val loadAsHours = load.optInt("date", 0)
                    if (currentAsHours == loadAsHours) {
                        count += load.optInt("count", 0)
                    }
                }

                save.put("date", currentAsHours)
                save.put("count", count)

                val editor = pref.edit()
                editor.putString("playback_frequency$adnwKey", save.toString())
                editor.apply()
            } catch (ignore: Exception) {
            }

        }

        /**
         * Returns the stored count while the current period is not later than the stored date.
         * Once the period has moved on, it deletes the entry and returns 0. A blank key, missing
         * preferences, empty data or bad JSON also give 0.
         */
        @JvmStatic
        fun getPlaybackFrequency(adnwKey: String?): Int {
            if (adnwKey.isNullOrBlank()) {
                return 0
            }

            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return 0
                val data = pref.getString("playback_frequency$adnwKey", "") ?: ""
                if (data.isBlank()) {
                    return 0
                }

                val load = JSONObject(data)
                val currentAsHours = Util.getFrequencyDate()
                val loadAsHours = load.optInt("date", 0)
                // The test is <= rather than ==, so a stored date ahead of the current one still
                // returns its count. Stored date 10 with current 11 clears the entry instead.
                return if (currentAsHours <= loadAsHours) {
                    load.optInt("count", 0)
                } else {
                    val editor = pref.edit()
                    editor.remove("playback_frequency$adnwKey")
                    editor.apply()
                    0
                }
            } catch (ignore: Exception) {
            }

            return 0
        }

        /**
         * Same counting scheme as savePlaybackFrequency, but under playback_frequency_interval
         * plus adnwKey, so this counter is kept apart from the plain one.
         */
        @JvmStatic
        fun savePlaybackFrequencyInterval(adnwKey: String?) {
            if (adnwKey.isNullOrBlank()) {
                return
            }

            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return
                val save = JSONObject()
                val currentAsHours = Util.getFrequencyDate()

                var count = 1
                val data = pref.getString("playback_frequency_interval$adnwKey", "") ?: ""

                if (data.isNotBlank()) {
                    val load = JSONObject(data)
                    val loadAsHours = load.optInt("date", 0)
                    if (currentAsHours == loadAsHours) {
                        count += load.optInt("count", 0)
                    }
                }

                save.put("date", currentAsHours)
                save.put("count", count)

                val editor = pref.edit()
                editor.putString("playback_frequency_interval$adnwKey", save.toString())
                editor.apply()
            } catch (ignore: Exception) {
            }

        }

        /**
         * Reads the interval counter with the same expiry rule as getPlaybackFrequency and deletes
         * it once its period has passed.
         */
        @JvmStatic
        fun getPlaybackFrequencyInterval(adnwKey: String?): Int {
            if (adnwKey.isNullOrBlank()) {
                return 0
            }

            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return 0
                val data = pref.getString("playback_frequency_interval$adnwKey", "") ?: ""
                if (data.isBlank()) {
                    return 0
                }

                val load = JSONObject(data)
                val currentAsHours = Util.getFrequencyDate()
                val loadAsHours = load.optInt("date", 0)
                return if (currentAsHours <= loadAsHours) {
                    load.optInt("count", 0)
                } else {
                    val editor = pref.edit()
                    editor.remove("playback_frequency_interval$adnwKey")
                    editor.apply()
                    0
                }
            } catch (ignore: Exception) {
            }

            return 0
        }

        /**
         * Deletes both counter kinds for every ad network. Every interval key also starts with
         * playback_frequency, so the first test alone matches it.
         */
        @JvmStatic
        fun removePlaybackFrequencyInfo() {
            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return
                val all = pref.all
                if (all != null) {
                    val removeKey = ArrayList<String>()
                    for (key in all.keys) {
                        if (key.startsWith("playback_frequency") || key.startsWith("playback_frequency_interval")) {
                            removeKey.add(key)
                        }
                    }
                    for (key in removeKey) {
                        val editor = pref.edit()
                        editor.remove(key)
                        editor.apply()
                    }
                }
            } catch (ignore: Exception) {
            }
        }

        /**
         * Reads the marker that removeUseInfoApi writes for appId when the old flag was true.
         */
        @JvmStatic
        fun isPreviousVersionUseInfoApi(appId: String): Boolean {
            return GlossomAdsPreferencesUtil.getBoolean(AdfurikunSdk.getFilePreferences(), "previous_version_is_use_info_api$appId")
        }

        /**
         * Removes that marker for appId. Does nothing when preferences are unavailable.
         */
        @JvmStatic
        fun removePreviousVersionUseInfoApi(appId: String) {
            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return
                val editor = pref.edit()
                editor.remove("previous_version_is_use_info_api$appId")
                editor.apply()
            } catch (ignore: Exception) {
            }

        }

        /**
         * One content ID is kept per app, so this matches only the ID most recently saved for
         * appId.
         */
        @JvmStatic
        fun isRTBAdPlayedContentId(appId: String, contentId: String): Boolean {
            return contentId == GlossomAdsPreferencesUtil.getString(AdfurikunSdk.getFilePreferences(), "rtb_ad_played_content_id$appId", "")
        }

        /**
         * Overwrites any content ID saved earlier for appId.
         */
        @JvmStatic
        fun saveRTBAdPlayedContentId(appId: String, contentId: String) {
            GlossomAdsPreferencesUtil.setString(AdfurikunSdk.getFilePreferences(), "rtb_ad_played_content_id$appId", contentId)
        }

        /**
         * Event queue settings are each stored under one global key, with a default applied on
         * read. The defaults are max file size 1.0, queued count 500, resend interval 3600, retry
         * count 100 and remaining queue percentage 50.
         */
        @JvmStatic
        fun getEventMaxFileSize(): Float {
            return GlossomAdsPreferencesUtil.getFloat(AdfurikunSdk.getFilePreferences(), "event_max_file_size", 1.0F)
        }

        @JvmStatic
        fun saveEventMaxFileSize(value: Float) {
            GlossomAdsPreferencesUtil.setFloat(AdfurikunSdk.getFilePreferences(), "event_max_file_size", value)
        }

        /**
         * Returns 500 until saveEventMaxQueueingSize has stored a value.
         */
        @JvmStatic
        fun getEventMaxQueueingSize(): Int {
            return GlossomAdsPreferencesUtil.getInt(AdfurikunSdk.getFilePreferences(), "max_queuing_event_count", 500)
        }

        @JvmStatic
        fun saveEventMaxQueueingSize(value: Int) {
            GlossomAdsPreferencesUtil.setInt(AdfurikunSdk.getFilePreferences(), "max_queuing_event_count", value)
        }

        /**
         * Returns 3600 until saveResendMinInterval has stored a value.
         */
        @JvmStatic
        fun getResendMinInterval(): Int {
            return GlossomAdsPreferencesUtil.getInt(AdfurikunSdk.getFilePreferences(), "event_resend_min_interval", 3600)
        }

        @JvmStatic
        fun saveResendMinInterval(value: Int) {
            GlossomAdsPreferencesUtil.setInt(AdfurikunSdk.getFilePreferences(), "event_resend_min_interval", value)
        }

        /**
         * Returns 100 until saveRetryCountForRemove has stored a value.
         */
        @JvmStatic
        fun getRetryCountForRemove(): Int {
            return GlossomAdsPreferencesUtil.getInt(AdfurikunSdk.getFilePreferences(), "event_retry_count_for_remove", 100)
        }

        @JvmStatic
        fun saveRetryCountForRemove(value: Int) {
            GlossomAdsPreferencesUtil.setInt(AdfurikunSdk.getFilePreferences(), "event_retry_count_for_remove", value)
        }

        /**
         * Returns 50 until saveRemainQueuePercentage has stored a value.
         */
        @JvmStatic
        fun getRemainQueuePercentage(): Int {
            return GlossomAdsPreferencesUtil.getInt(AdfurikunSdk.getFilePreferences(), "event_remain_queue_percentage", 50)
        }

        @JvmStatic
        fun saveRemainQueuePercentage(value: Int) {
            GlossomAdsPreferencesUtil.setInt(AdfurikunSdk.getFilePreferences(), "event_remain_queue_percentage", value)
        }

        /**
         * Wipes everything in order: the queued events of the three trackers, then every
         * preference entry. Next come the reward cache and file areas, the rtb area and the
         * cachePath/adfurikun tree. The in-memory adnwStateSet is not reset. All steps share one
         * try, so the first exception skips the steps after it.
         */
        @JvmStatic
        fun clearCacheData() {
            try {
                // キャッシュ情報の削除
                AdfurikunEventTracker.clearEventData()
                AdfurikunRTBBeaconTracker.clearEventData()
                AdfurikunRTBTrackingTracker.clearEventData()
                val file = AdfurikunSdk.getFilePreferences()
                // clear removes every key in this preferences file: the tracking ID, the counters,
                // the flags and the stored ad network states.
                file?.edit()?.clear()?.apply()

                val cacheDir = AdfurikunAdDownloadManager.getAdDownloadPath("rewardad", false)
                LogUtil.v("adfurikun", "before delete cache area content count: ${cacheDir.listFiles()?.size ?: 0}")
                // Logs the name and modified time of each top-level entry only; nested files go
                // unlogged before the recursive delete.
                cacheDir.listFiles()?.forEach { file ->
                    deleteContentInfoLog(file)
                }
                cacheDir.deleteRecursively()
                // After a successful deleteRecursively the directory is gone, listFiles returns
                // null, and the count logs 0.
                LogUtil.v("adfurikun", "after delete cache area content count: ${cacheDir.listFiles()?.size ?: 0}")

                val rewardadDir = AdfurikunAdDownloadManager.getAdDownloadPath("rewardad")
                LogUtil.v("adfurikun", "before delete file area content count: ${rewardadDir.listFiles()?.size ?: 0}")
                rewardadDir.listFiles()?.forEach { file ->
                    deleteContentInfoLog(file)
                }
                rewardadDir.deleteRecursively()
                LogUtil.v("adfurikun", "after delete file area content count: ${rewardadDir.listFiles()?.size ?: 0}")

                val rtbDir = AdfurikunAdDownloadManager.getAdDownloadPath("rtb")
                LogUtil.v("adfurikun", "before delete rtb area content count: ${rtbDir.listFiles()?.size ?: 0}")
                rtbDir.listFiles()?.forEach { file ->
                    deleteContentInfoLog(file)
                }
                rtbDir.deleteRecursively()
                LogUtil.v("adfurikun", "after delete rtb area content count: ${rtbDir.listFiles()?.size ?: 0}")

                // 素材保存領域を削除
                File("${AdfurikunSdk.getAppInfo()?.cachePath}/adfurikun/").deleteRecursively()
            } catch (e: Exception) {
            }
        }

        /**
         * GetInfoデータ保存場所取得
         * @param appId 媒体ID
         * @return 保存場所のfullpath
         */
        @JvmStatic
        fun getGetInfoFilePath(appId: String): String {
            // Builds cachePath/adfurikun/appId/adfurikun_getinfo.dat. For example, cachePath /c
            // and appId A give /c/adfurikun/A/adfurikun_getinfo.dat.
            val path = StringBuilder()
            try {
                path.append(AdfurikunSdk.getAppInfo()?.cachePath)
                path.append("/adfurikun/")
                path.append(appId)
                path.append("/")
            } catch (e: Exception) {
            }
            path.append("adfurikun_getinfo.dat")
            return path.toString()
        }

        /**
         * 中継HTMLファイルの配信指示ファイルの保存先パスを取得
         * @param appId      媒体ID
         * @param adInfoDetail ADNW情報
         * @return String
         */
        @JvmStatic
        fun getAdInfoDetailFilePath(appId: String, adInfoDetail: AdInfoDetail): String {
            // Uses the same directory as getGetInfoFilePath, with the file name
            // adNetworkKey_userAdId.html. Key K and ID 5 give /c/adfurikun/A/K_5.html.
            val path = StringBuilder()
            try {
                path.append(AdfurikunSdk.getAppInfo()?.cachePath)
                path.append("/adfurikun/")
                path.append(appId)
                path.append("/")
            } catch (e: Exception) {
            }
            path.append(adInfoDetail.adNetworkKey).append("_").append(adInfoDetail.userAdId).append(".html")
            return path.toString()
        }

        /**
         * フィラーHTMLファイルの保存先パスを取得
         * @param context コンテキスト
         * @param appId 媒体ID
         * @return String
         */
        @JvmStatic
        fun getFillerFilePath(context: Context, appId: String): String {
            // Unlike the two helpers above, it is rooted at context.cacheDir rather than the app
            // info cachePath, giving cacheDir/adfurikun/appId/filler.html.
            val path = StringBuilder()
            try {
                path.append(context.cacheDir.path)
                path.append("/adfurikun/")
                path.append(appId)
                path.append("/")
            } catch (e: Exception) {
            }
            path.append("filler.html")
            return path.toString()
        }

        /**
         * GetInfo更新日時を保存
         * @param appId 媒体ID
         * @param ms 更新日時(ミリ秒)
         */
        @JvmStatic
        fun saveGetInfoUpdateTime(appId: String, ms: Long) {
            // The key is ad_last_time_ plus appId, with an underscore before the ID unlike most
            // keys here.
            GlossomAdsPreferencesUtil.setLong(AdfurikunSdk.getFilePreferences(), "ad_last_time_$appId", ms)
        }

        /**
         * GetInfo更新日時を取得
         * @param appId 媒体ID
         * @return 最後に更新した日時(ミリ秒)
         */
        @JvmStatic
        fun getGetInfoUpdateTime(appId: String): Long {
            // A result of 0 means no update time has been saved for appId.
            return GlossomAdsPreferencesUtil.getLong(AdfurikunSdk.getFilePreferences(), "ad_last_time_$appId", 0)
        }

        /**
         * SessionIDを保存
         * @param appId         media ID
         * @param sessionId session ID
         */
        fun saveSessionId(appId: String, sessionId: String) {
            // Not @JvmStatic, so Java callers reach it through FileUtil.Companion. Each save
            // replaces the previous session ID for appId.
            GlossomAdsPreferencesUtil.setString(AdfurikunSdk.getFilePreferences(), "session_id$appId", sessionId)
        }

        /**
         * Gets SessionId
         * @param appId 媒体ID
         * @return         SessionId
         */
        fun getSessionId(appId: String): String {
            // Reads back the session ID stored for appId by saveSessionId.
            return GlossomAdsPreferencesUtil.getString(AdfurikunSdk.getFilePreferences(), "session_id$appId", "")
        }

        /**
         * トラッキングIDを生成して保存
         * @return 生成したトラッキングID。Activityが無い場合は空文字
         */
        @JvmStatic
        fun saveAdfTrackingId(): String {
            // A new ID is made only while AdfurikunSdk.currentActivity is set; otherwise nothing
            // is written and an empty string is returned. Each call with an activity replaces any
            // stored ID with a fresh random UUID.
            if (AdfurikunSdk.currentActivity != null) {
                val trackingId = UUID.randomUUID().toString()
                GlossomAdsPreferencesUtil.setString(AdfurikunSdk.getFilePreferences(), "adf_tracking_id", trackingId)
                return trackingId
            }
            return ""
        }

        /**
         * トラッキングIDを取得。未保存の場合は生成して保存
         * @return String
         */
        fun getAdfTrackingId(): String {
            // Creates the ID lazily. A blank stored value calls saveAdfTrackingId, so without a
            // current activity the result stays empty and a later call tries again.
            val trackingId = GlossomAdsPreferencesUtil.getString(AdfurikunSdk.getFilePreferences(), "adf_tracking_id")
            return if (trackingId.isBlank()) saveAdfTrackingId() else trackingId
        }

        /**
         * SDKバージョンを保存
         */
        @JvmStatic
        fun saveCurrentSdkVersion() {
            // Writes a fixed version literal from this class, not a value read at runtime.
            GlossomAdsPreferencesUtil.setString(AdfurikunSdk.getFilePreferences(), "current_sdk_version", "4.0.1")
        }

        /**
         * 保存されているSDKのバージョンを取得
         * @return String
         */
        @JvmStatic
        fun getCurrentSdkVersion(): String {
            // Returns the version string written by saveCurrentSdkVersion for this key.
            return GlossomAdsPreferencesUtil.getString(AdfurikunSdk.getFilePreferences(), "current_sdk_version", "")
        }

        /**
         * launchイベントのURLを保存
         * @param appId 媒体ID
         * @param url      URL
         */
        @JvmStatic
        fun saveLaunchEventUrl(appId: String, url: String) {
            // The launch and severe event URLs are each stored per app under their own prefix and
            // removed by separate methods.
            GlossomAdsPreferencesUtil.setString(AdfurikunSdk.getFilePreferences(), "launch_event_url$appId", url)
        }

        /**
         * launchイベントのURLを取得
         * @param appId 媒体ID
         * @return String
         */
        @JvmStatic
        fun getLaunchEventUrl(appId: String): String {
            return GlossomAdsPreferencesUtil.getString(AdfurikunSdk.getFilePreferences(), "launch_event_url$appId")
        }

        /**
         * launchイベントのURLを削除
         * @param appId 媒体ID
         */
        fun removeLaunchEventUrl(appId: String) {
            // Removes the launch URL for appId. Does nothing when preferences are unavailable.
            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return
                val editor = pref.edit()
                editor.remove("launch_event_url$appId")
                editor.apply()
            } catch (ignore: Exception) {
            }

        }

        /**
         * severeイベントのURLを保存
         * @param appId 媒体ID
         * @param url      URL
         */
        @JvmStatic
        fun saveSevereEventUrl(appId: String, url: String) {
            GlossomAdsPreferencesUtil.setString(AdfurikunSdk.getFilePreferences(), "severe_event_url$appId", url)
        }

        /**
         * severeイベントのURLを取得
         * @param appId 媒体ID
         * @return String
         */
        @JvmStatic
        fun getSevereEventUrl(appId: String): String {
            return GlossomAdsPreferencesUtil.getString(AdfurikunSdk.getFilePreferences(), "severe_event_url$appId")
        }

        /**
         * severeイベントのURLを削除
         * @param appId 媒体ID
         */
        fun removeSevereEventUrl(appId: String) {
            // Removes the severe URL for appId. Does nothing when preferences are unavailable.
            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return
                val editor = pref.edit()
                editor.remove("severe_event_url$appId")
                editor.apply()
            } catch (ignore: Exception) {
            }

        }

        /**
         * 自動保存用の文字列を保存
         * @param path 保存先
         * @param str    文字列
         */
        @JvmStatic
        fun saveStringFile(path: String, str: String) {
            // An empty path or empty content writes nothing, so an existing file is kept rather
            // than truncated.
            if (path.isEmpty()) {
                return
            }
            if (str.isEmpty()) {
                return
            }
            val file = File(path)
            // Creates missing parent directories so the open below can succeed. If they cannot be
            // made, FileOutputStream throws FileNotFoundException, an IOException caught below.
            file.parentFile?.run {
                if (!exists()) {
                    mkdirs()
                }
            }

            try {
                // Overwrites the file as UTF-8, and close flushes it. PrintWriter does not throw
                // IOException from write, so opening the stream is where an IOException arises
                // here.
                PrintWriter(OutputStreamWriter(FileOutputStream(file), "UTF-8")).apply {
                    write(str)
                }.close()
            } catch (e: IOException) {
            }

        }

        /**
         * 自動保存した文字列を読み込み
         * @param path 保存先
         * @return String
         */
        @JvmStatic
        fun loadStringFile(path: String): String {
            // A missing file reads as an empty string.
            val file = File(path)
            if (!file.exists()) {
                return ""
            }

            var reader: BufferedReader? = null
            val builder = StringBuilder()
            return try {
                reader = BufferedReader(InputStreamReader(FileInputStream(file), "UTF-8"))
                // Drops blank lines and joins the rest with no separator, so line breaks are lost.
                // Lines x, an empty line, then y read back as xy.
                reader.readLines().filter { line ->
                    line.isNotBlank()
                }.forEach { line ->
                    builder.append(line)
                }
                builder.toString()
            } catch (e: IOException) {
                ""
            } finally {
                // The close runs in finally on both success and failure. A close error is ignored
                // and does not change the result.
                try {
                    reader?.close()
                } catch (ignore: IOException) {
                }
            }
        }

        /**
         * アドネットワーク状態を保存
         * @param appId          Media ID
         * @param adnwKey   アドネットワークkey
         * @param state アドネットワークステータス
         */
        @Synchronized
        fun saveAdnwState(appId: String, adnwKey: String, state : AdnwState) {
            // The method is @Synchronized on the companion, so two saves cannot interleave their
            // read-modify-write of adnwStateSet and the stored set.
            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return

                // The cache starts empty per app even when preferences already hold states. The
                // first save after a restart or after removeAdnwState therefore replaces the
                // stored set with a single entry.
                if (adnwStateSet[appId] == null) {
                    adnwStateSet[appId] = mutableSetOf()
                }

                adnwStateSet[appId]?.run {
                    // Drops the existing entry of this network by its key# prefix, then adds
                    // key#state#unixTime, so each network keeps at most one entry. The trailing #
                    // stops key A from matching entries of key AB. For example, {A#loading#100,
                    // B#playing#90} with A set to PLAYING at 120 becomes {B#playing#90,
                    // A#playing#120}.
                    val set = filter {
                        !it.startsWith("$adnwKey#")
                    }.toMutableSet()
                    val time = Util.getUNIXTime()
                    set.add("$adnwKey#${state.value}#$time")

                    val editor = pref.edit()
                    // A fresh set object is written on each save, and the same set then becomes
                    // the cached copy.
                    editor.putStringSet("adnw_state$appId", set)
                    editor.apply()

                    adnwStateSet[appId] = set
                }
            } catch (ignore: Exception) {
            }
        }

        /**
         * アドネットワーク状態を取得
         * @param appId Media ID
         * @return Set<String>
         */
        fun getAdnwStates(appId: String): Set<String> {
            // Reads preferences, not adnwStateSet. Returns an empty set when preferences are
            // missing or nothing is stored. Entries have the key#state#time form written by
            // saveAdnwState.
            val pref = AdfurikunSdk.getFilePreferences() ?: return HashSet()
            return pref.getStringSet("adnw_state$appId", HashSet()) ?: HashSet()
        }

        /**
         * アドネットワーク状態の削除
         * @param appId          Media ID
         */
        fun removeAdnwState(appId: String) {
            // Clears both the stored set and the cached entry, so the next saveAdnwState starts a
            // new set for appId.
            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return
                val editor = pref.edit()
                editor.remove("adnw_state$appId")
                editor.apply()

                adnwStateSet[appId] = null
            } catch (ignore: Exception) {
            }
        }

        /**
         * ADF-SDKを利用した全画面広告の自動Load再生モードにした媒体IDを記録する
         * @param appId Media ID
         */
        fun saveAdfAutoLoadModeCache(appId: String) {
            // Copies the stored set into a new HashSet, adds appId and writes it back. Adding an
            // ID that is already present leaves the contents unchanged.
            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return
                val keySet = HashSet(pref.getStringSet("adf_auto_load_mode_cache", HashSet()) ?: HashSet())
                keySet.add(appId)
                val editor = pref.edit()
                editor.putStringSet("adf_auto_load_mode_cache", keySet)
                editor.apply()
            } catch (ignore: Exception) {
            }
        }

        /**
         * ADF-SDKを利用した全画面広告の自動Load再生モードにした媒体IDを削除する
         * @param appId Media ID
         */
        fun removeAdfAutoLoadModeCache(appId: String) {
            // Same copy, modify and write as saveAdfAutoLoadModeCache, but removing appId.
            // Removing an absent ID rewrites the same contents.
            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return
                val keySet = HashSet(pref.getStringSet("adf_auto_load_mode_cache", HashSet()) ?: HashSet())
                keySet.remove(appId)
                val editor = pref.edit()
                editor.putStringSet("adf_auto_load_mode_cache", keySet)
                editor.apply()
            } catch (ignore: Exception) {
            }
        }

        /**
         * ADF-SDKを利用した全画面広告の自動Load再生モードにした媒体IDかどうかを判断する
         * @param appId Media ID
         * @return true 自動Load再生モードのキャッシュ済み false 未キャッシュ
         */
        @JvmStatic
        fun isAdfAutoLoadModeCacheFlg(appId: String): Boolean {
            // False when preferences are unavailable or the ID was never saved.
            val pref = AdfurikunSdk.getFilePreferences() ?: return false
            val keySet = pref.getStringSet("adf_auto_load_mode_cache", HashSet()) ?: return false
            return keySet.contains(appId)
        }

        /**
         * Parses the JSON under full_screen_ad_time_info plus appId into a FullscreenAdTimeInfo.
         * With no stored data it returns an object with the optString default key and all times
         * null. Null comes back only for a blank appId, missing preferences or unparsable JSON.
         */
        fun getFullscreenAdTimeInfo(appId: String?): FullscreenAdTimeInfo? {
            if (appId.isNullOrBlank()) {
                return null
            }

            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return null
                val data = pref.getString("full_screen_ad_time_info$appId", "") ?: ""
                val json = if (data.isBlank()) {
                    JSONObject()
                } else {
                    JSONObject(data)
                }

                val adNetworkKey = json.optString("last_played_adnetwork_key", "")
                val playStartTimeMs = json.optLong("last_impression_time", 0)
                val finishTimeMs = json.optLong("last_finish_time", 0)
                val closeTimeMs = json.optLong("last_close_time", 0)
                val playFailTimeMs = json.optLong("last_play_error_time", 0)

                // Times of 0 or below, which includes absent fields, become null, so a stored time
                // of exactly 0 reads back as unset.
                val playStartTime = if (playStartTimeMs > 0) Date(playStartTimeMs) else null
                val finishTime = if (finishTimeMs > 0) Date(finishTimeMs) else null
                val closeTime = if (closeTimeMs > 0) Date(closeTimeMs) else null
                val playFailTime = if (playFailTimeMs > 0) Date(playFailTimeMs) else null

                return FullscreenAdTimeInfo(adNetworkKey, playStartTime, finishTime, closeTime, playFailTime)
            } catch (ignore: Exception) {
            }
            return null
        }

        /**
         * Starts a new record: any stored info is replaced by just the key and the current start
         * time, dropping earlier finish, close and fail times. A null key is stored as an empty
         * string.
         */
        fun setPlayStartTimeInfo(appId: String?, adNetworkKey: String?) {
            val fullscreenAdTimeInfo = FullscreenAdTimeInfo(adNetworkKey ?: "", Date())
            saveFullscreenAdTimeInfo(appId, fullscreenAdTimeInfo)
        }

        fun setPlayCompleteTimeInfo(appId: String?, adNetworkKey: String?) {
            // Updates only when the stored record's key equals adNetworkKey, as one written by
            // setPlayStartTimeInfo for the same network. Otherwise it logs a warning and saves
            // nothing.
            val fullscreenAdTimeInfo = getFullscreenAdTimeInfo(appId)
            if (fullscreenAdTimeInfo != null && fullscreenAdTimeInfo.adnetworkKey == adNetworkKey) {
                fullscreenAdTimeInfo.finishTime = Date()
                saveFullscreenAdTimeInfo(appId, fullscreenAdTimeInfo)
            } else {
                LogUtil.w("adfurikun", "Not found play start time info")
            }
        }

        fun setCloseTimeInfo(appId: String?, adNetworkKey: String?) {
            // Same matching rule as setPlayCompleteTimeInfo, here stamping closeTime on the stored
            // record.
            val fullscreenAdTimeInfo = getFullscreenAdTimeInfo(appId)
            if (fullscreenAdTimeInfo != null && fullscreenAdTimeInfo.adnetworkKey == adNetworkKey) {
                fullscreenAdTimeInfo.closeTime = Date()
                saveFullscreenAdTimeInfo(appId, fullscreenAdTimeInfo)
            } else {
                LogUtil.w("adfurikun", "Not found play start time info")
            }
        }

        fun setPlayFailTimeInfo(appId: String?, adNetworkKey: String?) {
            // With a matching record, the fail time is added to it. Otherwise the record is
            // replaced by one holding only this key and the fail time, so a failure is kept even
            // when no start was recorded.
            val fullscreenAdTimeInfo = getFullscreenAdTimeInfo(appId)
            if (fullscreenAdTimeInfo != null && fullscreenAdTimeInfo.adnetworkKey == adNetworkKey) {
                fullscreenAdTimeInfo.playFailTime = Date()
                saveFullscreenAdTimeInfo(appId, fullscreenAdTimeInfo)
            } else {
                // When appId is blank, only this removal takes effect, because
                // saveFullscreenAdTimeInfo returns early for a blank ID.
                clearFullscreenAdStatusTime(appId)
                val fullscreenAdTimeInfo = FullscreenAdTimeInfo(adNetworkKey ?: "", null, null, null, Date())
                saveFullscreenAdTimeInfo(appId, fullscreenAdTimeInfo)
            }
        }

        /**
         * Removes the stored record, so the next getFullscreenAdTimeInfo returns an object with no
         * times.
         */
        fun clearFullscreenAdStatusTime(appId: String?) {
            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return
                val editor = pref.edit()
                editor.remove("full_screen_ad_time_info$appId")
                editor.apply()
            } catch (ignore: Exception) {
            }
        }

        /**
         * Rewrites the whole JSON. Null times are left out rather than written, and the reader
         * maps absent fields back to null. A blank appId writes nothing.
         */
        private fun saveFullscreenAdTimeInfo(appId: String?, info: FullscreenAdTimeInfo) {
            if (appId.isNullOrBlank()) {
                return
            }

            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return
                val json = JSONObject()
                json.put("last_played_adnetwork_key", info.adnetworkKey)
                info.playStartTime?.let { json.put("last_impression_time", it.time) }
                info.finishTime?.let { json.put("last_finish_time", it.time) }
                info.closeTime?.let { json.put("last_close_time", it.time) }
                info.playFailTime?.let { json.put("last_play_error_time", it.time) }

                val editor = pref.edit()
                editor.putString("full_screen_ad_time_info$appId", json.toString())
                editor.apply()
            } catch (ignore: Exception) {
            }
        }

        /**
         * Each impression stamps today's date, adds one to the per-ad counter, and registers
         * userAdId in the set that removeAllInHouseAdUserAdId walks. Synchronized on the companion
         * so two increments cannot both read the same count; a stored 2 becomes 3.
         */
        @Synchronized
        fun incrementInHouseAdFrequency(userAdId: String) {
            try {
                saveInHouseAdLastImpDate()

                val count = GlossomAdsPreferencesUtil.getInt(AdfurikunSdk.getFilePreferences(), "inhouse_ad_frequency$userAdId", 0)
                GlossomAdsPreferencesUtil.setInt(AdfurikunSdk.getFilePreferences(), "inhouse_ad_frequency$userAdId", count + 1)

                addInHouseAdUserAdId(userAdId)
            } catch (ignore: Exception) {
            }
        }

        /**
         * Returns 0 when the ad was never counted or after its counter was removed.
         */
        fun getInHouseAdFrequency(userAdId: String): Int {
            val pref = AdfurikunSdk.getFilePreferences()
            return GlossomAdsPreferencesUtil.getInt(pref, "inhouse_ad_frequency$userAdId", 0)
        }

        /**
         * Copies the ID set, adds userAdId and writes it back. Since it is a set, repeated IDs are
         * stored once.
         */
        fun addInHouseAdUserAdId(userAdId: String) {
            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return
                val userAdIdSet = HashSet(pref.getStringSet("inhouse_ad_user_ad_id_set", HashSet()) ?: HashSet())
                userAdIdSet.add(userAdId)

                val editor = pref.edit()
                editor.putStringSet("inhouse_ad_user_ad_id_set", userAdIdSet)
                editor.apply()
            } catch (ignore: Exception) {
            }
        }

        /**
         * Stores today's date as an eight-digit yyyyMMdd string, using the default locale and time
         * zone.
         */
        fun saveInHouseAdLastImpDate() {
            try {
                val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                val currentDate = sdf.format(Date()).toString()
                GlossomAdsPreferencesUtil.setString(AdfurikunSdk.getFilePreferences(), "inhouse_ad_last_imp_date", currentDate)
            } catch (ignore: Exception) {
            }
        }

        /**
         * Returns the yyyyMMdd string last written by saveInHouseAdLastImpDate.
         */
        fun getInHouseAdLastImpDate(): String {
            return GlossomAdsPreferencesUtil.getString(AdfurikunSdk.getFilePreferences(), "inhouse_ad_last_imp_date")
        }

        /**
         * Clears the date and then, through removeAllInHouseAdUserAdId, every per-ad counter and
         * the ID set, resetting all in-house frequency state together.
         */
        fun removeInHouseAdLastImpDate() {
            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return
                val editor = pref.edit()
                editor.remove("inhouse_ad_last_imp_date")
                editor.apply()

                removeAllInHouseAdUserAdId()
            } catch (ignore: Exception) {
            }
        }

        /**
         * Removes the counter of one ad, so getInHouseAdFrequency returns 0 for it afterwards.
         */
        fun removeInHouseAdFrequency(userAdId: String) {
            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return
                val editor = pref.edit()
                editor.remove("inhouse_ad_frequency$userAdId")
                editor.apply()
            } catch (ignore: Exception) {
            }
        }

        /**
         * Each ID in the set has its counter key removed, with its own apply, before the set
         * itself is removed.
         */
        fun removeAllInHouseAdUserAdId() {
            try {
                val pref = AdfurikunSdk.getFilePreferences() ?: return
                val userAdIdSet = pref.getStringSet("inhouse_ad_user_ad_id_set", HashSet()) ?: HashSet()
                userAdIdSet.forEach { userAdId ->
                    removeInHouseAdFrequency(userAdId)
                }

                val editor = pref.edit()
                editor.remove("inhouse_ad_user_ad_id_set")
                editor.apply()
            } catch (ignore: Exception) {
            }
        }

        @JvmStatic
        fun getDataFreeSpace(): Long {
            // Free bytes on the data partition, computed as available block count times block
            // size.
            val directory = Environment.getDataDirectory()
            val statFs = StatFs(directory.path)
            val bytesAvailable = statFs.availableBlocksLong.toInt().toLong() * statFs.blockSizeLong.toInt()
            return bytesAvailable
        }

        @JvmStatic
        fun getDataFreeSpaceToMega(): String {
            // Divides bytes by 1024 * 1024 and keeps at most two decimals, dropping trailing
            // zeros. 5,767,168 bytes gives 5.5MB and 1,048,576 gives 1MB. The decimal separator
            // follows the default locale.
            val decimalFormat = DecimalFormat("#.##")
            val freeSpace = decimalFormat.format(getDataFreeSpace() / (1024 * 1024).toDouble()) + "MB"
            return freeSpace
        }

        @JvmStatic
        fun saveAdfCrashFlg(appId: String?) {
            // Adds appId to the adf_crash_flg set with the same copy, add and write as the
            // auto-load cache. Null or blank IDs are ignored.
            try {
                if (appId.isNullOrBlank()) {
                    return
                }

                val pref = AdfurikunSdk.getFilePreferences() ?: return
                val keySet = HashSet(pref.getStringSet("adf_crash_flg", HashSet()) ?: HashSet())
                keySet.add(appId)
                val editor = pref.edit()
                editor.putStringSet("adf_crash_flg", keySet)
                editor.apply()
            } catch (ignore: Exception) {
            }
        }

        /**
         * Removes appId from the adf_crash_flg set. Null or blank IDs are ignored.
         */
        fun removeAdfCrashFlg(appId: String?) {
            try {
                if (appId.isNullOrBlank()) {
                    return
                }

                val pref = AdfurikunSdk.getFilePreferences() ?: return
                val keySet = HashSet(pref.getStringSet("adf_crash_flg", HashSet()) ?: HashSet())
                keySet.remove(appId)
                val editor = pref.edit()
                editor.putStringSet("adf_crash_flg", keySet)
                editor.apply()
            } catch (ignore: Exception) {
            }
        }

        @JvmStatic
        fun isAdfCrashFlg(appId: String?): Boolean {
            // Null or blank IDs are never reported as flagged.
            if (appId.isNullOrBlank()) {
                return false
            }

            val pref = AdfurikunSdk.getFilePreferences() ?: return false
            val keySet = pref.getStringSet("adf_crash_flg", HashSet()) ?: return false
            return keySet.contains(appId)
        }

        @JvmStatic
        fun deleteContentInfoLog(file: File) {
            // Only logs the file name and last-modified time; the callers in clearCacheData delete
            // the directory afterwards. A missing file has lastModified 0, shown as the epoch in
            // local time.
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            LogUtil.v("adfurikun", "delete content info - " +
                    "name: ${file.name}, " +
                    "lastModified: ${df.format(Date(file.lastModified()))}")
        }

        /**
         * 指定したパスのファイルを削除します。
         * ディレクトリの場合は再帰的に処理
         * @param path 削除対象のファイルパス
         * @return 削除に成功した場合はtrue、失敗した場合はfalse
         */
        @JvmStatic
        fun deleteFile(path : String) : Boolean {
            // 指定されたパスの取得
            val file = File(path)
            // Deletes depth first: children go before their directory, because delete removes only
            // empty directories. The first child that fails stops the walk and returns false,
            // leaving later children in place. A path that does not exist returns false from
            // delete.
            if (file.isDirectory) {
                // ディレクトリの場合は再帰的に処理
                file.list()?.forEach { child ->
                    val childFile = File(file, child)
                    val filePath : String = childFile.path
                    if (!deleteFile(filePath)) {
                        // 削除に失敗した場合
                        return false
                    }
                }
            }

            // ファイルまたは空のディレクトリの場合、削除を行う
            return file.delete()
        }

        /**
         * 指定されたディレクトリから特定の前方一致および後方一致を含むファイル名のリストを取得します。
         *
         * @param context コンテキスト
         * @param startsWith ファイル名の前方一致条件
         * @param suffix ファイル名の後方一致条件
         * @return ファイル名のリスト（サフィックスなし）
         */
        fun findMatchingFileNames(context: Context?, startsWith: String, suffix: String): List<String> {
            // Strips only the suffix, so the prefix stays in each name: prefix ev_ and suffix
            // .json turn ev_12.json into ev_12. findMatchingFiles has already checked endsWith, so
            // the cut length never goes below zero.
            val matchingFiles = findMatchingFiles(context, startsWith, suffix)
            val result = mutableListOf<String>()
            for (file in matchingFiles) {
                val fileName = file.name
                val nameWithoutSuffix = fileName.substring(0, fileName.length - suffix.length)
                result.add(nameWithoutSuffix)
            }
            return result
        }

        /**
         * 指定されたディレクトリから特定の前方一致および後方一致を含むファイルのリストを取得します。
         *
         * @param context コンテキスト
         * @param startsWith ファイル名の前方一致条件
         * @param suffix ファイル名の後方一致条件
         * @return ファイルのリスト
         */
        fun findMatchingFiles(context: Context?, startsWith: String, suffix: String): List<File> {
            // Searches only the top level of the application context's cache directory. A null
            // context or a missing directory gives an empty list. Subdirectories with matching
            // names are returned too.
            val matchingFiles = mutableListOf<File>()
            if (context == null){
                return matchingFiles
            }

            // 指定されたパスがディレクトリかどうかを確認
            val directory = File(context.applicationContext.cacheDir.absolutePath)
            if (!directory.exists() || !directory.isDirectory) {
                // Reports to standard error rather than through LogUtil.
                System.err.println("指定されたパスが存在しないか、ディレクトリではありません: ${directory.absolutePath}")
                return matchingFiles
            }

            // ディレクトリ内のファイルを取得してフィルター
            directory.listFiles()?.forEach { file ->
                val fileName = file.name
                // An empty prefix or an empty suffix matches every name.
                if (fileName.startsWith(startsWith) && fileName.endsWith(suffix)) {
                    matchingFiles.add(file)
                }
            }

            return matchingFiles
        }

        /**
         * Mutable record round-tripped through JSON by the methods above. Its fields are var so
         * each set*TimeInfo method can stamp one time and save the others unchanged.
         */
        data class FullscreenAdTimeInfo(
            var adnetworkKey: String,
            var playStartTime: Date? = null,
            var finishTime: Date? = null,
            var closeTime: Date? = null,
            var playFailTime: Date? = null
        )
    }

    /**
     * アドネットワークの状態を表す列挙型
     */
    enum class AdnwState(val value : String) {
        /**
         * saveAdnwState embeds the value strings, not the enum names, in the stored key#state#time
         * entries, so changing a value changes the stored data.
         */
        NOTHING("nothing"),
        INITIALIZING("initializing"),
        LOADING("loading"),
        PLAYING("playing")
    }
}
