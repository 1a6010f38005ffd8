/*
 * Connects the base app open ad worker to Pangle app open ads. initWorker reads appid and
 * ad_slot_id, starts PAGSdk and records its version. load requests an ad for the slot, and
 * PangleLoadListener stores the result in loadedAd. play shows that ad with PanglePlayListener
 * attached and then clears it, so each loaded ad is used by one play call at most. The companion's
 * currentWorker is set by PanglePlayListener when an ad shows; it lets checkMissingCloseCallback
 * report a close when Pangle's own activity is destroyed.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest
import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.AdfurikunEventTracker

class AppOpenAdWorker_Pangle(adNetworkKey: String) : AppOpenAdWorker() {

    override val adNetworkKey: String = adNetworkKey
    override val adNetworkName: String = "Pangle"

    /**
     * Kept from initWorker; both load and isPrepared require it to be non-blank.
     */
    private var adSlotId: String? = null
    private var loadListener: PangleLoadListener? = null
    private var playListener: PanglePlayListener? = null
    /**
     * Written by PangleLoadListener when a load succeeds; play and destroy clear it.
     */
    internal var loadedAd: PAGAppOpenAd? = null

    override fun isCheckParams(options: Bundle?): Boolean {
        return AdNetworkSetting.isCheckParams(options, AdfurikunAdNetwork.AdNetwork.PANGLE)
    }

    override fun isProvideTestMode(): Boolean = false

    override fun initWorker() {
        LogUtil.d("adfurikun", "${logPrefix()}: init")

        val context = AdfurikunSdk.getAppContext() ?: return
        val options = mOptions
        val appId = options?.getString("appid")
        // Stored before the check, so a blank slot id is kept, and later load calls return early.
        adSlotId = options?.getString("ad_slot_id")
        if (appId.isNullOrBlank() || adSlotId.isNullOrBlank()) {
            val msg = "${logPrefix()}: init is failed. app_id or ad_slot_id is empty"
            LogUtil.e("adfurikun", msg)
            AdfurikunEventTracker.sendSevereError(null, msg, mGetInfo)
            return
        }
        // Set only after the checks pass; both init callbacks set it back to NOTHING.
        FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.INITIALIZING)

        val configBuilder = PAGConfig.Builder()
        configBuilder.appId(appId)
        configBuilder.useTextureView(true)
        AdNetworkSetting.setPangle(configBuilder, mIsTestMode)
        PAGSdk.init(context, configBuilder.build(), object : PAGSdk.PAGInitCallback {
            override fun success() {
                mIsSdkInitialized = true
                FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)
                LogUtil.d("adfurikun", "${logPrefix()}: PAGInitCallback.success")
            }

            override fun fail(code: Int, msg: String?) {
                FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)
                LogUtil.d("adfurikun", "${logPrefix()}: PAGInitCallback.fail code: $code, message: $msg")
            }
        })
        // Read right after init is requested; a null version becomes an empty string.
        mSdkVersion = PAGSdk.getSDKVersion() ?: ""

        LogUtil.d("adfurikun", "${logPrefix()}: >>>>>> sdk_version:$mSdkVersion")
    }

    override fun isPrepared(): Boolean {
        // Both a slot id and a loaded ad are required.
        val isPrepared = !adSlotId.isNullOrBlank() && loadedAd != null
        LogUtil.d("adfurikun", "${logPrefix()}: try isPrepared: $isPrepared")
        return isPrepared
    }

    override fun load() {
        // The local copy lets loadAd receive a non-null slot id after the blank check.
        val adSlotId = adSlotId
        if (adSlotId.isNullOrBlank()) return

        if (loadListener == null) loadListener = PangleLoadListener(this)
        val loadListener = loadListener ?: return

        super.load()

        val request = PAGAppOpenRequest()
        // The base timeout is multiplied by 1000, so an adnwTimeout of 5 becomes 5000.
        request.setTimeout(adnwTimeout * 1000)
        PAGAppOpenAd.loadAd(adSlotId, request, loadListener)
    }

    override fun play() {
        super.play()

        // Without a loaded ad, only super.play has run.
        val ad = loadedAd ?: return
        val activity = AdfurikunSdk.currentActivity
        if (activity != null) {
            mIsPlaying = true
            // One interaction listener is created and reused for every ad this worker shows.
            if (playListener == null) playListener = PanglePlayListener(this)
            ad.setAdInteractionListener(playListener)
            ad.show(activity)
        }

        // The ad is cleared even when there was no activity to show it, so isPrepared turns false
        // and another load is needed.
        loadedAd = null
    }

    override fun destroy() {
        super.destroy()

        loadListener = null
        playListener = null
        loadedAd = null
    }

    companion object {
        /**
         * Set by PanglePlayListener.onAdShowed; because it is static, it holds one worker at a
         * time.
         */
        internal var currentWorker: AppOpenAdWorker_Pangle? = null

        // Delivers the close callback when Pangle's app open activity is destroyed without one
        @JvmStatic
        fun checkMissingCloseCallback(destroyActivityName: String?) {
            // Only this activity name triggers a close; every call clears currentWorker, so one
            // show gets this close report once at most.
            if ("com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity" == destroyActivityName) {
                currentWorker?.notifyAdClose()
            }
            currentWorker = null
        }
    }
}
