/*
 * Wraps the AmoAd interstitial video object as one ad network worker. initWorker reads the sid and
 * optional tag from mOptions, gets the video object and attaches a single listener; preload, play
 * and destroy then act on that same object. Load results arrive in the listener's onLoad, which
 * reports either prepare success or load failure. Display callbacks report start, completion,
 * failure and close back through the base class notify methods. The video field links these steps,
 * so preload and play do nothing until initWorker has set it.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import com.amoad.AMoAdInterstitialVideo
import com.amoad.AdResult

/**
 * The adNetworkKey given here is returned by getAdNetworkKey and also keys the saved state and
 * every load error this worker reports.
 */
open class AdNetworkWorker_AmoAd(private val adNetworkKey: String) : AdNetworkWorker() {

    override fun getAdNetworkKey(): String = adNetworkKey

    /** @suppress */
    override fun isCheckParams(options: Bundle?): Boolean {
        return AdNetworkSetting.isCheckParams(options, AdfurikunAdNetwork.AdNetwork.AMOAD)
    }

    /** @suppress */
    private var video: AMoAdInterstitialVideo? = null
    /**
     * Read from the "sid" option in initWorker and used only there, where a null or blank value
     * stops initialization.
     */
    private var sid: String? = null

    override fun getAdNetworkName(): String {
        return "AmoAd"
    }

    override fun isProvideTestMode(): Boolean {
        return false
    }

    override fun isPrepared(): Boolean {
        // True only when the SDK has a loaded ad and no play is in progress, so an ad that is
        // already being shown is not offered again.
        val can = (video?.isLoaded ?: false) && !mIsPlaying
        LogUtil.d("adfurikun", logPrefix() + ": try isPrepared: %s".format(can))
        return can
    }

    override fun initWorker() {
        LogUtil.d("adfurikun", logPrefix() + ": init")
        val context  = AdfurikunSdk.appContext ?: return

        var tag : String? = mOptions?.getString("tag")
        // The literal text "null" is treated as absent, so it reaches the SDK as a real null tag.
        if ("null" == tag) {
            tag = null
        }

        sid = mOptions?.getString("sid")
        // This check runs before any state is saved. A failed init therefore leaves the stored
        // state untouched and mIsSdkInitialized unset.
        if (sid.isNullOrBlank()) {
            val msg = logPrefix() + ": init is failed. sid is empty"
            LogUtil.d("adfurikun", msg)
            notifyInitFailed(msg)
            return
        }

        // State is saved as INITIALIZING before SDK setup and set back to NOTHING at the end; an
        // early return on a null context or blank sid skips both.
        FileUtil.saveAdnwState(
            mAppId,
            adNetworkKey,
            FileUtil.AdnwState.INITIALIZING
        )

        AdNetworkSetting.setAmoAd(mIsTestMode)
        video = AMoAdInterstitialVideo.sharedInstance(
            context,
            sid,
            tag
        )
        video?.let {
            // 12: リワード広告
            val isRewardType = (!isInterstitial())
            it.setCancellable(!isRewardType)
            it.setListener(object : AMoAdInterstitialVideo.Listener {
                override fun onLoad(
                    amoadInterstitialVideo: AMoAdInterstitialVideo,
                    result : AdResult
                ) {
                    LogUtil.d(
                        "adfurikun",
                        logPrefix() + ": AMoAdInterstitialVideo.Listener().onLoad : %s".format(result.name)
                    )
                    when (result) {
                        AdResult.Success -> {
                            notifyPrepareSuccess()
                        }
                        // Failure and Empty are handled alike. Each sends a load failure with code
                        // 0 and a message such as "onLoad : Empty", then reports the same message
                        // through notifyLoadFail.
                        AdResult.Failure, AdResult.Empty -> {
                            sendLoadFail(adNetworkKey, 0, "onLoad : %s".format(result.name), true)
                            notifyLoadFail(AdNetworkError(adNetworkKey = adNetworkKey, errorMessage = "onLoad : %s".format(result.name)))
                        }
                    }
                }

                override fun onStart(amoadInterstitialVideo: AMoAdInterstitialVideo) {
                    LogUtil.v("adfurikun", logPrefix() + " AMoAdInterstitialVideo.Listener() onStart")
                }

                override fun onShown(amoadInterstitialVideo: AMoAdInterstitialVideo) {
                    LogUtil.v("adfurikun", logPrefix() + " AMoAdInterstitialVideo.Listener() onShown")
                    // Playback start is reported here on onShown; onStart only logs.
                    notifyStartPlaying()
                }

                override fun onFailed(amoadInterstitialVideo: AMoAdInterstitialVideo) {
                    LogUtil.v("adfurikun", logPrefix() + " AMoAdInterstitialVideo.Listener() onFailed")
                    // A failure is reported only while a play is in progress; one that arrives
                    // outside play is just logged.
                    if (mIsPlaying) {
                        notifyFailedPlaying(0, errorType = AdfurikunMovieError.MovieErrorType.INTERNAL_ERROR)
                        finishPlaying()
                    }
                }

                override fun onClick(amoadInterstitialVideo: AMoAdInterstitialVideo) {
                    LogUtil.v("adfurikun", logPrefix() + " AMoAdInterstitialVideo.Listener() onClick")
                }

                override fun onComplete(amoadInterstitialVideo: AMoAdInterstitialVideo) {
                    LogUtil.v("adfurikun", logPrefix() + " AMoAdInterstitialVideo.Listener() onComplete")
                    // The flag stops completion from being reported twice while it stays set.
                    if (!mFinishNotified) {
                        notifyPlayComplete()
                        mFinishNotified = true
                    }
                }

                override fun onDismissed(amoadInterstitialVideo: AMoAdInterstitialVideo) {
                    LogUtil.v("adfurikun", logPrefix() + " AMoAdInterstitialVideo.Listener() onDismissed")
                    // Close and finishPlaying run on every dismissal, whether or not onComplete
                    // fired first.
                    notifyAdClose()
                    finishPlaying()
                }
            })
        }
        mSdkVersion = "5.2.31"
        LogUtil.d("adfurikun", logPrefix() + ": >>>>>> sdk_version:" + mSdkVersion)

        FileUtil.saveAdnwState(
            mAppId,
            adNetworkKey,
            FileUtil.AdnwState.NOTHING
        )

        // Set only after every step has run; the early returns above leave it false.
        mIsSdkInitialized = true
    }

    final override fun preload() {
        // The load is posted to the main thread, so preload returns before loading starts. If the
        // handler is null, nothing happens at all.
        AdfurikunSdk.mainThreadHandler?.post {
            val context = AdfurikunSdk.appContext ?: return@post

            val videoObj = video ?: return@post

            // An ad that is already loaded is not reloaded, and super.preload() is skipped with
            // it.
            if (!videoObj.isLoaded) {
                super.preload()
                // The result of this load comes back through the listener's onLoad.
                videoObj.load(context)
            }
        }
    }

    override fun play() {
        super.play()
        val context = AdfurikunSdk.appContext ?: return

        // The flag is set before show, so onShown and onFailed fired during show already see a
        // play in progress, and isPrepared turns false. With no app context, play returns without
        // setting the flag.
        mIsPlaying = true
        video?.show(context)
    }

    override fun destroy() {
        super.destroy()

        AdfurikunSdk.appContext?.also {
            // The object is dismissed and cleared only when an app context exists; otherwise video
            // stays set.
            video?.dismiss(it)
            video = null
        }
    }
}
