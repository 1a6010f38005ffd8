/*
 * Adapts the Mintegral SDK to the AdNetworkWorker base class by turning its load, show and close
 * callbacks into the base class's notify calls. initWorker checks four option values, starts SDK
 * initialisation and builds exactly one handler, an interstitial handler or a reward video
 * handler, depending on isInterstitial(). preload, isPrepared and play then check isInterstitial()
 * again to pick the same handler, and destroy clears both. initWorker must run first: until it
 * does, both handler fields are null, so preload and play do nothing and isPrepared returns false.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.content.Context
import android.os.Bundle

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import com.mbridge.msdk.out.SDKInitStatusListener

/**
 * MintegralのSDKを操作するクラス
 */
internal open class AdNetworkWorker_Mintegral(private val mAdNetworkKey: String) : AdNetworkWorker() {

    /**
     * Returns the key passed to the constructor, which is also used when saving the network state
     * and when reporting load failures.
     */
    override fun getAdNetworkKey(): String {
        return mAdNetworkKey
    }

    /**
     * Mintegral動画を再生するクラスの変数
     */
    private var rewardVideoHandler: MBRewardVideoHandler? = null
    /**
     * Only one of rewardVideoHandler and interstitialHandler is set by initWorker, chosen by
     * isInterstitial(). The other stays null.
     */
    private var interstitialHandler: MBNewInterstitialHandler? = null

