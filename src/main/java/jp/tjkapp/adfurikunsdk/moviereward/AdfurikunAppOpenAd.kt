/*
 * Loads and shows app-open ads for one app ID. It fetches ad settings, then tries the listed ad
 * networks one after another until one preloads. Two GetInfo fetchers feed it: the load fetcher,
 * answered through GetInfoListenerImpl, acts only while a load() is running. The initialize
 * fetcher, answered through GetInfoInitializeListenerImpl, starts one pending run after
 * initialize(). onAdInfoReceived orders the network list, loadNextAdNetwork builds one
 * AppOpenAdWorker per entry, and workerListener either keeps the ready worker for play() or moves
 * on to the next network. A delayed task on a private handler thread, together with
 * expireIfTimedOut, ends a load that passes its deadline.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import java.util.UUID
import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.AdfurikunEventTracker
import unnamed.SharedHelpers

/**
 * A null or rejected appId skips all setup in init, so getInfo, initializeGetInfo and handler stay
 * null and the later calls made through ?. on them do nothing.
 */
class AdfurikunAppOpenAd(val appId: String?, context: Context?) {
    private var adListener: AdfurikunAppOpenAdListener? = null

    private var initialized = false
    private var appInitSent = false
    /**
     * Set once by initialize() and cleared when the first settings reach playPendingAd or the
     * initialize fetch fails, so at most one pending run starts.
     */
    private var playPending = false
    private var playing = false

    private var appLogoIcon: Int? = null
    private var loadId: String? = null
    private var userAgent: String? = null

    private var getInfoListener: GetInfoListenerImpl? = null
    private var getInfo: GetInfo? = null
    private var getInfoInitializeListener: GetInfoInitializeListenerImpl? = null
    private var initializeGetInfo: GetInfo? = null
    private var handler: Handler? = null
    /**
     * True from the posted start of load() until success, failure or timeout; while it is true,
     * further load() calls are ignored and the load fetcher's results are acted on.
     */
    private var loading = false
    /**
     * Absolute deadline in milliseconds; 0 means no load has started, and expireIfTimedOut never
     * fires while it is 0.
     */
    private var expireTime: Long = 0

    // Ad network
    private var adInfoDetails: MutableList<AdInfoDetail>? = null
    /**
     * Position in adInfoDetails of the network being tried; -1 before the first, because
     * loadNextAdNetwork pre-increments it.
     */
    private var adIndex = -1
    private var adNetworkErrors: MutableList<AdNetworkError>? = null
    private var currentWorker: AppOpenAdWorker? = null
    /**
     * Worker whose preload succeeded; play() hands it off and clears it, so each successful load
     * allows one play.
     */
    private var preparedWorker: AppOpenAdWorker? = null

    init {
        AdfurikunSdk.init(context)
        if (AdfurikunEventTracker.validateAppIdAndSendIfSevere(appId)) {
            AdfurikunDebugLogEventManager.addDebugLogEvent(appId, "appopenad init called")
            AdfurikunEventTracker.setInitTime(appId)
            val logId = UUID.randomUUID().toString()
            // The user agent arrives asynchronously; a worker built before the callback runs gets
            // null.
            GlossomAdsDevice.loadUserAgent(AdfurikunSdk.appContext) { userAgent ->
                this.userAgent = userAgent
            }
            if (appId != null) {
                FileUtil.saveSessionId(appId, logId)
            }
            // Both fetchers share the same session logId, but each has its own listener, so their
            // results take separate paths.
            val getInfo = GetInfo(appId ?: "", loadId, 27, logId)
            if (getInfoListener == null) {
                getInfoListener = GetInfoListenerImpl(this)
            }
            getInfo.setGetInfoListener(getInfoListener)
            this.getInfo = getInfo

            val initializeGetInfo = GetInfo(appId ?: "", loadId, 27, logId)
            if (getInfoInitializeListener == null) {
                getInfoInitializeListener = GetInfoInitializeListenerImpl(this)
            }
            initializeGetInfo.setGetInfoListener(getInfoInitializeListener)
            this.initializeGetInfo = initializeGetInfo

            // This thread only runs checkTimeoutTask; all other work is posted to the SDK
            // main-thread handler.
            val handlerThread = SharedHelpers.startHandlerThread("adfurikun_app_open_ads")
            this.handler = Handler(handlerThread.getLooper())
        }
    }

