/*
 * Drives one Five ad slot through the shared LightAdWorker lifecycle. initWorker reads app_id and
 * slot_id from mOptions and initializes the Five SDK only when it is not already initialized.
 * preload resets the retry counter, and retryPreload then creates a FiveAdNative for the slot with
 * the load and view-event listeners attached, which report back through the worker's notify
 * methods. The state of fiveAdNative decides both isPrepared and whether a new load starts, and
 * destroy drops it along with both listeners.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import android.view.View
import com.elvovia.ad.FiveAd
import com.elvovia.ad.FiveAdConfig
import com.elvovia.ad.FiveAdFormat
import com.elvovia.ad.FiveAdNative
import com.elvovia.ad.FiveAdState
import com.elvovia.ad.g0
import java.util.EnumSet

class LightAdWorker_6018 : LightAdWorker() {
    /**
     * Public so the listeners can read its state and hand it to FiveParts, and it is replaced on
     * each new load.
     */
    var fiveAdNative: FiveAdNative? = null
    private var slotId: String? = null

    private var fiveAdLoadListener: FiveAdLoadListenerImpl? = null
    private var fiveAdViewEventListener: FiveAdViewEventListenerImpl? = null

    override fun initWorker() {
        LogUtil.debug("adfurikun", "${getLogTag()}: init")
        val actvivity = mActivity ?: return
        val appId = mOptions?.getString("app_id")
        // A missing app_id or blank slot_id only logs, so retryPreload later finds slotId blank
        // and keeps retrying until its timeout.
        if (null == appId) {
            LogUtil.debug_e("adfurikun", "${getLogTag()}: init is failed. app_id is empty")
        } else {
            slotId = mOptions?.getString("slot_id")
            if (slotId.isNullOrBlank()) {
                LogUtil.debug_e("adfurikun", "${getLogTag()}: init is failed. slot_id is empty")
            } else {
                if (!FiveAd.isInitialized()) {
                    // 初期化を行う。
                    val fiveAdConfig = FiveAdConfig(
                        appId
                    )
                    fiveAdConfig.formats = EnumSet.of(FiveAdFormat.VIDEO_REWARD, FiveAdFormat.W320_H180, FiveAdFormat.CUSTOM_LAYOUT)
                    // The global ad network test mode overrides the worker's own test flag.
                    fiveAdConfig.isTest = if (AdfurikunSdk.isAdNetworkTestMode()) true else getMIsTestMode()
                    FiveAd.initialize(actvivity, fiveAdConfig)
                    setMSdkVersion(FiveAd.getSingleton().version.toString())
                    LogUtil.debug("adfurikun", "${getLogTag()}: >>>>>> sdk_version:${getMSdkVersion()}")
                }
            }
        }
        // This runs on every path that has an activity, including the paths where the parameters
        // failed.
        AdNetworkWorkerCommon.setPackageName(mOptions?.getString("package_name"))
    }

    override fun isPrepared(): Boolean {
        // A null fiveAdNative has a null state, so this stays false until a load completes.
        val ret = (fiveAdNative?.state == FiveAdState.LOADED)
        LogUtil.debug("adfurikun", "${getLogTag()}: try isPrepared: $ret")
        return ret
    }

    fun retryPreload() {

        val activity = mActivity ?: return
        if (FiveAd.isInitialized() && !slotId.isNullOrBlank()) {

            val state = fiveAdNative?.state ?: FiveAdState.NOT_LOADED
            // An ad that is already loading or loaded is kept, so repeated preload calls do not
            // start a second load. NOT_LOADED and every other state start a new one.
            if (state == FiveAdState.LOADING || state == FiveAdState.LOADED) {
                // do nothing
            } else {
                try {
                    // The FiveAdNative is created and its listeners are set on the UI thread. The
                    // listener instances are created once and reused for every later FiveAdNative
                    // until destroy clears them.
                    activity.runOnUiThread {
                        //広告の取得
                        fiveAdNative = FiveAdNative(activity, slotId)
                        fiveAdNative?.let {
                            //リスナーの登録
                            val fiveAdLoadListener = fiveAdLoadListener ?: FiveAdLoadListenerImpl(this@LightAdWorker_6018, this@LightAdWorker_6018).also { fiveAdLoadListener = it }
                            it.setLoadListener(fiveAdLoadListener)
                            val fiveAdViewEventListener = fiveAdViewEventListener ?: FiveAdViewEventListenerImpl(this@LightAdWorker_6018).also { fiveAdViewEventListener = it }
                            it.setViewEventListener(fiveAdViewEventListener)
                            // 広告の読み込み
                            val customLayout = it.a
                            // Any throwable from this call is passed to g0.a and then rethrown.
                            try {
                                customLayout.c.d.u()
                            } catch (e: Throwable) {
                                g0.a(e)
                                throw e
                            }
                        }
                    }
                } catch (e: Exception) {
                    notifyLoadFail(AdNetworkError(getAdNetworkKey()))
                }
            }
        } else if (mRetryCount * 3000L < mRetryTimeout * 1000L) {
            mRetryCount++
            AdfurikunSdk.runOnMainThread(Runnable {
                setMIsLoading(false)
                retryPreload()
            }, 3000)
            LogUtil.detail("adfurikun", "${getLogTag()}: !isInitialized() Retry")
        } else {
            notifyLoadFail(AdNetworkError(getAdNetworkKey()))
            LogUtil.detail("adfurikun", "${getLogTag()}: Retry Time Out")
        }
    }

    override fun pause() {
        stopViewableChecker()
        super.pause()
    }

    override fun resume() {
        super.resume()
        startViewableChecker()
    }

    override fun play() {

    }

    override fun preload() {
        // Resetting the counter gives each preload call the full retry timeout.
        mRetryCount = 0
        retryPreload()
    }

    override fun changeAdSize(width: Int, height: Int) {

    }

    override fun destroy() {
        super.destroy()
        fiveAdNative = null
        fiveAdLoadListener = null
        fiveAdViewEventListener = null
    }

    override fun getAdView(): View? {
        return null
    }

    override fun getAdNetworkKey(): String {
        return "6018"
    }

    override fun getAdNetworkName(): String {
        return "Five Custom"
    }

    override fun isProvideTestMode(): Boolean {
        return true
    }

    /**
     * Both app_id and slot_id must pass isAdNetworkParamsValid. A null bundle, or any exception
     * while reading it, gives false.
     */
    override fun isCheckParams(options: Bundle?): Boolean {
        var result = false
        if (options != null) {
            try {
                if (
                    isAdNetworkParamsValid(options.getString("app_id")) &&
                    isAdNetworkParamsValid(options.getString("slot_id"))
                ) {
                    result = true
                }
            } catch (e: Exception) {
            }
        }
        return result
    }

    companion object
}
