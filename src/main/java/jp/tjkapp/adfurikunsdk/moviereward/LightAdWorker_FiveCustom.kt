/*
 * Connects the Five native ad SDK to the mediation worker as a native or rectangle ad source.
 * initWorker reads the app and slot ids from the network settings and starts the SDK if it is not
 * yet running. preload then builds a new FiveAdNative on the main thread and attaches two
 * listeners. The load listener sets the shared adLoaded flag and returns the loaded object wrapped
 * in an ad info; the event listener relays clicks, starts, view-throughs and view errors, and
 * clears adLoaded on impression. initWorker must run before preload, because preload does nothing
 * while slotId is null or blank.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import android.view.View
import com.elvovia.ad.CreativeType
import com.elvovia.ad.FiveAd
import com.elvovia.ad.FiveAdConfig
import com.elvovia.ad.FiveAdErrorCode
import com.elvovia.ad.FiveAdInterface
import com.elvovia.ad.FiveAdLoadListener
import com.elvovia.ad.FiveAdNative
import com.elvovia.ad.FiveAdNativeEventListener

class LightAdWorker_FiveCustom(private val adNetworkKey: String) : LightAdWorker() {
    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Both listeners are kept in fields as well as set on the SDK object, so destroy can drop them
     * together with fiveAdNative.
     */
    private var loadListener: FiveLoadListener? = null
    private var nativeEventListener: FiveNativeListener? = null
    /**
     * True from a successful load until an impression or a load error. isPrepared returns it, and
     * preload will not start another load while it is true.
     */
    private var adLoaded: Boolean = false
    private var slotId: String? = null
    private var fiveAdNative: FiveAdNative? = null

    override fun getAdNetworkName(): String = "FiveCustom"

    override fun getAdNetworkKey(): String {
        return adNetworkKey
    }

    override fun isProvideTestMode(): Boolean = true

    override fun isCheckParams(options: Bundle?): Boolean = AdNetworkSetting
        .isCheckParams(options, AdfurikunAdNetwork.AdNetwork.FIVE)

    /**
     * The whole setup is skipped when appContext is null, including the package name handling at
     * the end. FiveAd.initialize runs only if the SDK is not already initialized, so a later
     * worker reuses the running SDK and leaves mSdkVersion untouched.
     */
    override fun initWorker() {
        LogUtil.d("adfurikun", "${logPrefix()}: init")

        AdfurikunSdk.appContext?.let { context ->
            val appId = nextworkSettings?.getString("app_id")
            val slotId = nextworkSettings?.getString("slot_id")

            // When app_id is missing, slotId is never stored, so every later preload returns
            // without loading.
            if (nextworkSettings != null && appId != null) {
                // Stored even when blank; preload checks for a blank value again before it loads.
                this.slotId = nextworkSettings?.getString("slot_id")
                if (!slotId.isNullOrBlank()) {
                    // The network state is INITIALIZING only while the SDK is being set up, and is
                    // set back to NOTHING after mIsSdkInitialized is raised.
                    FileUtil.saveAdnwState(
                        mContext,
                        getAdNetworkKey(),
                        FileUtil.AdnwState.INITIALIZING
                    )
                    if (!FiveAd.isInitialized()) {
                        val fiveAdConfig = FiveAdConfig(appId)
                        AdNetworkSetting.setFive(fiveAdConfig, mIsTestMode)
                        FiveAd.initialize(context, fiveAdConfig)
                        mSdkVersion = FiveAd.getSdkSemanticVersion()
                        LogUtil.d("adfurikun", "${logPrefix()}: >>>>>> sdk_version:$mSdkVersion")
                    }
                    mIsSdkInitialized = true
                    FileUtil.saveAdnwState(
                        mContext,
                        getAdNetworkKey(),
                        FileUtil.AdnwState.NOTHING
                    )
                } else {
                    LogUtil.e("adfurikun", "${logPrefix()}: init is failed. slot_id is empty")
                }
            } else {
                LogUtil.e("adfurikun", "${logPrefix()}: init is failed. app_id is empty")
            }
            AdNetworkWorkerCommon.handlePackageName(
                nextworkSettings?.getString("package_name"))
        }
    }

    /**
     * Both must hold: the local flag shows this worker passed its id checks, and
     * FiveAd.isInitialized shows the SDK itself is running.
     */
    override fun isAdNetworkInitialized(): Boolean {
        return mIsSdkInitialized && FiveAd.isInitialized()
    }

    override fun changeAdSize(width: Int, height: Int) {
    }

    override fun play() {
    }

    /**
     * The viewable checker is stopped before the base pause and restarted only after the base
     * resume, so it never runs while the worker is paused.
     */
    override fun pause() {
        stopViewableChecker()
        super.pause()
    }

    override fun resume() {
        super.resume()
        startViewableChecker()
    }

    override fun isPrepared(): Boolean {
        LogUtil.d("adfurikun", "${logPrefix()}: try isPrepared: $adLoaded")
        return adLoaded
    }

    override fun preload() {
        // Without a current activity, preload returns silently and reports no failure.
        if (AdfurikunSdk.currentActivity == null) {
            return
        }
        slotId?.let {
            if (!it.isBlank() && !adLoaded) {
                try {
                    // The SDK object is created and loaded on the main thread. If
                    // mainThreadHandler is null, nothing is posted and no failure is reported.
                    // Each run creates a new FiveAdNative and replaces the previous reference.
                    AdfurikunSdk.mainThreadHandler?.post {
                        fiveAdNative = FiveAdNative(AdfurikunSdk.appContext, it)

                        // The same worker is passed as both worker and nativeWorker, so the
                        // FiveParts in the ad info refers back to this worker.
                        loadListener = FiveLoadListener(this, this)
                        fiveAdNative?.setLoadListener(loadListener)

                        nativeEventListener = FiveNativeListener(this)
                        fiveAdNative?.setEventListener(nativeEventListener)

                        fiveAdNative?.loadAdAsync()
                    }
                } catch (e: Exception) {
                    val adnetworkError = AdNetworkError(adNetworkKey)
                    notifyLoadFail(adnetworkError) // 例外が発生したため読み込み失敗通知
                }
            }
        }
    }

    override fun getAdView(): View? {
        return null
    }

    private class FiveLoadListener(worker: LightAdWorker_FiveCustom, nativeWorker: LightAdWorker_FiveCustom?): FiveAdLoadListener {
        private var worker: LightAdWorker_FiveCustom?
        private var nativeWorker: LightAdWorker_FiveCustom?

        init {
            this.worker = worker
            this.nativeWorker = nativeWorker
        }

        override fun onFiveAdLoad(fiveAdInterface: FiveAdInterface) {
            val slotId = fiveAdInterface.slotId
            LogUtil.d("adfurikun", "${this@FiveLoadListener.worker?.logPrefix()}: FiveAdLoadListener.onFiveAdLoad slotId:$slotId")
            // Set before notifying, so any isPrepared call made during notifyLoadSuccess already
            // sees true.
            this@FiveLoadListener.worker?.adLoaded = true
            when {
                // Native placements get a native ad info tagged with the media type. All other
                // placements get a rectangle ad info around the same FiveParts.
                this@FiveLoadListener.worker?.isNativeAd() == true -> {
                    this@FiveLoadListener.worker?.notifyLoadSuccess(AdfurikunNativeAdInfo(
                        null,
                        this@FiveLoadListener.worker?.getAdNetworkKey(),
                        slotId,
                        FiveParts(null, this@FiveLoadListener.nativeWorker, this@FiveLoadListener.worker?.fiveAdNative))
                        .also {
                            // For example, a MOVIE creative is tagged "Movie", and any type other
                            // than MOVIE or IMAGE is tagged "Unknown".
                            it.mediaTypeStatus = when(fiveAdInterface.creativeType) {
                                CreativeType.MOVIE -> "Movie"
                                CreativeType.IMAGE -> "Image"
                                else -> "Unknown"
                            }
                        }
                    )
                }
                else -> this@FiveLoadListener.worker?.notifyLoadSuccess(AdfurikunRectangleAdInfo(
                    null,
                    this@FiveLoadListener.worker?.getAdNetworkKey(),
                    slotId,
                    FiveParts(null, this@FiveLoadListener.nativeWorker, this@FiveLoadListener.worker?.fiveAdNative))
                )
            }
        }

        override fun onFiveAdLoadError(fiveAdInterface: FiveAdInterface, fiveAdErrorCode: FiveAdErrorCode) {
            LogUtil.d("adfurikun", "${this@FiveLoadListener.worker?.logPrefix()}: FiveAdLoadListener.onFiveAdLoadError slotId:${fiveAdInterface.slotId}, errorCode: ${fiveAdErrorCode.value}")
            // The failure carries the SDK error code value and is reported before adLoaded is
            // cleared.
            this@FiveLoadListener.worker?.notifyLoadFail(AdNetworkError(this@FiveLoadListener.worker?.getAdNetworkKey(), fiveAdErrorCode.value))
            this@FiveLoadListener.worker?.adLoaded = false
        }
    }

    private class FiveNativeListener(worker: LightAdWorker_FiveCustom) : FiveAdNativeEventListener {
        private var worker: LightAdWorker_FiveCustom?

        init {
            this.worker = worker
        }

        override fun onClick(fiveAdNative: FiveAdNative) {
            LogUtil.d("adfurikun", "${this@FiveNativeListener.worker?.logPrefix()}: FiveAdNativeEventListener.onClick")
            this@FiveNativeListener.worker?.notifyClick()
        }

        override fun onImpression(fiveAdNative: FiveAdNative) {
            LogUtil.d("adfurikun", "${this@FiveNativeListener.worker?.logPrefix()}: FiveAdNativeEventListener.onImpression")
            // Clearing adLoaded after an impression lets the next preload build and load a new ad
            // for the same slot.
            this@FiveNativeListener.worker?.createViewableChecker()
            this@FiveNativeListener.worker?.adLoaded = false
        }

        /**
         * Pause and remove events are only logged and change no worker state.
         */
        override fun onPause(fiveAdNative: FiveAdNative) {
            LogUtil.d("adfurikun", "${this@FiveNativeListener.worker?.logPrefix()}: FiveAdNativeEventListener.onPause")
        }

        override fun onPlay(fiveAdNative: FiveAdNative) {
            LogUtil.d("adfurikun", "${this@FiveNativeListener.worker?.logPrefix()}: FiveAdNativeEventListener.onPlay")
            this@FiveNativeListener.worker?.notifyStart()
        }

        override fun onRemove(fiveAdNative: FiveAdNative) {
            LogUtil.d("adfurikun", "${this@FiveNativeListener.worker?.logPrefix()}: FiveAdNativeEventListener.onRemove")
        }

        override fun onViewError(fiveAdNative: FiveAdNative, fiveAdErrorCode: FiveAdErrorCode) {
            LogUtil.d("adfurikun", "${this@FiveNativeListener.worker?.logPrefix()}: FiveAdNativeEventListener.onViewError slotId:${fiveAdNative.slotId}, errorCode:${fiveAdErrorCode.value}")
            // A view error goes through the load-failure notification and leaves adLoaded
            // unchanged.
            this@FiveNativeListener.worker?.notifyLoadFail(AdNetworkError(this@FiveNativeListener.worker?.getAdNetworkKey(), fiveAdErrorCode.value))
        }

        override fun onViewThrough(fiveAdNative: FiveAdNative) {
            LogUtil.d("adfurikun", "${this@FiveNativeListener.worker?.logPrefix()}: FiveAdNativeEventListener.onViewThrough")
            this@FiveNativeListener.worker?.notifyViewThrough(true)
        }
    }

    /**
     * The base class is destroyed first, then the listener and SDK references are dropped. Each
     * listener still holds its own reference to the worker.
     */
    override fun destroy() {
        super.destroy()
        loadListener = null
        nativeEventListener = null
        fiveAdNative = null
    }
}