    /**
     * Does nothing when the app context is null. If the app credentials or the placement values
     * are missing, it calls notifyInitFailed and returns before any state is saved or any handler
     * is built.
     */
    override fun initWorker() {
        LogUtil.d("adfurikun", "${logPrefix()}: mintegral init")
        AdfurikunSdk.getAppContext()?.let { context ->

            // パラメータを取得
            val appKey = mOptions?.getString("app_key") ?: ""
            val appId = mOptions?.getString("app_id") ?: ""

            // isBlank catches both missing keys, which were turned into "", and values made only
            // of whitespace.
            if (appKey.isBlank() || appId.isBlank()) {
                var errorMsg = "${logPrefix()}: init is failed. app_key is empty or app_id is empty"
                LogUtil.d("adfurikun", errorMsg)
                notifyInitFailed(errorMsg)
                return
            }

            // パラメータを取得
            val placementId = mOptions?.getString("placement_id") ?: ""
            val unitId = mOptions?.getString("unit_id") ?: ""

            if (placementId.isBlank() || unitId.isBlank()) {
                var errorMsg = "${logPrefix()}: init is failed. placement_id is empty or unit_id is empty"
                LogUtil.d("adfurikun", errorMsg)
                notifyInitFailed(errorMsg)
                return
            }
            // The state stays INITIALIZING until one of the SDK callbacks below resets it to
            // NOTHING.
            FileUtil.saveAdnwState(mAppId, getAdNetworkKey(), FileUtil.AdnwState.INITIALIZING)
            val sdk = MBridgeSDKFactory.getMBridgeSDK()
            // If the map is null, SDK init is skipped, yet the handlers are still built below and
            // mIsSdkInitialized keeps its earlier value.
            val map = sdk.getMBConfigurationMap(appId, appKey)
            map?.let { it ->
                AdNetworkSetting.setMintegral(context, sdk)
                // Init reports back through the listener, and the handler set-up below does not
                // wait for either callback.
                sdk.init(it, context, object : SDKInitStatusListener {
                    override fun onInitSuccess() {
                        mIsSdkInitialized = true
                        FileUtil.saveAdnwState(mAppId, getAdNetworkKey(), FileUtil.AdnwState.NOTHING)
                        LogUtil.d("adfurikun", "${logPrefix()}: SDKInitStatusListener.onInitSuccess")
                    }

                    // A failure is only logged. mIsSdkInitialized is not set and notifyInitFailed
                    // is not called.
                    override fun onInitFail(msg: String?) {
                        FileUtil.saveAdnwState(mAppId, getAdNetworkKey(), FileUtil.AdnwState.NOTHING)
                        LogUtil.d("adfurikun", "${logPrefix()}: SDKInitStatusListener.onInitFail message: $msg")
                    }
                })
            }

            if (isInterstitial()) {
                var interstitialVideoHandler: MBNewInterstitialHandler =
                    MBNewInterstitialHandler(context, placementId, unitId)
                interstitialVideoHandler?.let { handler ->
                    handler?.setInterstitialVideoListener(object : NewInterstitialListener{
                        override fun onResourceLoadSuccess(ids: MBridgeIds?) {
                            LogUtil.d("adfurikun", "${logPrefix()}: NewInterstitialListener.onResourceLoadSuccess placementId: " +
                                    "${ids?.placementId}" + ", unitId: " + "${ids?.unitId}")
                            // This callback, not onLoadCampaignSuccess, is the one that tells the
                            // base class the interstitial is ready.
                            notifyPrepareSuccess()
                        }

                        override fun onResourceLoadFail(ids: MBridgeIds?, msg: String?) {
                            LogUtil.d("adfurikun", "${logPrefix()}: NewInterstitialListener.onResourceLoadFail placementId: " +
                                    "${ids?.placementId}" + ", unitId: " + "${ids?.unitId}" + ", message: " + msg)
                            // A null message becomes "", so both failure reports always carry a
                            // string.
                            val msg = msg?.let { it } ?: ""
                            // Reported with code 0 and the same message that is then passed to
                            // notifyLoadFail.
                            sendLoadFail(getAdNetworkKey(), 0, msg, true)
                            notifyLoadFail(AdNetworkError(getAdNetworkKey(), null, msg))
                        }

                        override fun onShowFail(ids: MBridgeIds?, msg: String?) {
                            LogUtil.d("adfurikun", "${logPrefix()}: NewInterstitialListener.onShowFail placementId: " +
                                    "${ids?.placementId}" + ", unitId: " + "${ids?.unitId}" + ", message: " + msg)
                            // Every show failure is reported as INTERNAL_ERROR, whatever the
                            // message says.
                            notifyFailedPlaying(errorMessage = msg?.let { it } ?: "", errorType = AdfurikunMovieError.MovieErrorType.INTERNAL_ERROR)
                        }

                        override fun onVideoComplete(ids: MBridgeIds?) {
                            LogUtil.d("adfurikun", "${logPrefix()}: NewInterstitialListener.onVideoComplete placementId: " +
                                    "${ids?.placementId}" + ", unitId: " + "${ids?.unitId}")
                            notifyPlayComplete()
                        }

                        override fun onAdShow(ids: MBridgeIds?) {
                            LogUtil.d("adfurikun", "${logPrefix()}: NewInterstitialListener.onAdShow placementId: " +
                                    "${ids?.placementId}" + ", unitId: " + "${ids?.unitId}")
                            notifyStartPlaying()
                        }

                        override fun onAdClose(ids: MBridgeIds?, reward: RewardInfo?) {
                            LogUtil.d("adfurikun", "${logPrefix()}: NewInterstitialListener.onAdClose placementId: " +
                                    "${ids?.placementId}" + ", unitId: " + "${ids?.unitId}")
                            // The reward argument is ignored. notifyAdClose runs before
                            // finishPlaying, so the close is reported before playback is wound
                            // down.
                            notifyAdClose()
                            finishPlaying()
                        }

                        override fun onAdClicked(ids: MBridgeIds?) {
                            LogUtil.d("adfurikun", "${logPrefix()}: NewInterstitialListener.onAdClicked placementId: " +
                                    "${ids?.placementId}" + ", unitId: " + "${ids?.unitId}")
                        }

                        override fun onEndcardShow(ids: MBridgeIds?) {
                            LogUtil.d("adfurikun", "${logPrefix()}: NewInterstitialListener.onEndcardShow placementId: " +
                                    "${ids?.placementId}" + ", unitId: " + "${ids?.unitId}")
                        }

                        override fun onLoadCampaignSuccess(ids: MBridgeIds?) {
                            LogUtil.d("adfurikun", "${logPrefix()}: NewInterstitialListener.onLoadCampaignSuccess placementId: " +
                                    "${ids?.placementId}" + ", unitId: " + "${ids?.unitId}")
                        }

                        // Only logged. The close is handled in onAdClose.
                        override fun onAdCloseWithNIReward(ids: MBridgeIds?, reward: RewardInfo?) {
                            LogUtil.d("adfurikun", "${logPrefix()}: NewInterstitialListener.onAdCloseWithNIReward placementId: " +
                                    "${ids?.placementId}" + ", unitId: " + "${ids?.unitId}")
                        }
                    });
                    // The field is assigned only after the listener is attached, so preload and
                    // play never get a handler that lacks a listener.
                    interstitialHandler = interstitialVideoHandler
                }
            } else {
                createRewardVideo(context, placementId, unitId)
            }

            // Set after the handler is built, even when SDK init was skipped because the map was
            // null.
            mSdkVersion = "MAL_17.0.61"
            LogUtil.d("adfurikun", "${logPrefix()}: >>>>>> sdk_version:$mSdkVersion")
        }
    }

