/*
 * Base class for app-open ad workers. init copies settings from the GetInfo and AdInfoDetail,
 * builds the AppOpenAdData handed to listeners, and then calls the subclass's initWorker.
 * Subclasses call load, then call the notify methods from their network callbacks. These methods
 * send tracker events, record times through FileUtil and forward results to the WorkerListener.
 * The play and close callbacks are posted to the main thread handler. play resets the close flag
 * so each show reports one close, and destroy drops the listener, settings and ad data. The
 * companion object maps a network key to a worker class name and creates that class by reflection.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.AdfurikunEventTracker
import org.json.JSONException

abstract class AppOpenAdWorker : AdNetworkWorkerCommon() {

    /**
     * Callbacks the worker fires. Load results are called directly on the calling thread. Play
     * start, play failure and close are posted through AdfurikunSdk.mainThreadHandler, so they are
     * not delivered at all when that handler is null.
     */
    interface WorkerListener {
        /**
         * ロード成功
         */
        fun onLoadSuccess(adNetworkKey: String?)

        /**
         * ロード失敗
         */
        fun onLoadFail(adNetworkError: AdNetworkError?)

        /**
         * 動画再生開始
         */
        fun onStartPlaying(data: AppOpenAdData)

        /**
         * 動画再生失敗
         */
        fun onFailedPlaying(data: AppOpenAdData, error: AdfurikunMovieError?)

        /**
         * 広告クローズ
         */
        fun onAdClose(data: AppOpenAdData)
    }

    // 各ワーカーのリスナー。アドネットワーク毎にこのリスナーに対して、イベント発火してもらう
    var workerListener: WorkerListener? = null

    /**
     * Set by init and passed to each tracker call in this class; cleared in destroy.
     */
    var mGetInfo: GetInfo? = null

    // その他
    private var loadStartTime: Long = 0
    var mAppLogoIcon: Int? = null
    /**
     * Built once in init. getAdData builds a new instance when this is null, for example before
     * init or after destroy.
     */
    private var adData: AppOpenAdData? = null
    /**
     * Starts at 3 and is overwritten in init from adInfoConfig, falling back to 3 when any link of
     * that chain is null.
     */
    var adnwTimeout: Int = 3

    // クローズ通知済みかどうか
    private var adClosed = false

    /**
     * initWorker is called last so a subclass's setup sees appId, userAgent, adType, mGetInfo and
     * adData already assigned. A null appId or userAgent is stored as an empty string.
     */
    @Throws(JSONException::class)
    fun init(adInfoDetail: AdInfoDetail?,
             getInfo: GetInfo?,
             appId: String?,
             userAgent: String?,
             adType: Int,
             appLogoIcon: Int?
            ) {

        AdfurikunDebugLogEventManager.addDebugLogEvent(
            appId ?: "", "appopenad worker init called. adNetworkKey: " + getAdNetworkKey())

        initCommon(adInfoDetail)
        mAdInfoDetail = adInfoDetail
        mGetInfo = getInfo

        adnwTimeout = getInfo?.adInfo?.adInfoConfig?.adnwTimeout ?: 3
        this.appId = appId ?: ""
        this.userAgent = userAgent ?: ""
        this.adType = adType

        // Built from the raw appId argument, which may still be null here, not from the normalized
        // appId property.
        adData = AppOpenAdData(appId, getAdNetworkKey(), getAdNetworkName())
        mAppLogoIcon = appLogoIcon
        initWorker()
    }

    override fun isSdkInitialized(): Boolean {
        return mIsSdkInitialized
    }

    /**
     * Base part of loading: it records the start time that notifyLoadSuccess uses for the load
     * duration and sends the lookup event. The network request itself is made by the overriding
     * subclass, which calls super.load().
     */
    override fun load() {
        AdfurikunDebugLogEventManager.addDebugLogEvent(
            appId, "appopenad preload init called. adNetworkKey: " + getAdNetworkKey())

        createLookupId()

        loadStartTime = System.currentTimeMillis()

        // 広告情報取得イベント送信
        AdfurikunEventTracker.sendAdLookup(null, getAdNetworkKey(), mGetInfo)
    }

    fun getAdData(): AppOpenAdData {
        return adData ?: AppOpenAdData(appId, getAdNetworkKey(), getAdNetworkName())
    }

    open fun notifyLoadSuccess() {
        // Whole seconds, truncated: a load started at 1000 ms and finished at 3500 ms gives 2500 /
        // 1000 = 2.
        val loadTime = (System.currentTimeMillis() - loadStartTime) / 1000

        // 広告準備完了イベント送信
        AdfurikunEventTracker.sendAdReady(null, getAdNetworkKey(), 0, loadTime, mGetInfo)

        // 広告フィルイベント送信
        AdfurikunEventTracker.sendAdFill(null, mGetInfo)

        // コールバック
        workerListener?.onLoadSuccess(getAdNetworkKey())
    }

    /**
     * Wraps the network's code and message with this worker's key. Unlike the play callbacks, the
     * listener is called directly on the calling thread.
     */
    open fun notifyLoadError(errorCode: Int?, errorMessage: String?) {
        workerListener?.onLoadFail(AdNetworkError(getAdNetworkKey(), errorCode, errorMessage))
    }

    /**
     * 広告表示成功処理
     */
    open fun notifyPlaySuccess() {
        LogUtil.i(
            "adfurikun",
            "onStartPlaying: [コールバック]動画視聴開始(アドネットワーク:$mOriginalAdNetworkName, アドネットワークキー:${getAdNetworkKey()})"
        )
        // Ties the impression to the current load's lookup id; notifyAdClose later sends this id
        // with the close event.
        mImpressionLookupId = mLookupId
        sendPlayStart()

        AdfurikunEventTracker.sendVideoImpression(null, getAdNetworkKey(), customParams, mGetInfo)

        // Posted so the listener runs on the main thread. FileUtil records the start time right
        // away, without waiting for the post to run.
        AdfurikunSdk.mainThreadHandler?.post {
            workerListener?.onStartPlaying(getAdData())
        }
        FileUtil.setPlayStartTimeInfo(appId, getAdNetworkKey())
    }

    /**
     * 広告表示失敗処理
     */
    open fun notifyPlayFail(errorCode: Int = 0, errorMessage: String? = "", errorType: AdfurikunMovieError.MovieErrorType) {
        // Set before the listener is posted. The AdMob worker checks this flag on dismissal to
        // skip notifyPlayFinish. The error event carries mLookupId, not the impression id.
        mIsFailedPlaying = true
        val changedErrorMessage = EventErrorInfo("play_error", errorCode, errorMessage)
        AdfurikunEventTracker.sendVideoError(null, getAdNetworkKey(), changedErrorMessage, mGetInfo, mLookupId)

        AdfurikunSdk.mainThreadHandler?.post {
            workerListener?.onFailedPlaying(
                getAdData(),
                AdfurikunMovieError(null, getAdNetworkKey(), errorCode, errorMessage, errorType)
            )
        }
        FileUtil.setPlayFailTimeInfo(appId, getAdNetworkKey())
    }

    /**
     * クローズ処理
     */
    open fun notifyAdClose() {
        // Guard so a second close during the same show does nothing. play resets adClosed, so the
        // next show can report its own close.
        if (!adClosed) {
            adClosed = true

            LogUtil.i(
                "adfurikun",
                "onAdClose: [コールバック]広告を閉じた(アドネットワーク:$mOriginalAdNetworkName, アドネットワークキー" +
                        ":${getAdNetworkKey()})"
            )

            AdfurikunEventTracker.sendVideoClose(null, getAdNetworkKey(), customParams, mGetInfo, mImpressionLookupId)

            AdfurikunSdk.mainThreadHandler?.post {
                workerListener?.onAdClose(getAdData())
            }

            FileUtil.setCloseTimeInfo(appId, getAdNetworkKey())
        }
    }

    /**
     * Subclasses call this before showing their ad. It clears the fullscreen status time and
     * resets the close guard for the new show.
     */
    override fun play() {
        super.play()

        AdfurikunDebugLogEventManager.addDebugLogEvent(
            appId, "appopenad play init called. adNetworkKey: " + getAdNetworkKey())

        FileUtil.clearFullscreenAdStatusTime(appId)

        // 初期化
        adClosed = false
    }

    /**
     * After destroy, listener callbacks go nowhere and getAdData builds a new AppOpenAdData from
     * the current appId.
     */
    override fun destroy() {
        super.destroy()
        workerListener = null
        mGetInfo = null
        adData = null
    }

    /**
     * Subclasses override this with a real check; the AdMob worker returns whether it holds a
     * loaded ad.
     */
    override fun isPrepared(): Boolean {
        // デフォルトでは常にtrue
        return true
    }

    // ========================================
    // Static
    // ========================================

    companion object {
        /**
         * ワーカー変換
         */
        fun convertAdNetworkKeyToName(adNetworkKey: String): String {
            // Groups network keys under worker names. A key not listed here yields an empty
            // string, which getEnableOpenAdsWorkerName treats as unsupported.
            return when (adNetworkKey) {
                // AdMob
                "6019",
                "6060",
                "6220" -> {
                    "AdMob"
                }

                // Mintegral
                "6120",
                "6121",
                "6122",
                "6123",
                "6124",
                "6125",
                "6126",
                "6127",
                "6128",
                "6129" -> "Mintegral"

                // Pangle
                "6017",
                "6090",
                "6091",
                "6092",
                "6093",
                "6094",
                "6095",
                "6096",
                "6097",
                "6098" -> {
                    "Pangle"
                }

                else -> ""
            }
        }

        /**
         * Returns a fully qualified class name or an empty string. For example, key 6019 gives
         * this package's name followed by .AppOpenAdWorker_AdMob. With the library check on, the
         * key also fails when AdNetworkWorkerCommon.isEnable rejects the library class path. With
         * the check off, only the name needs to be known.
         */
        fun getEnableOpenAdsWorkerName(adNetworkKey: String, isLibraryEnableCheck: Boolean = true): String {
            var enableName = ""
            val adWorkerName = convertAdNetworkKeyToName(adNetworkKey)
            var adLibraryPath = ""

            // AdNetworkXXXのadNetworkNameとWorkerクラス名(Package名+.AppOpenAdWorker_の後ろの名前)を合わせてください
            when (adWorkerName) {
                "AdMob" -> {
                    enableName = "AdMob"
                    adLibraryPath = "com.google.android.gms.ads.admanager.AdManagerAdView"
                }

                "Mintegral" -> {
                    enableName = "Mintegral"
                    adLibraryPath = "com.mbridge.msdk.MBridgeSDK"
                }

                "Pangle" -> {
                    enableName = "Pangle"
                    adLibraryPath = "com.bytedance.sdk.openadsdk.api.init.PAGSdk"
                }
            }

            if (isLibraryEnableCheck) {
                if (!AdNetworkWorkerCommon.isEnable(adNetworkKey, adLibraryPath) || enableName.isBlank()) {
                    return ""
                }
            } else {
                if (enableName.isBlank()) {
                    return ""
                }
            }

            return "${AppOpenAdWorker::class.java.`package`?.name}.AppOpenAdWorker_$enableName"
        }

        /**
         * ワーカー生成
         * @param adNetworkKey: AdNetworkXXXのadNetworkKeyを入力してください
         */
        fun createWorker(adNetworkKey: String) : AppOpenAdWorker? {
            // The worker class must have a constructor that takes the network key string. A blank
            // name, an instance that is not an AppOpenAdWorker, or any exception (such as a
            // missing class or constructor) yields null.
            return try {
                var worker: AppOpenAdWorker? = null
                val workerName = getEnableOpenAdsWorkerName(adNetworkKey)

                if (workerName.isNotBlank()) {
                    LogUtil.d("adfurikun", "AppOpenAdWorker_ workerName[$workerName]")
                    val constructor =
                        Class.forName(workerName).getConstructor(String::class.java)
                    val trial = constructor.newInstance(adNetworkKey)
                    if (trial is AppOpenAdWorker) {
                        worker = trial
                    }
                } else {
                    LogUtil.e("adfurikun", "createWorker $adNetworkKey: sdk not found.")
                }

                worker

            } catch (exception: Exception) {
                LogUtil.e("adfurikun", "createWorker failed. $adNetworkKey")
                null
            }

        }
    }
}