    fun initialize(appLogoIcon: Int? = null) {
        AdfurikunDebugLogEventManager.addDebugLogEvent(appId, "appopenad initialize called. appLogoIcon: $appLogoIcon" )

        // Only the first call has any effect; a later call's appLogoIcon is ignored.
        if (initialized) return
        initialized = true

        this.playPending = true
        this.appLogoIcon = appLogoIcon

        // A cached response starts the pending run at once; otherwise forceUpdate fetches, and the
        // result arrives in GetInfoInitializeListenerImpl.updateSuccess.
        initializeGetInfo?.let {
            val info = it.getAdInfoCache()
            if (info != null) {
                playPendingAd(info)
                return
            }
            it.forceUpdate()
        }
    }

    fun setAdfurikunAppOpenAdListener(listener: AdfurikunAppOpenAdListener?) {
        this.adListener = listener
    }

    fun isPrepared(): Boolean {
        return (preparedWorker != null)
    }

    @Synchronized
    fun load(timeout: Long) {
        // These checks report failure synchronously on the calling thread, before anything is
        // posted.
        if (!AdfurikunSdk.validateAppId(appId)) {
            adListener?.onPrepareFailure(appId, AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.INVALID_APP_ID))
            return
        }
        if (!AdfurikunSdk.isConnected()) {
            adListener?.onPrepareFailure(appId, AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.NETWORK_DISCONNECT))
            return
        }
        AdfurikunDebugLogEventManager.addDebugLogEvent(appId, "appopenad load(" + timeout + ") called. isLoading: " + loading)
        AdfurikunSdk.mainThreadHandler?.post(object : Runnable {
            override fun run() {
                // The check runs on the main thread, so two quick load() calls cannot both start a
                // fetch.
                if (!loading) {
                    loading = true
                    // For example, load(5000) at time T sets the deadline to T+5000 and schedules
                    // checkTimeoutTask 5000 ms later.
                    expireTime = System.currentTimeMillis() + timeout
                    handler?.postDelayed(checkTimeoutTask, timeout)
                    val info = getInfo
                    info?.forceUpdate()
                }
            }
        })
    }

    /**
     * Runs on the timeout thread, but the check is posted to the main thread so it sees loading
     * and the worker state on the same thread as the worker callbacks.
     */
    private val checkTimeoutTask = object : Runnable {
        override fun run() {
            AdfurikunSdk.mainThreadHandler?.post {
                if (loading) {
                    expireIfTimedOut()
                }
            }
        }
    }

    private val workerListener = object : AppOpenAdWorker.WorkerListener {
        override fun onLoadSuccess(adNetworkKey: String?) {
            // The timeout task is cancelled first; a load that finished after the deadline is
            // still reported as a failure by expireIfTimedOut.
            handler?.removeCallbacks(checkTimeoutTask)
            FileUtil.removeAdfCrashFlg(appId)
            if (expireIfTimedOut()) {
                return
            }

            loading = false
            preparedWorker = currentWorker

            AdfurikunDebugLogEventManager.addDebugLogEvent(appId, "appopenad onPrepareSuccess returned. adnetworkKey: " + adNetworkKey)
            AdfurikunSdk.mainThreadHandler?.post(object : Runnable {
                override fun run() {
                    adListener?.onPrepareSuccess(appId)
                }
            })
        }

        override fun onLoadFail(adNetworkError: AdNetworkError?) {
            // count > adIndex means networks may remain. For example, with 3 entries and adIndex
            // 2, loadNextAdNetwork runs again, finds no entry at index 3, and calls back here with
            // adIndex 3, which then reports OUT_OF_STOCK.
            val count = adInfoDetails?.size ?: 0
            adNetworkError?.let { adNetworkErrors?.add(it) }
            if (count > adIndex) {
                loadNextAdNetwork()
                return
            }

            FileUtil.removeAdfCrashFlg(appId)
            if (expireIfTimedOut()) {
                return
            }
            notifyPrepareFailure(AdfurikunMovieError.MovieErrorType.OUT_OF_STOCK)
        }

        override fun onStartPlaying(data: AppOpenAdData) {
            AdfurikunDebugLogEventManager.addDebugLogEvent(appId, "appopenad onStartPlaying returned. adnetworkKey: " + data.adnetworkKey)
            adListener?.onStartPlaying(data)
        }

        override fun onFailedPlaying(data: AppOpenAdData, error: AdfurikunMovieError?) {
            AdfurikunDebugLogEventManager.addDebugLogEvent(appId, "appopenad onFailedPlaying returned. adnetworkKey: " + data.adnetworkKey + ", error: " + error?.errorType?.name)
            playing = false
            adListener?.onFailedPlaying(data, error)
        }

        override fun onAdClose(data: AppOpenAdData) {
            AdfurikunDebugLogEventManager.addDebugLogEvent(appId, "appopenad onAdClose returned. adnetworkKey: " + data.adnetworkKey)
            FileUtil.removeAdfCrashFlg(appId)

            playing = false
            adListener?.onAdClose(data)

            // Refreshes the initialize fetcher after each close; playPendingAd acts on that result
            // only if playPending was set again.
            initializeGetInfo?.forceUpdate()
        }
    }

    private fun expireIfTimedOut(): Boolean {
        // Resets the whole waterfall so that a late worker result cannot revive an expired load.
        if (expireTime > 0L && expireTime < System.currentTimeMillis()) {
            loading = false
            adIndex = -1
            adInfoDetails = null
            currentWorker?.destroy()
            currentWorker = null
            adNetworkErrors = null
            notifyPrepareFailure(AdfurikunMovieError.MovieErrorType.OUT_OF_STOCK)
            return true
        }
        return false
    }

    private fun notifyPrepareFailure(errorType: AdfurikunMovieError.MovieErrorType) {
        loading = false
        // Cancelling the timeout here stops a later checkTimeoutTask from reporting a second
        // failure.
        handler?.removeCallbacks(checkTimeoutTask)

        AdfurikunDebugLogEventManager.addDebugLogEvent(appId, "appopenad onPrepareFailure returned. error: " + errorType.name)
        AdfurikunSdk.mainThreadHandler?.post(object : Runnable {
            override fun run() {
                adListener?.onPrepareFailure(appId, AdfurikunMovieError(errorType))
            }
        })
    }

    @Synchronized
    fun play(activity: Activity) {
        if (!AdfurikunSdk.isConnected()) {
            adListener?.onFailedPlaying(AppOpenAdData(appId, "Unknown", "Play error."), AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.NETWORK_DISCONNECT))
            return
        }
        // isPrepared is checked again on the main thread because the prepared worker can be taken
        // by an earlier queued play().
        if (isPrepared() == false) {
            adListener?.onFailedPlaying(AppOpenAdData(appId, "Unknown", "Play error."), AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.AD_NOT_READY))
            return
        }
        AdfurikunDebugLogEventManager.addDebugLogEvent(appId, "appopenad play called. isPlaying: " + playing)
        AdfurikunSdk.mainThreadHandler?.post(object : Runnable {
            override fun run() {
                if (preparedWorker == null) {
                    adListener?.onFailedPlaying(AppOpenAdData(appId, "Unknown", "Play Error."), AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.AD_NOT_READY))
                    return
                }
                preparedWorker?.play(activity)
                preparedWorker = null
            }
        })
    }

    @Synchronized
    private fun onAdInfoReceived(adInfo: AdInfo?) {
        // A null response is dropped silently here; GetInfoListenerImpl reports null responses
        // itself before this point.
        adInfo ?: return

        AdfurikunEventTracker.setResponseGetinfoTime(appId)

        // The app-init event is sent once per instance; an ad-load event with a fresh load ID is
        // sent for every response.
        if (!appInitSent) {
            appInitSent = true
            AdfurikunEventTracker.sendAppInit(null, getInfo)
        }

        getInfo?.apply {
            createLoadId()
            AdfurikunEventTracker.sendAdLoad(null, this)
        }

        try {
            // WATERFALL replaces the list only when the converted list is non-empty, and HYBRID
            // sorts in place; any exception leaves the server order unchanged.
            if (DeliveryWeightMode.WATERFALL == adInfo.deliveryWeightMode) {
                val list = Util.convertSameAdNetworkWeight(adInfo.adInfoDetailArray)
                if (list.size > 0) {
                    adInfo.adInfoDetailArray.clear()
                    adInfo.adInfoDetailArray.addAll(list)
                }
            } else if (DeliveryWeightMode.HYBRID == adInfo.deliveryWeightMode) {
                adInfo.sortOnHybrid()
            }
        } catch (_: Exception) { }

        // The detail list and index are rebuilt for every response, so each load starts from the
        // first network.
        adIndex = -1
        adInfoDetails = selectAdInfoDetails(adInfo)

        // An empty list ends the load as OUT_OF_STOCK without creating any worker.
        if (adInfoDetails.isNullOrEmpty()) {
            notifyPrepareFailure(AdfurikunMovieError.MovieErrorType.OUT_OF_STOCK)
            return
        }

        loadNextAdNetwork()
    }
    @Synchronized
    private fun loadNextAdNetwork() {
        if (expireIfTimedOut()) {
            return
        }
        var detail: AdInfoDetail? = null
        try {
            // Stepping past the end throws inside the try, leaving detail null, which ends the
            // waterfall through onLoadFail(null).
            val index = ++adIndex
            detail = adInfoDetails?.get(index)
        } catch (_: Exception) { }
        if (detail == null) {
            loading = false
            workerListener.onLoadFail(null)
            return
        }

        val adNetworkKey = detail.adNetworkKey
        LogUtil.w("adfurikun", "作成対象: $adNetworkKey")
        val worker = AppOpenAdWorker.createWorker(adNetworkKey)
        // A network with no worker, or with parameters its worker rejects, is skipped by recursing
        // to the next index with no deadline wait.
        if (worker == null || !worker.isCheckParams(detail.convertParamToBundle())) {
            LogUtil.i("adfurikun", "作成できない: $adNetworkKey")
            loadNextAdNetwork()
            return
        }
        currentWorker = worker
        // the R8-merged unnamed/TaggedRunnable (1), written back: the worker starts with this ad's settings
        val appLogoIcon = appLogoIcon
        // Worker setup and preload run on the main thread; results return through workerListener.
        AdfurikunSdk.mainThreadHandler?.post {
            try {
                worker.init(detail, getInfo, appId, userAgent, 27, appLogoIcon)
                worker.workerListener = workerListener
                worker.preload()
                LogUtil.i("adfurikun", "作成した: $adNetworkKey")
            } catch (e: Exception) {
            }
        }
    }
    /**
     * Runs only when no load is active and initialize() is still waiting, then clears the flag so
     * later responses from the initialize fetcher do nothing here.
     */
    private fun playPendingAd(adInfo: AdInfo?) {
        if (!loading && playPending == true) {
            AdfurikunSdk.mainThreadHandler?.post(object : Runnable {
                override fun run() {
                    onAdInfoReceived(adInfo)
                }
            })
            playPending = false
        }
    }

    private fun checkPlaybackFrequency(adInfo: AdInfo): Boolean {
        // フリークエンシーコントロールがない場合は上限なしのため利用可能
        val playbackFrequency: Int
        try {
            playbackFrequency = adInfo.adInfoConfig.getPlaybackFrequency();
        } catch (ignored: Exception) {
            return true;
        }

        val appId = appId

        try {
            // A positive limit that has already been reached fails the load with EXCEED_FREQUENCY.
            if (playbackFrequency > 0 && FileUtil.getPlaybackFrequency(appId) >= playbackFrequency) {
                notifyPrepareFailure(AdfurikunMovieError.MovieErrorType.EXCEED_FREQUENCY)
                return false
            }
            val playbackFrequencyInterval: Int = adInfo.adInfoConfig.getPlaybackFrequencyInterval()
            val lastFrequencyInterval: Int = FileUtil.getPlaybackFrequencyInterval(appId)
            // With an interval of 3, a stored count of 2 fails (below 3), 3 passes (3 % 3 = 0),
            // and 4 fails (4 % 3 = 1). An interval of 1 or less, or a stored count of 0, skips
            // this check.
            if (playbackFrequencyInterval > 1 && lastFrequencyInterval > 0 &&
                (lastFrequencyInterval < playbackFrequencyInterval || lastFrequencyInterval % playbackFrequencyInterval > 0)) {
                // The interval counter is saved only when the load is refused here.
                FileUtil.savePlaybackFrequencyInterval(appId)
                notifyPrepareFailure(AdfurikunMovieError.MovieErrorType.SHORT_INTERVAL)
                return false
            }
        } catch (ignored: Exception) {
        }

        return true
    }

    /**
     * Destroying the fetchers and workers stops further callbacks into this instance. The handler
     * thread is not stopped here, and a queued checkTimeoutTask can still post its check.
     */
    @Synchronized
    fun destroy() {
        AdfurikunDebugLogEventManager.addDebugLogEvent(appId, "appopenad destroy called")
        getInfo?.destroy()
        getInfo = null
        getInfoListener = null

        initializeGetInfo?.destroy()
        initializeGetInfo = null
        getInfoInitializeListener = null

        adInfoDetails?.clear()
        adInfoDetails = null
        adNetworkErrors = null
        currentWorker?.destroy()
        currentWorker = null
        preparedWorker?.destroy()
        preparedWorker = null
    }

    class GetInfoInitializeListenerImpl(private val appOpenAd: AdfurikunAppOpenAd) : GetInfo.GetInfoListener {
        override fun updateFail(reason: Int, message: String?, cause: Exception) {
            // A failed initialize fetch cancels the pending run, so nothing starts until load() is
            // called.
            appOpenAd.playPending = false
        }

        override fun updateSuccess(adInfo: AdInfo?) {
            appOpenAd.playPendingAd(adInfo)
        }
    }

    class GetInfoListenerImpl(private val appOpenAd: AdfurikunAppOpenAd) : GetInfo.GetInfoListener {
        override fun updateFail(reason: Int, message: String?, cause: Exception) {
            // Results that arrive with no load active are ignored, so a late response cannot raise
            // an unsolicited failure.
            if (appOpenAd.loading) {
                appOpenAd.notifyPrepareFailure(AdfurikunMovieError.MovieErrorType.API_REQUEST_FAILURE)
            }
        }

        override fun updateSuccess(adInfo: AdInfo?) {
            if (appOpenAd.loading) {
                if (adInfo != null) {
                    // Frequency limits are checked before any network is tried; when the check
                    // fails, it has already reported the failure.
                    if (appOpenAd.checkPlaybackFrequency(adInfo)) {
                        appOpenAd.onAdInfoReceived(adInfo)
                    }
                } else {
                    appOpenAd.notifyPrepareFailure(AdfurikunMovieError.MovieErrorType.API_REQUEST_FAILURE)
                }
            }
        }
    }

    companion object {
        /**
         * Returns the response's own list object. In RANDOM mode its contents are replaced in
         * place.
         */
        private fun selectAdInfoDetails(adInfo: AdInfo): MutableList<AdInfoDetail> {
            // ウェイトモードがランダムの場合は例外的に広告ネットワークに変動をもたせて良い
            if (DeliveryWeightMode.RANDOM == adInfo.deliveryWeightMode) {
                try {
                    val count = adInfo.adInfoDetailArray.size
                    if (count > 0) {
                        val list = adInfo.adInfoDetailArray
                        val randomWeight = RandomWeightSelector()
                        val countryCode = Util.countryCodeFromRegion
                        for (detail in list) {
                            val weight = detail.weight
                            var w = 0
                            // A network with no weight for the device's region gets weight 0.
                            if (weight != null && weight.containsKey(countryCode)) {
                                w = weight[countryCode] ?: 0
                            }
                            randomWeight.add(detail.adNetworkKey, w, detail)
                        }
                        list.clear()
                        // Draws as many times as there were entries; a draw that yields no
                        // AdInfoDetail is skipped, so the result can be shorter than the input.
                        for (i in 0..<count) {
                            val detail = randomWeight.nextEntity()?.getUserdata() as? AdInfoDetail
                            if (detail != null) {
                                list.add(detail)
                            }
                        }
                        return list
                    }
                } catch (_: Exception) { }
            }
            // Other modes, an empty list, or an exception during the draw keep the list unchanged.
            return adInfo.adInfoDetailArray
        }
    }
}