    /**
     * 広告データを取得する
     */
    final override fun preload() {
        // super.preload() and load() run only when a handler exists and is not yet ready. If an ad
        // is already ready, neither is called. super.preload() runs before load(), so the base
        // class records the request before any load callback can fire.
        if (isInterstitial()) {
            interstitialHandler?.let { handler ->
                if (!handler.isReady) {
                    super.preload()
                    handler.load()
                }
            }
        } else {
            rewardVideoHandler?.let { handler ->
                if (!handler.isReady) {
                    super.preload()
                    handler.load()
                }
            }
        }
    }

    /**
     * Builds the reward video handler and wires its callbacks the same way the interstitial
     * listener does, then stores it in the field.
     */
    private fun createRewardVideo(context: Context, placementId: String, unitId: String) {
        var rewardVideoHandler = MBRewardVideoHandler(context, placementId, unitId)
        rewardVideoHandler?.let {
            it.setRewardVideoListener(object : RewardVideoListener {
                override fun onAdShow(ids: MBridgeIds?) {
                    LogUtil.d("adfurikun", "${logPrefix()}: RewardVideoListener.onAdShow placementId: " +
                            "${ids?.placementId}" + ", unitId: " + "${ids?.unitId}")
                    notifyStartPlaying()
                }

                override fun onAdClose(ids: MBridgeIds?, reward: RewardInfo?) {
                    LogUtil.d("adfurikun", "${logPrefix()}: RewardVideoListener.onAdClose placementId: " +
                            "${ids?.placementId}" + ", unitId: " + "${ids?.unitId}")
                    notifyAdClose()
                    finishPlaying()
                }

                // Only logged, like the click and the plain load success below. None of them
                // changes the worker's state.
                override fun onEndcardShow(ids: MBridgeIds?) {
                    LogUtil.d("adfurikun", "${logPrefix()}: RewardVideoListener.onEndcardShow placementId: " +
                            "${ids?.placementId}" + ", unitId: " + "${ids?.unitId}")
                }

                override fun onShowFail(ids: MBridgeIds?, msg: String?) {
                    LogUtil.d("adfurikun", "${logPrefix()}: RewardVideoListener.onShowFail placementId: " +
                            "${ids?.placementId}" + ", unitId: " + "${ids?.unitId}" + ", message: " + msg)
                    // As with the interstitial, a null message becomes "" and the type is always
                    // INTERNAL_ERROR.
                    notifyFailedPlaying(errorMessage = msg?.let { it } ?: "", errorType = AdfurikunMovieError.MovieErrorType.INTERNAL_ERROR)
                }

                override fun onVideoAdClicked(ids: MBridgeIds?) {
                    LogUtil.d("adfurikun", "${logPrefix()}: RewardVideoListener.onVideoAdClicked placementId: " +
                            "${ids?.placementId}" + ", unitId: " + "${ids?.unitId}")
                }

                override fun onVideoComplete(ids: MBridgeIds?) {
                    LogUtil.d("adfurikun", "${logPrefix()}: RewardVideoListener.onVideoComplete placementId: " +
                            "${ids?.placementId}" + ", unitId: " + "${ids?.unitId}")
                    notifyPlayComplete()
                }

                // Only logged. Readiness is reported from onVideoLoadSuccess.
                override fun onLoadSuccess(ids: MBridgeIds?) {
                    LogUtil.d("adfurikun", "${logPrefix()}: RewardVideoListener.onLoadSuccess placementId: " +
                            "${ids?.placementId}" + ", unitId: " + "${ids?.unitId}")
                }

                override fun onVideoLoadFail(ids: MBridgeIds?, msg: String?) {
                    LogUtil.d("adfurikun", "${logPrefix()}: RewardVideoListener.onVideoLoadFail placementId: " +
                            "${ids?.placementId}" + ", unitId: " + "${ids?.unitId}" + ", message: " + msg)
                    val msg = msg?.let { it } ?: ""
                    // This load-fail path matches the interstitial one, with code 0 and the
                    // message or "".
                    sendLoadFail(getAdNetworkKey(), 0, msg, true)
                    notifyLoadFail(AdNetworkError(getAdNetworkKey(), null, msg))
                }

                override fun onVideoLoadSuccess(ids: MBridgeIds?) {
                    LogUtil.d("adfurikun", "${logPrefix()}: RewardVideoListener.onVideoLoadSuccess placementId: " +
                            "${ids?.placementId}" + ", unitId: " + "${ids?.unitId}")
                    notifyPrepareSuccess()
                }
            })
            // Assigning after setRewardVideoListener means the field is only ever set to a handler
            // that has its listener.
            this.rewardVideoHandler = rewardVideoHandler
        }
    }

