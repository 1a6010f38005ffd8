package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.util.concurrent.Executors

/**
 * Rewarded video of one app id. load asks the ad server (getinfo) for the app's ad networks, starts a worker
 * ([AdNetworkWorker]) for each one this build has and keeps the first that prepares an ad; play shows it. Results go
 * to the [AdfurikunMovieRewardListener] on the main thread.
 */
class AdfurikunMovieReward(private val appId: String, activity: Activity?, private val isRewarded: Boolean) :
    AdNetworkWorker.WorkerListener {
    private var listener: AdfurikunMovieRewardListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /** A load runs from load() until its result (prepared, or failed) has gone to the listener. */
    private var loading = false
    private var destroyed = false

    /** The workers of the last load that have not failed yet, and the errors of those that have. */
    private val workers = mutableListOf<AdNetworkWorker>()
    private val loadErrors = mutableListOf<AdNetworkError>()

    /** The worker whose ad is prepared, and the one playing; the play earns the reward once it finishes. */
    private var preparedWorker: AdNetworkWorker? = null
    private var playingWorker: AdNetworkWorker? = null
    private var playFinished = false
    private var starting = false

    init {
        AdfurikunSdk.initLocal(activity)
    }

    @get:JvmName("isPreparedProperty")
    val isPrepared: Boolean
        get() = preparedWorker?.isPrepared() == true

    fun isPrepared(): Boolean = isPrepared

    fun setAdfurikunMovieRewardListener(listener: AdfurikunMovieRewardListener?) {
        this.listener = listener
    }

    fun removeAdfurikunMovieRewardListener() {
        listener = null
    }

    fun load() {
        if (destroyed) return
        if (isPrepared) {
            listener?.onPrepareSuccess(isRewarded)
            return
        }
        // A load while one runs asks nothing new: the running load's result reaches the listener.
        if (loading) return
        loading = true
        executor.execute {
            val result = getInfo()
            mainHandler.post { onGetInfo(result) }
        }
    }

    /** The app's ad networks (getinfo's ad_info entries), or the error the fetch ended in. */
    private fun getInfo(): Any = when (val answer = GetInfo.fetch(appId)) {
        is AdInfo -> answer.adInfoDetailArray
        else -> when ((answer as GetInfo.Failure).reason) {
            HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_NOT_FOUND -> AdfurikunMovieError.MovieErrorType.INVALID_APP_ID
            GetInfo.REASON_NETWORK -> AdfurikunMovieError.MovieErrorType.NETWORK_DISCONNECT
            else -> AdfurikunMovieError.MovieErrorType.API_REQUEST_FAILURE
        }
    }

    private fun onGetInfo(result: Any) {
        if (destroyed) return
        if (result is AdfurikunMovieError.MovieErrorType) {
            loading = false
            listener?.onPrepareFailure(AdfurikunMovieError(result))
            return
        }
        // A play still on keeps its worker until the ad closes.
        workers.filter { it !== playingWorker }.forEach { it.destroy() }
        workers.clear()
        // a prepared ad that is no longer ready (load() asks again only then) gives way to this load's
        preparedWorker = null
        loadErrors.clear()
        starting = true
        for (info in result as List<*>) {
            info as AdInfoDetail
            val key = info.adNetworkKey
            val worker = AdNetworkWorker.createWorker(key)
            if (worker == null) {
                // Each network needs its worker; without one the network is reported as not delivering.
                loadErrors += AdNetworkError(key, null, "no worker for this ad network")
                continue
            }
            worker.workerListener = this
            worker.mAppId = appId
            workers += worker
            if (!worker.init(info.param?.let { info.convertParamToBundle() })) {
                workers -= worker
                worker.destroy()
                loadErrors += AdNetworkError(key, null, "invalid params")
            }
        }
        // A worker may have failed already while it was started.
        workers.toList().forEach { it.preload() }
        starting = false
        reportIfAllFailed()
    }

    private fun reportIfAllFailed() {
        if (loading && workers.isEmpty() && preparedWorker == null) {
            loading = false
            listener?.onPrepareFailure(AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.NO_AD_NETWORK, loadErrors.toList()))
        }
    }

    override fun onLoadSuccess(worker: AdNetworkWorker) {
        if (destroyed || preparedWorker != null) return
        preparedWorker = worker
        loading = false
        listener?.onPrepareSuccess(isRewarded)
    }

    override fun onLoadFail(adNetworkError: AdNetworkError) {
        val worker = workers.firstOrNull { it.getAdNetworkKey() == adNetworkError.adNetworkKey } ?: return
        workers -= worker
        loadErrors += adNetworkError
        if (!starting) reportIfAllFailed()
    }

    override fun onStartPlaying(worker: AdNetworkWorker) {
        listener?.onStartPlaying(data(worker))
    }

    override fun onFinishedPlaying(worker: AdNetworkWorker) {
        playFinished = true
        listener?.onFinishedPlaying(data(worker))
    }

    override fun onFailedPlaying(worker: AdNetworkWorker, error: AdfurikunMovieError) {
        listener?.onFailedPlaying(data(worker), error)
    }

    override fun onAdClose(worker: AdNetworkWorker) {
        playingWorker = null
        listener?.onAdClose(data(worker), playFinished)
    }

    private fun data(worker: AdNetworkWorker?) = MovieRewardData(appId, worker?.getAdNetworkKey(), worker?.getAdNetworkName())

    /** Plays with the app's own parameters, which the worker keeps for the play's events. */
    fun play(customParams: Map<String, Any?>) {
        preparedWorker?.customParams = customParams
        play()
    }

    fun play() {
        val worker = preparedWorker
        if (worker == null || !worker.isPrepared()) {
            listener?.onFailedPlaying(data(worker), AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.AD_NOT_READY))
            return
        }
        if (AdfurikunSdk.isAdPlaying) {
            listener?.onFailedPlaying(data(worker), AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.ALREADY_PLAYING))
            return
        }
        AdfurikunSdk.setAdPlaying()
        preparedWorker = null
        playingWorker = worker
        playFinished = false
        worker.play()
    }

    fun onDestroy() {
        destroyed = true
        // An ad destroyed while it plays ends its play here, as the player does when it is destroyed.
        if (playingWorker != null) AdfurikunSdk.releaseAdPlaying()
        (workers + listOfNotNull(playingWorker)).distinct().forEach { it.destroy() }
        playingWorker = null
        workers.clear()
        preparedWorker = null
        listener = null
    }

    /** The network's settings as the worker reads them: strings, and arrays of strings. */
    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}
