/*
 * Runs one ad network inside the native-ad worker framework. It reads app_id and slot_id from
 * params and initializes the SDK singleton if needed. preload resets the retry counter and calls
 * tryPreload, which waits in 3-second steps until the SDK is initialized and a slot id exists. It
 * then builds a FiveAdNative on the UI thread and attaches two listeners that call back into this
 * worker. The listeners read fiveAdNative's state, which also drives isPrepared. play and
 * changeAdSize do nothing, and getNativeAdView returns null.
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

class NativeAdWorker_6018 : NativeAdWorker() {
    companion object
    /**
     * Set only by initWorker; tryPreload keeps retrying while it is null or blank.
     */
    private var slotId: String? = null

    /**
     * Public so the listeners can read its state; replaced on every load attempt that passes the
     * state check, and cleared by destroy.
     */
    var fiveAdNative: FiveAdNative? = null
    /**
     * Both listeners are created on the first load and reused for each later FiveAdNative until
     * destroy clears them.
     */
    private var fiveAdLoadListener: NativeAdWorker6018FiveAdLoadListener? = null
    private var fiveAdViewEventListener: NativeAdWorker6018FiveAdViewEventListener? = null

    override fun destroy() {
        super.destroy()
        fiveAdNative = null
        fiveAdLoadListener = null
        fiveAdViewEventListener = null
    }

    override fun getAdNetworkKey(): String {
        return "6018"
    }

    override fun getAdNetworkName(): String {
        return "Five Custom"
    }

    override fun initWorker() {
        LogUtil.debug("adfurikun", "${logPrefix()}: init")
        // With no activity nothing runs, not even failInit.
        activity?.apply {
            val appId = params?.getString("app_id")
            if (appId != null) {
                slotId = params?.getString("slot_id")
                if (slotId.isNullOrBlank()) {
                    val msg = "${logPrefix()}: init is failed. slot_id is empty"
                    LogUtil.debug_e("adfurikun", msg)
                    failInit(msg)
                } else {
                    // If another worker already initialized the SDK, this worker's app_id and test
                    // flag are not applied.
                    if (!FiveAd.isInitialized()) {
                        val config = FiveAdConfig(appId).apply {
                            formats = EnumSet.of(
                                FiveAdFormat.VIDEO_REWARD,
                                FiveAdFormat.W320_H180,
                                FiveAdFormat.CUSTOM_LAYOUT
                            )
                            isTest = AdfurikunSdk.isAdNetworkTestMode() || mIsTestMode
                        }
                        FiveAd.initialize(this, config)
                    }
                    mSdkVersion = FiveAd.getSingleton().version.toString()
                    LogUtil.debug("adfurikun", "${logPrefix()}: >>>>>> sdk_version:$mSdkVersion")
                }
            } else {
                val msg = "${logPrefix()}: init is failed. app_id is empty"
                LogUtil.debug_e("adfurikun", msg)
                failInit(msg)
            }

            AdNetworkWorkerCommon.setPackageName(params?.getString("package_name"))
        }
    }

    override fun isProvideTestMode(): Boolean {
        return true
    }

    /**
     * Both keys must pass isAdNetworkParamsValid; null options or any exception give false.
     */
    override fun isCheckParams(options: Bundle?): Boolean {
        return try {
            options?.let {
                isAdNetworkParamsValid(options.getString("app_id"))
                        && isAdNetworkParamsValid(options.getString("slot_id"))
            } ?: false
        } catch (ex: Exception) {
            false
        }
    }

    override fun isPrepared(): Boolean {
        val state = (fiveAdNative?.state == FiveAdState.LOADED)
        LogUtil.debug("adfurikun", "${logPrefix()}: try isPrepared: $state")
        return state
    }

    override fun preload() {
        retryCount = 0
        tryPreload()
    }

    fun tryPreload() {
        activity?.apply {
            var retryStop = false
            if (!FiveAd.isInitialized() || slotId.isNullOrBlank()) {
                // Example with retryTimeoutSec 30: counts 0 to 9 each schedule a retry, and at
                // count 10 the check 30000 >= 30000 stops, after about 30 seconds.
                if (retryCount * 3000L >= retryTimeoutSec * 1000L) {
                    retryStop = true
                    LogUtil.detail("adfurikun", "${logPrefix()}: Retry Time Out")
                } else {
                    retryCount++
                    AdfurikunSdk.runOnMainThread(Runnable {
                        mIsLoading = false
                        tryPreload()
                    }, 3000L)
                    LogUtil.detail("adfurikun", "${logPrefix()}: !isInitialized() Retry")
                    return
                }
            }
            // After a timeout nothing is loaded and no failure is notified here.
            if (!retryStop) {
                // A null ad counts as NOT_LOADED; LOADING or LOADED skips creating a second ad, so
                // repeated preload calls do not restart a load in progress.
                when (fiveAdNative?.state ?: FiveAdState.NOT_LOADED) {
                    FiveAdState.LOADING, FiveAdState.LOADED -> {
                        //無視
                    }
                    else -> {
                        try {
                            // When called off the UI thread, this block runs later, so its
                            // exceptions do not reach the surrounding catch.
                            runOnUiThread {
                                fiveAdNative = FiveAdNative(this@apply, slotId)
                                fiveAdNative?.apply {
                                    super@NativeAdWorker_6018.preload()

                                    setLoadListener(
                                        fiveAdLoadListener ?: NativeAdWorker6018FiveAdLoadListener(this@NativeAdWorker_6018, this@NativeAdWorker_6018).apply {
                                            fiveAdLoadListener = this
                                        }
                                    )
                                    setViewEventListener(
                                        fiveAdViewEventListener ?: NativeAdWorker6018FiveAdViewEventListener(this@NativeAdWorker_6018).apply {
                                            fiveAdViewEventListener = this
                                        }
                                    )
                                    // start loading through the ad's custom layout
                                    val customLayout = a
                                    try {
                                        customLayout.c.d.u()
                                    } catch (e: Throwable) {
                                        g0.a(e)
                                        throw e
                                    }
                                }
                            }
                        } catch (ex: Exception) {
                            // 無視
                        }
                    }
                }
            }
        }
    }

    override fun play() {
        //無視
    }

    override fun changeAdSize(width: Int, height:Int) {
        //無視
    }


    override fun getNativeAdView(): View? {
        return null
    }

}