    /**
     * 後処理
     */
    override fun destroy() {
        // super.destroy() runs first, then each cache is cleared and each field is set to null.
        // After this, preload and play do nothing and isPrepared returns false until initWorker
        // builds a new handler.
        super.destroy()
        rewardVideoHandler?.let {
            it.clearVideoCache()
        }
        rewardVideoHandler = null
        interstitialHandler?.let {
            it.clearVideoCache()
        }
        interstitialHandler = null
    }

    /**
     * 広告再生準備チェック
     * @return true：広告再生準備OK, false：広告再生準備NG
     */
    override fun isPrepared(): Boolean {
        // For the interstitial, readiness is isReady alone. For the reward video, an ad must also
        // not be playing. For example, a reward handler with isReady true while mIsPlaying is true
        // returns false. A null handler gives false either way.
        var ret = if (isInterstitial()) {
            interstitialHandler?.let { handler ->
                handler.isReady
            } ?: false
        } else {
            rewardVideoHandler?.let { handler ->
                handler.isReady and !mIsPlaying
            } ?: false
        }
        LogUtil.d("adfurikun", "${logPrefix()}: try isPrepared: $ret")
        return ret
    }

    /**
     * 動画再生
     */
    override fun play() {
        // super.play() always runs, even when the handler is null or not ready and nothing is
        // shown.
        super.play()
        if (isInterstitial()) {
            interstitialHandler?.let { handler ->
                if (handler.isReady) {
                    // 2：音あり, 1：ミュート
                    val options = AdfurikunMovieOptions
                    // When soundStatus is neither ENABLE nor DISABLE, playVideoMute is not called
                    // and the handler keeps its current setting.
                    if (options.soundStatus == AdfurikunSdk.Sound.ENABLE) {
                        handler.playVideoMute(2)
                    } else if (options.soundStatus == AdfurikunSdk.Sound.DISABLE) {
                        handler.playVideoMute(1)
                    }
                    // mIsPlaying is set before show(), as in the reward branch, so the flag is
                    // already true when the show callbacks arrive.
                    mIsPlaying = true
                    handler.show()
                }
            }
        } else {
            rewardVideoHandler?.let { handler ->
                if (handler.isReady) {
                    // In this branch the flag is set before the mute setting, which is the reverse
                    // of the interstitial order. Both branches still set it before show().
                    mIsPlaying = true
                    // 2：音あり, 1：ミュート
                    val options = AdfurikunMovieOptions
                    if (options.soundStatus == AdfurikunSdk.Sound.ENABLE) {
                        handler.playVideoMute(2)
                    } else if (options.soundStatus == AdfurikunSdk.Sound.DISABLE) {
                        handler.playVideoMute(1)
                    }
                    handler.show()
                }
            }
        }
    }

    /**
     * Always returns true for this network.
     */
    override fun isProvideTestMode(): Boolean {
        return true
    }

    override fun getAdNetworkName(): String {
        // Fixed display name, separate from the key given to the constructor.
        return "Mintegral"
    }

    override fun isCheckParams(options: Bundle?): Boolean {
        // Passes the check to AdNetworkSetting with the Mintegral network type, so the required
        // option keys are decided there.
        return AdNetworkSetting.isCheckParams(options, AdfurikunAdNetwork.AdNetwork.MINTEGRAL)
    }

}
