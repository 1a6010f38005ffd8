/*
 * Adapts the AMoAd native main-video ad to the NativeAdWorker contract. initWorker reads the sid,
 * prepares it on the shared AMoAdNativeViewManager and creates the video view, which is the view
 * handed to callers. requestLoad posts DispatchRunnable2 to the main thread, and that runnable
 * calls renderAdOnMainThread to render and update the ad into the video view. AmoAdNativeListener
 * turns the first image result of each render into load success or failure and sets mIsPrepared.
 * AmoAdNativeMainVideoViewListener reports playback start, finish and failure through the base
 * worker's flags and notifiers.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.amoad.AMoAdNativeListener
import com.amoad.AMoAdNativeMainVideoView
import com.amoad.AMoAdNativeViewManager
import unnamed.DelegatingCallback

class NativeAdWorker_AmoAd(private val mAdNetworkKey: String) : NativeAdWorker() {

    private var mViewManager: AMoAdNativeViewManager? = null
    private var mSid: String? = null
    private var mMainVideoView: AMoAdNativeMainVideoView? = null
    private var mAdnwListener: AmoAdNativeListener? = null
    private var mFailureListener: DelegatingCallback? = null
    private var mMainVideoListenerForButton: AmoAdNativeMainVideoViewListener? = null
    /**
     * Set to true only by a successful onImageReceived, and cleared at the start of every render,
     * so it describes the latest load only.
     */
    private var mIsPrepared = false

    override val adNetworkKey: String
        get() = mAdNetworkKey

    override val adNetworkName: String
        get() = "AmoAd"

    override val isProvideTestMode: Boolean
        get() = false

    override val isPrepared: Boolean
        get() {
            // Both parts are needed. For example, after destroy the view is null, so this is false
            // even when mIsPrepared is still true.
            val result = mMainVideoView != null && mIsPrepared

            LogUtil.d("adfurikun", "${logPrefix()}: try isPrepared: $result")

            return result
        }

    override val nativeAdView: View?
        get() = mMainVideoView

    override fun initWorker() {
        LogUtil.d("adfurikun", "${logPrefix()}: AfiO init")

        // With no app context this returns without calling notifyInitFail, so the caller gets no
        // failure callback.
        val context = AdfurikunSdk.appContext ?: return

        mSid = mOptions?.getString("sid")
        // Only the sid option is checked here. Null or blank fails init before any state is saved
        // or any SDK call is made.
        if (mSid.isNullOrBlank()) {
            val message = "${logPrefix()}: init is failed. sid is empty"
            LogUtil.d("adfurikun", message)
            notifyInitFail(message)
            return
        }

        try {
            // The state is saved as NOTHING only after every SDK step succeeds. An exception part
            // way through leaves it at INITIALIZING and is reported as an invalid sid.
            FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.INITIALIZING)

            AdNetworkSetting.setAmoAd(mIsTestMode)

            mViewManager = AMoAdNativeViewManager.getInstance(context).apply {
                prepareAd(mSid, true, true)
            }

            mMainVideoView = AMoAdNativeMainVideoView(context).apply {
                tag = "AMoAdNativeViewMainVideo"
                // Created once and reused, so running init again keeps the same listener instance.
                if (mMainVideoListenerForButton == null) {
                    mMainVideoListenerForButton = AmoAdNativeMainVideoViewListener(this@NativeAdWorker_AmoAd)
                }
                setListener(mMainVideoListenerForButton)
            }

            mSdkVersion = "5.2.31"
            LogUtil.d("adfurikun", "${logPrefix()}: >>>>>> sdk_version:$mSdkVersion")

            FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)
            mIsSdkInitialized = true
        } catch (e: Exception) {
            val message = "${logPrefix()}: init is failed. sid is invalid"
            LogUtil.d("adfurikun", message)
            notifyInitFail(message)
            return
        }
    }

    override fun requestLoad() {
        // Does nothing until initWorker has set both the sid and the manager. The manager is
        // captured now, so a later destroy does not null it for a runnable that is already posted.
        if (mSid.isNullOrBlank() || mViewManager == null) return
        AdfurikunSdk.mainThreadHandler?.post(DispatchRunnable2(this, mViewManager!!))
    }

    override fun setup(width: Int, height: Int) {
        // Ignored until a load has succeeded, while changeAdSize resizes the view in any state.
        if (mIsPrepared && mMainVideoView != null) {
            mMainVideoView!!.layoutParams = FrameLayout.LayoutParams(width, height)
        }
    }

    override fun changeAdSize(width: Int, height: Int) {
        mMainVideoView?.layoutParams = FrameLayout.LayoutParams(width, height)
    }

    override fun destroy() {
        super.destroy()

        // With the manager gone, later requestLoad calls return early. mFailureListener and the
        // button listener are kept.
        mViewManager = null
        mMainVideoView?.removeAllViews()
        mMainVideoView?.setListener(null)
        mMainVideoView = null
        mAdnwListener = null
    }

    override fun isCheckParams(options: Bundle?): Boolean {
        return AdNetworkSetting.isCheckParams(options, AdfurikunAdNetwork.AdNetwork.AMOAD)
    }

    private fun renderAdOnMainThread(viewManager: AMoAdNativeViewManager) {
        // The base load bookkeeping runs here on the main thread, not when requestLoad is called.
        super.requestLoad()
        // Clearing this first makes the next onImageReceived count as the result of this render.
        mIsPrepared = false

        val videoViewTag = "AMoAdNativeViewMainVideo"

        viewManager.let {
            // Both listeners are built once and reused across renders.
            if (mFailureListener == null) {
                mFailureListener = DelegatingCallback(this, 16)
            }
            if (mAdnwListener == null) {
                mAdnwListener = AmoAdNativeListener(this, this)
            }
            it.renderAd(mSid, videoViewTag, mMainVideoView, mFailureListener, mAdnwListener, null, null)
            // renderAd and updateAd use the same sid and tag, so they refer to the view bound
            // above.
            it.updateAd(mSid, videoViewTag)
        }
    }

    class AmoAdNativeListener(val worker: NativeAdWorker_AmoAd, val owner: NativeAdWorker_AmoAd) : AMoAdNativeListener {

        override fun onClicked(sid: String, tag: String, templateView: View) {
            LogUtil.d("adfurikun", "${worker.logPrefix()}: AMoAdNativeListener.onClicked")
            worker.notifyClick()
        }

        override fun onIconReceived(sid: String, tag: String, templateView: View, result: AMoAdNativeListener.Result) {
            LogUtil.d("adfurikun", "${worker.logPrefix()}: AMoAdNativeListener.onIconReceived")
        }

        override fun onImageReceived(sid: String, tag: String, templateView: View, result: AMoAdNativeListener.Result) {
            LogUtil.d("adfurikun", "${worker.logPrefix()}: AMoAdNativeListener.onImageReceived : ${result.name}")

            // Only the first image result after a render is reported. For example, Success
            // followed by an error keeps mIsPrepared true and reports nothing more.
            if (!worker.mIsPrepared) {
                result?.let {
                    worker.mIsPrepared = when (it) {
                        AMoAdNativeListener.Result.Success -> {
                            val nativeInfo = AdfurikunNativeAdInfo(owner, worker.adNetworkKey, sid)
                            nativeInfo.mediaTypeStatus = "Movie"
                            worker.notifyLoadSuccess(nativeInfo)
                            true
                        }
                        else -> {
                            worker.sendLoadFail(worker.adNetworkKey, errorMessage = it.name)
                            worker.notifyLoadFail(AdNetworkError(worker.adNetworkKey, errorMessage = it.name))
                            false
                        }
                    }
                }
            }
        }

        override fun onReceived(sid: String, tag: String, templateView: View, result: AMoAdNativeListener.Result) {
            LogUtil.d("adfurikun", "${worker.logPrefix()}: AMoAdNativeListener.onReceived : ${result.name}")

            // Success is not reported here. Load success comes only from onImageReceived.
            if (AMoAdNativeListener.Result.Success != result) {
                worker.sendLoadFail(worker.adNetworkKey, errorMessage = result.name)
                worker.notifyLoadFail(AdNetworkError(worker.adNetworkKey, errorMessage = result.name))
            }
        }
    }

    class AmoAdNativeMainVideoViewListener(val worker: NativeAdWorker_AmoAd) : AMoAdNativeMainVideoView.Listener {

        override fun onComplete(amoadNativeMainVideoView: AMoAdNativeMainVideoView) {
            LogUtil.d("adfurikun", "${worker.logPrefix()}: AMoAdNativeMainVideoViewListener.onComplete")
            // The base flag makes finish fire only while it is false. Later completions are
            // ignored until that flag is cleared again.
            if (!worker.mIsMovieFinished) {
                worker.notifyMovieFinish(true)
                worker.mIsMovieFinished = true
            }
        }

        override fun onFailed(amoadNativeMainVideoView: AMoAdNativeMainVideoView) { // 動画の再生に失敗
            LogUtil.d("adfurikun", "${worker.mAdNetworkKey}: AMoAdNativeMainVideoViewListener.onComplete")
            // Playback failure is reported as a load failure that carries only the network key.
            worker.notifyLoadFail(AdNetworkError(worker.mAdNetworkKey))
        }

        override fun onStart(amoadNativeMainVideoView: AMoAdNativeMainVideoView) { // 動画の再生開始
            LogUtil.d("adfurikun", "${worker.logPrefix()}: AMoAdNativeMainVideoViewListener.onStart")
            // Start is notified only while mIsPlaying is false, and this listener sets the flag
            // itself.
            if (!worker.mIsPlaying) {
                worker.notifyMovieStart()
                worker.mIsPlaying = true
            }
        }
    }

    /**
     * Holds the manager captured in requestLoad so the render runs on the main thread with that
     * instance.
     */
    private class DispatchRunnable2(val worker: NativeAdWorker_AmoAd, val viewManager: AMoAdNativeViewManager) : Runnable {
        override fun run() = worker.renderAdOnMainThread(viewManager)
    }

    companion object
}
