/*
 * Forwards nend media-view playback events to the owning worker. Start and completion are each
 * reported once, guarded by the worker's mIsPlaying and mIsMovieFinished flags, which are set
 * right after notifying. A playback error is reported as a load failure, and full-screen open and
 * close and stop are only logged.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import net.nend.android.NendAdNativeMediaView
import net.nend.android.NendAdNativeMediaViewListener

class NativeMediaViewListener(private val worker: NativeAdWorker_Nend) : NendAdNativeMediaViewListener {
    override fun onCloseFullScreen(nendAdNativeMediaView: NendAdNativeMediaView) {
        LogUtil.debug("adfurikun", worker.logPrefix() + ": NendAdNativeMediaViewListener.onCloseFullScreen")
    }

    override fun onCompletePlay(nendAdNativeMediaView: NendAdNativeMediaView) {
        LogUtil.debug("adfurikun", worker.logPrefix() + ": NendAdNativeMediaViewListener.onCompletePlay")
        // Prevents a second finish notification if playback completes again, for example after a
        // replay.
        if (!worker.mIsMovieFinished) {
            worker.notifyMovieFinish(true)
            worker.mIsMovieFinished = true
        }
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        LogUtil.debug("adfurikun", "${worker.logPrefix()}: NendAdNativeMediaViewListener.onError errorCode: $errorCode, errorMessage: $errorMessage")
        // The error is sent with only the network key; the nend code and message appear only in
        // the log.
        worker.notifyLoadFail(AdNetworkError(worker.getAdNetworkKey()))
    }

    override fun onOpenFullScreen(nendAdNativeMediaView: NendAdNativeMediaView) {
        LogUtil.debug("adfurikun", worker.logPrefix() + ": NendAdNativeMediaViewListener.onOpenFullScreen")
    }

    override fun onStartPlay(nendAdNativeMediaView: NendAdNativeMediaView) {
        LogUtil.debug("adfurikun", worker.logPrefix() + ": NendAdNativeMediaViewListener.onStartPlay")
        if (!worker.mIsPlaying) {
            worker.notifyMovieStart()
            worker.mIsPlaying = true
        }
    }

    override fun onStopPlay(nendAdNativeMediaView: NendAdNativeMediaView) {
        LogUtil.debug("adfurikun", worker.logPrefix() + ": NendAdNativeMediaViewListener.onStopPlay")
    }
}
