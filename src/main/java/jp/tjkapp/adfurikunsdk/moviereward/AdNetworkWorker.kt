package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle

/**
 * One ad network's rewarded video inside an [AdfurikunMovieReward]. A subclass is named AdNetworkWorker_ plus the
 * network's name (see [createWorker]) and takes the ad network key; it reads its settings from [mOptions], loads in
 * [preload] and reports through the notify methods, which hand the results to the [WorkerListener].
 */
abstract class AdNetworkWorker {

    interface WorkerListener {
        fun onLoadSuccess(worker: AdNetworkWorker)
        fun onLoadFail(adNetworkError: AdNetworkError)
        fun onStartPlaying(worker: AdNetworkWorker)
        fun onFinishedPlaying(worker: AdNetworkWorker)
        fun onFailedPlaying(worker: AdNetworkWorker, error: AdfurikunMovieError)
        fun onAdClose(worker: AdNetworkWorker)
    }

    var workerListener: WorkerListener? = null

    /** The network's settings from getinfo (app id, zone or placement ids). */
    var mOptions: Bundle? = null
    var mIsTestMode = false
    var mSdkVersion = ""
    var mIsLoading = false
    var mIsPlaying = false
    var mIsStartNotified = false
    var mFinishNotified = false
    /** Set once the network's SDK reports its init done (the workers whose SDK starts asynchronously). */
    var mIsSdkInitialized = false
    /** The app id of the facade running the worker; the network's init state is saved under it (FileUtil.saveAdnwState). */
    var mAppId = ""
    /** The creative of the loaded ad, as the network names it. */
    var mCreativeId: String? = null
    /** Seconds a network may take to get ready to load (getinfo's timeout; AdInfo.adnwTimeout's default). */
    var adnwTimeout = 3

    /** The app's parameters of the current play (AdfurikunMovieReward.play(customParams)), for the play's events. */
    var customParams: Map<String, Any?>? = null

    abstract fun getAdNetworkKey(): String
    abstract fun getAdNetworkName(): String
    abstract fun initWorker()
    abstract fun isPrepared(): Boolean
    abstract fun isProvideTestMode(): Boolean

    /** Whether [mOptions] holds what the network needs; a worker without the check accepts any settings. */
    open fun isCheckParams(adNetworkParams: Bundle?): Boolean = true

    open fun isSdkInitialized(): Boolean = mIsSdkInitialized

    fun isAdNetworkParamsValid(param: String?): Boolean = !param.isNullOrBlank()

    /** Only rewarded video ([AdfurikunMovieReward]) runs workers in this build; no interstitial facade is built. */
    fun isInterstitial(): Boolean = false

    fun logPrefix(): String = "${getAdNetworkName()}(${getAdNetworkKey()})"

    /** Takes the network's settings and starts its SDK; false if the settings are unusable. */
    fun init(options: Bundle?): Boolean {
        if (!isCheckParams(options)) {
            LogUtil.debug_e("adfurikun", "${logPrefix()}: params are invalid")
            return false
        }
        mOptions = options
        initWorker()
        return true
    }

    open fun preload() {
        mIsLoading = true
    }

    open fun play() {
        mIsStartNotified = false
        mFinishNotified = false
    }

    open fun destroy() {
        workerListener = null
    }

    fun notifyInitFailed(message: String) {
        notifyLoadFail(AdNetworkError(getAdNetworkKey(), null, message))
    }

    fun notifyPrepareSuccess() {
        mIsLoading = false
        workerListener?.onLoadSuccess(this)
    }

    /** Logs a load failure of the network (the event collector gets none from this build). */
    fun sendLoadFail(adNetworkKey: String, errorCode: Int, errorMessage: String?, isNoFill: Boolean) {
        mIsLoading = false
        LogUtil.debug("adfurikun", "${logPrefix()}: load failed key:$adNetworkKey code:$errorCode noFill:$isNoFill $errorMessage")
    }

    fun notifyLoadFail(adNetworkError: AdNetworkError) {
        mIsLoading = false
        workerListener?.onLoadFail(adNetworkError)
    }

    fun notifyStartPlaying() {
        workerListener?.onStartPlaying(this)
    }

    /** The ad was watched to its end: this is what earns the reward. */
    fun notifyPlayComplete() {
        workerListener?.onFinishedPlaying(this)
    }

    fun notifyFailedPlaying(
        errorCode: Int = 0,
        errorMessage: String = "",
        errorType: AdfurikunMovieError.MovieErrorType = AdfurikunMovieError.MovieErrorType.PLAYER_ITEM_PLAY_FAILURE,
    ) {
        workerListener?.onFailedPlaying(this, AdfurikunMovieError(errorType,
            listOf(AdNetworkError(getAdNetworkKey(), errorCode, errorMessage))))
    }

    fun notifyAdClose() {
        workerListener?.onAdClose(this)
    }

    open fun finishPlaying() {
        mIsPlaying = false
        AdfurikunSdk.releaseAdPlaying()
    }

    companion object {
        /**
         * The networks this build has a worker for, by ad network key (the keys the tree's banner and native workers
         * give these networks: BannerWorker_6002 is AdColony's, "6009" is nend's in NativeVideoLoaderListener), and the
         * SDK's in-house network, whose worker (AdNetworkWorker_9998) plays in the SDK's own player AdfurikunRewardAd;
         * Mintegral's keys are those AppOpenAdWorker.convertAdNetworkKeyToName gives it.
         */
        private val WORKER_NAMES = mapOf("6002" to "AdColony", "6009" to "Nend", "9998" to "9998") +
            (6120..6129).associate { "$it" to "Mintegral" }

        /** The worker for an ad network key, or null when this build has none for it. */
        @JvmStatic
        fun createWorker(adNetworkKey: String): AdNetworkWorker? {
            val name = WORKER_NAMES[adNetworkKey] ?: return null
            return try {
                Class.forName("${AdNetworkWorker::class.java.`package`?.name}.AdNetworkWorker_$name")
                    .getConstructor(String::class.java).newInstance(adNetworkKey) as AdNetworkWorker
            } catch (e: ReflectiveOperationException) {
                LogUtil.debug_e("adfurikun", "worker for $adNetworkKey: $e")
                null
            }
        }
    }
}
