/*
 * Connects a FiveAdNative slot to the NativeAdWorker lifecycle. initWorker reads app_id and
 * slot_id from mOptions, sets up the FiveAd singleton if it is not yet initialized, and records
 * the SDK version. requestLoad then posts loadFiveAd to the main thread. loadFiveAd creates a
 * fresh FiveAdNative for the slot and attaches the two listener objects, which report back through
 * the worker's notify and send methods. The state of fiveAdNative decides isPrepared and blocks
 * duplicate loads, and destroy drops the ad and both listeners so that a later load builds new
 * ones.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import android.view.View

import com.elvovia.ad.FiveAd
import com.elvovia.ad.FiveAdConfig
import com.elvovia.ad.FiveAdFormat
import com.elvovia.ad.FiveAdNative
import com.elvovia.ad.FiveAdState

import java.util.EnumSet

/**
 * The listeners read adNetworkKey through getAdNetworkKey, and it is also the key for the saved
 * network state.
 */
internal open class NativeAdWorker_FiveCustom(private val adNetworkKey: String) : NativeAdWorker() {

    private var slotId: String? = null
    /**
     * This is internal so the listeners can read its state. Each loadFiveAd replaces it, and
     * destroy clears it.
     */
    internal var fiveAdNative: FiveAdNative? = null
    private var loadListener: NativeAdWorkerFiveAdLoadListener? = null
    private var viewEventListener: NativeAdWorkerFiveAdViewEventListener? = null

    override fun initWorker() {
        LogUtil.d("adfurikun", "${logPrefix()}: init")

        // With no application context nothing runs at all, including the package-name check at the
        // end.
        AdfurikunSdk.appContext?.let { context ->
            val appId = mOptions?.getString("app_id")
            // A missing app_id fails initialization before slot_id is even read, so slotId stays
            // null and requestLoad later does nothing.
            if (appId == null) {
                val errorMessage = "${logPrefix()}: init is failed. app_id is empty"
                LogUtil.e("adfurikun", errorMessage)
                handleInitFailure(errorMessage)
            } else {

                slotId = mOptions?.getString("slot_id")
                // An absent slot_id and a blank slot_id end in the same failure message.
                slotId?.let {
                    if (it.isNotBlank()) {
                        // The state is saved as INITIALIZING before setup and back to NOTHING
                        // afterwards, keyed by mAppId rather than by the app_id just read.
                        FileUtil.saveAdnwState(mAppId, getAdNetworkKey(), FileUtil.AdnwState.INITIALIZING)

                        // The config is built and FiveAd.initialize is called only when
                        // FiveAd.isInitialized() is false. Otherwise the version is read from the existing singleton.
                        if (!FiveAd.isInitialized()) {
                            val fiveConfig = FiveAdConfig(appId)
                            fiveConfig.formats = EnumSet.of(
                                FiveAdFormat.VIDEO_REWARD,
                                FiveAdFormat.W320_H180,
                                FiveAdFormat.CUSTOM_LAYOUT
                            )

                            // Test mode has to be set on the config before FiveAd.initialize
                            // receives it.
                            AdNetworkSetting.setFive(fiveConfig, mIsTestMode)

                            FiveAd.initialize(context, fiveConfig)
                        }

                        // This is set even when setup was skipped. isSdkReady also checks
                        // FiveAd.isInitialized().
                        mIsSdkInitialized = true

                        // The version is read from the singleton whether it was set up just now or
                        // already existed.
                        mSdkVersion = FiveAd.getSingleton().version.toString()
                        LogUtil.d("adfurikun", "${logPrefix()}: >>>>>> sdk_version:$mSdkVersion")

                        FileUtil.saveAdnwState(mAppId, getAdNetworkKey(), FileUtil.AdnwState.NOTHING)
                    } else {
                        val errorMessage = "${logPrefix()}: init is failed. slot_id is empty"
                        LogUtil.e("adfurikun", errorMessage)
                        handleInitFailure(errorMessage)
                    }
                } ?: run {
                    val errorMessage = "${logPrefix()}: init is failed. slot_id is empty"
                    LogUtil.e("adfurikun", errorMessage)
                    handleInitFailure(errorMessage)
                }
            }

            // This runs whichever way the app_id check went, as long as a context is present.
            AdNetworkWorkerCommon.checkPackageName(mOptions?.getString("package_name"))
        }
    }

    override fun isPrepared(): Boolean {

        // Only LOADED counts as prepared; a null fiveAdNative or any other state returns false.
        val isPrepared: Boolean = (fiveAdNative?.state == FiveAdState.LOADED)
        LogUtil.d("adfurikun", "${logPrefix()}: try isPrepared: $isPrepared")

        return isPrepared
    }

    override fun isSdkReady(): Boolean = mIsSdkInitialized && FiveAd.isInitialized()

    override fun requestLoad() {
        if (slotId.isNullOrBlank()) {
            return
        }

        // A null fiveAdNative counts as NOT_LOADED, so the first request always gets past this
        // check, while a LOADING or LOADED ad blocks another load.
        val fiveAdState = fiveAdNative?.state ?: FiveAdState.NOT_LOADED
        if (fiveAdState != FiveAdState.LOADING && fiveAdState != FiveAdState.LOADED) {
            try {
                // If mainThreadHandler is null nothing is posted, and any exception thrown while
                // posting is swallowed without a failure report.
                AdfurikunSdk.mainThreadHandler?.post(Runnable {
                    loadFiveAd()
                })
            } catch (ignored: Exception) {
            }
        }
    }

    private fun loadFiveAd() {
        AdfurikunSdk.appContext?.let {
            // Every load builds a new FiveAdNative and drops the earlier instance along with its
            // state.
            fiveAdNative = FiveAdNative(it, slotId)
            super.requestLoad()

            // The listeners are created once and reused across loads until destroy clears them.
            // The load listener receives this worker for both of its constructor arguments.
            if (loadListener == null) {
                loadListener = NativeAdWorkerFiveAdLoadListener(this, this)
            }
            fiveAdNative?.setLoadListener(loadListener)

            if (viewEventListener == null) {
                viewEventListener = NativeAdWorkerFiveAdViewEventListener(this)
            }
            fiveAdNative?.setViewEventListener(viewEventListener)

            fiveAdNative?.a()
        }
    }

    override fun getAdNetworkName(): String = "FiveCustom"
    override fun getAdNetworkKey(): String = adNetworkKey
    override fun isProvideTestMode(): Boolean = true

    override fun destroy() {
        // super.destroy runs before the references are cleared, and after this isPrepared returns
        // false until a new load.
        super.destroy()

        fiveAdNative = null
        loadListener = null
        viewEventListener = null
    }

    override fun changeAdSize(width: Int, height: Int) {
        // not using
    }

    override fun getNativeAdView(): View? {
        return null
    }

    override fun play() {
        // not using
    }

    override fun isCheckParams(adNetworkSettings: Bundle?): Boolean {
        // Checking the settings is handed to AdNetworkSetting under the FIVE network entry.
        return AdNetworkSetting.isCheckParams(adNetworkSettings, AdfurikunAdNetwork.AdNetwork.FIVE)
    }

}
