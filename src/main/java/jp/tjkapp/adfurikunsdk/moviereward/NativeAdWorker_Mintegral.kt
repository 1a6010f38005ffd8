/*
 * Wraps a Mintegral native advanced ad in the SDK's NativeAdWorker contract. initWorker must run
 * first: it checks the four required ids, starts the Mintegral SDK and builds the
 * MBNativeAdvancedHandler that every later call goes through. The handler reports back through the
 * nested NativeListener, which turns load, impression and click events into the worker's notify
 * calls. Sizing, playback and readiness all act on the handler's adViewGroup. Once destroy nulls
 * the handler, the safe calls make later calls do nothing.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.mbridge.msdk.out.MBMultiStateEnum
import com.mbridge.msdk.out.MBNativeAdvancedHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.NativeAdvancedAdListener
import com.mbridge.msdk.out.SDKInitStatusListener

class NativeAdWorker_Mintegral(adNetworkKey: String) : NativeAdWorker() {

    /**
     * Stays null until initWorker gets past its checks, and is null again after destroy; loadAd,
     * sizing and playback all do nothing while it is null.
     */
    private var adHandler : MBNativeAdvancedHandler? = null
    private var nativeListener : NativeListener? = null
    /**
     * Set only by a successful load that carries ids; isPrepared needs it.
     */
    private var nativeAdInfo : AdfurikunNativeAdInfo? = null
    override val adNetworkKey: String = adNetworkKey

    override fun initWorker() {
        LogUtil.d("adfurikun", logTag() + ": init")

        // With no current activity this returns without calling notifyInitFailed, so nothing
        // outside learns that init stopped.
        val activity = AdfurikunSdk.getCurrentActivity() ?: return

        // 必須項目
        val appKey = mCommonVideoPlayInfo?.getString("app_key") ?: ""
        val appId = mCommonVideoPlayInfo?.getString("app_id") ?: ""
        // isBlank treats a missing key (mapped to "") the same as whitespace, so both fail init
        // here.
        if (appKey.isBlank() || appId.isBlank()) {
            val message = logTag() + ": init is failed. app_key is empty or app_id is empty"
            LogUtil.d("adfurikun", message)
            notifyInitFailed(message)
            return
        }
        val placementId = mCommonVideoPlayInfo?.getString("placement_id") ?: ""
        val unitId = mCommonVideoPlayInfo?.getString("unit_id") ?: ""
        if (placementId.isBlank() || unitId.isBlank()) {
            val message = logTag() + ": init is failed. placement_id is empty or unit_id is empty"
            LogUtil.d("adfurikun", message)
            notifyInitFailed(message)
            return
        }

        FileUtil.saveAdnwState(context, adNetworkKey, FileUtil.AdnwState.INITIALIZING)

        val sdk = MBridgeSDKFactory.getMBridgeSDK()
        val map = sdk.getMBConfigurationMap(appId, appKey)
        // When the configuration map is null, sdk.init is skipped but the ad handler is still
        // built below.
        if (map != null) {
            AdNetworkSetting.setMintegral(activity, sdk)
            sdk.init(map, activity.applicationContext,
                object: SDKInitStatusListener {
                    override fun onInitSuccess() {
                        // Only success sets the flag; a failure is just logged, and the init that
                        // was already reported is not undone.
                        mIsSdkInitialized = true
                        LogUtil.d("adfurikun", "${logTag()}: SDKInitStatusListener.onInitSuccess")
                    }

                    override fun onInitFail(reason: String?) {
                        LogUtil.d("adfurikun", "${logTag()}: SDKInitStatusListener.onInitFail message: $reason")
                    }
                })
        }

        adHandler = MBNativeAdvancedHandler(activity, placementId, unitId).apply {
            // One listener is reused across repeated inits; destroy clears it so the next init
            // makes a new one.
            if (this@NativeAdWorker_Mintegral.nativeListener == null) {
                this@NativeAdWorker_Mintegral.nativeListener = NativeListener(this@NativeAdWorker_Mintegral)
            }
            setAdListener(this@NativeAdWorker_Mintegral.nativeListener)
            // 320x180 dp goes through calcAdSize, which keeps the height and narrows the width to
            // 1.28 times the height.
            val adSize = calcAdSize(
                Util.convertDpToPx(activity, 320),
                Util.convertDpToPx(activity, 180)
            )
            setNativeViewSize(adSize[0], adSize[1])
            setCloseButtonState(MBMultiStateEnum.negative)
            // 1 is the same value play() sends for Sound.DISABLE, so the ad starts with that state
            // until play applies the user's setting.
            setPlayMuteState(1)
            autoLoopPlay(3)
        }

        mSdkVersion = "MAL_17.0.61"
        LogUtil.d("adfurikun", "${logTag()}: >>>>>> sdk_version:" + mSdkVersion)

        // Written straight after INITIALIZING, without waiting for the asynchronous SDK init
        // callback.
        FileUtil.saveAdnwState(context, adNetworkKey, FileUtil.AdnwState.NOTHING)
    }

    // 広告のロード
    override fun loadAd() {
        // super.loadAd runs only when a handler exists, so a failed init leaves loadAd a no-op.
        adHandler?.let {
            super.loadAd()
            it.load()
        }
    }

    override val adNetworkName get() = "Mintegral"

    /**
     * Fits a 1.28:1 box inside the given size. For 320x180 the ratio 1.78 exceeds 1.28, giving
     * 230x180. For 300x300 the ratio 1 does not, giving 300x234. A zero height makes the ratio
     * infinite, which yields 0x0.
     */
    private fun calcAdSize(base_width: Int, base_height: Int): IntArray {
        val size = IntArray(2)
        val scale = 1.28f
        val r = base_width / base_height.toFloat()
        if (r > scale) {
            size[0] =  (base_width / r * scale).toInt()
            size[1] = base_height
        } else {
            size[0] = base_width
            size[1] = (base_height / scale * r).toInt()
        }
        return size
    }

    /**
     * The centred FrameLayout params only take effect if the ad view sits in a FrameLayout; setup
     * and changeAdSize both go through here.
     */
    private fun applyAdSize(view_width: Int, view_height: Int) {
        val adSize = calcAdSize(view_width, view_height)
        val layoutParams = FrameLayout.LayoutParams(adSize[0], adSize[1]).apply {
            gravity = Gravity.CENTER
        }
        adHandler?.adViewGroup?.layoutParams = layoutParams
    }

    override fun setup(width: Int, height: Int) {
        applyAdSize(width, height)
    }

    override fun changeAdSize(width: Int, height: Int) {
        applyAdSize(width, height)
    }

    /**
     * Null before init, after destroy, or when the handler has no view group.
     */
    override val nativeAdView : View? get() {
        return adHandler?.adViewGroup
    }

    override fun destroy() {
        // The handler is released before the fields are cleared, so no callback can reach a
        // half-cleared worker through the handler.
        super.destroy()

        adHandler?.release()
        adHandler = null
        nativeListener = null
        nativeAdInfo = null
    }

    override fun pause() {
        super.pause()
        adHandler?.onPause()
    }

    override fun play() {
        super.play()
        // The sound option is read on every play, so a change between plays takes effect at the
        // next play.
        when (AdfurikunMovieOptions.getSoundStatus()) {
            AdfurikunSdk.Sound.ENABLE -> adHandler?.setPlayMuteState(2)
            AdfurikunSdk.Sound.DISABLE -> adHandler?.setPlayMuteState(1)
        }
        adHandler?.onResume()

        // view.gravityはFrameLayout.LayoutParamsのプロパティのためキャストして対応
        (nativeAdView?.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.gravity = Gravity.CENTER
            // Assigning the params back is what makes the view pick up the changed gravity.
            nativeAdView?.layoutParams = it
        }
    }

    override fun resume() {
        super.resume()
        adHandler?.onResume()
    }

    override val isProvideTestMode: Boolean get() = false

    /**
     * Holds a strong reference to the worker and forwards events to it. The events from onClose
     * onward are only logged.
     */
    private class NativeListener(val worker: NativeAdWorker_Mintegral) : NativeAdvancedAdListener {
        override fun onLoadFailed(msid: MBridgeIds?, errorMsg: String?) {
            LogUtil.d("adfurikun", "${worker.logTag()}: NativeAdvancedAdListener.onLoadFailed placementId: ${msid?.placementId}, unitId: ${msid?.unitId}, message: $errorMsg")
            val adNetworkKey = worker.adNetworkKey
            worker.sendLoadFail(adNetworkKey, errorMessage = errorMsg)
            worker.notifyLoadFail(AdNetworkError(adNetworkKey, errorMessage = errorMsg))
        }

        override fun onLoadSuccessed(msid: MBridgeIds?) {
            LogUtil.d("adfurikun", "${worker.logTag()}: NativeAdvancedAdListener.onLoadSuccessed placementId: ${msid?.placementId}, unitId: ${msid?.unitId}")
            // A success with null ids notifies nothing and leaves nativeAdInfo unset, so
            // isPrepared stays false.
            msid?.let {
                val nativeAdInfo = AdfurikunNativeAdInfo(worker, worker.adNetworkKey, it.placementId)
                worker.notifyLoadSuccess(nativeAdInfo)
                worker.nativeAdInfo = nativeAdInfo
            }
        }

        override fun onLogImpression(msid: MBridgeIds?) {
            LogUtil.d("adfurikun", "${worker.logTag()}: NativeAdvancedAdListener.onLogImpression placementId: ${msid?.placementId}, unitId: ${msid?.unitId}")
            // The impression is reported as the movie start.
            worker.notifyMovieStart()
        }

        override fun onClick(msid: MBridgeIds?) {
            LogUtil.d("adfurikun", "${worker.logTag()}: NativeAdvancedAdListener.onClick placementId: ${msid?.placementId}, unitId: ${msid?.unitId}")
            worker.notifyClick()
        }

        override fun onClose(msid: MBridgeIds?) {
            LogUtil.d("adfurikun", "${worker.logTag()}: NativeAdvancedAdListener.onClose placementId: ${msid?.placementId}, unitId: ${msid?.unitId}")
        }

        override fun closeFullScreen(msid: MBridgeIds?) {
            LogUtil.d("adfurikun", "${worker.logTag()}: NativeAdvancedAdListener.closeFullScreen placementId: ${msid?.placementId}, unitId: ${msid?.unitId}")
        }

        override fun showFullScreen(msid: MBridgeIds?) {
            LogUtil.d("adfurikun", "${worker.logTag()}: NativeAdvancedAdListener.showFullScreen placementId: ${msid?.placementId}, unitId: ${msid?.unitId}")
        }

        override fun onLeaveApp(msid: MBridgeIds?) {
            LogUtil.d("adfurikun", "${worker.logTag()}: NativeAdvancedAdListener.onLeaveApp placementId: ${msid?.placementId}, unitId: ${msid?.unitId}")
        }
    }

    override fun isCheckParams(options : Bundle?) : Boolean {
        return AdNetworkSetting.isCheckParams(options, AdfurikunAdNetwork.AdNetwork.MINTEGRAL)
    }

    override val isPrepared get() : Boolean {
        // Needs both a view to show and a recorded successful load.
        val isPrepared = (adHandler?.adViewGroup != null && nativeAdInfo != null)
        LogUtil.d("adfurikun", "${logTag()}: try isPrepared: $isPrepared")
        return isPrepared
    }
}
