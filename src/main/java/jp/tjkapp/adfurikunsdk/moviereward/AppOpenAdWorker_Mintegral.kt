/*
 * Connects the base app open ad worker to a Mintegral splash handler. initWorker checks the app
 * and unit keys from mOptions, starts the SDK, and builds a handler that reports load results
 * through MintegralLoadListener. load asks the handler to preload, and isPrepared asks it whether
 * it is ready. play passes this worker to AdfurikunAppOpenAdActivity through its static sAdWorker
 * field and then starts that activity. onAdClose reports play finish unless playing was marked
 * failed, then reports close; destroy releases the handler, so initWorker must run again before
 * another load can work.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.mbridge.msdk.out.MBSplashHandler
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.SDKInitStatusListener
import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.AdfurikunEventTracker

class AppOpenAdWorker_Mintegral(adNetworkKey: String) : AppOpenAdWorker() {

    override val adNetworkKey: String = adNetworkKey
    override val adNetworkName: String = "Mintegral"

    /**
     * Set only when initWorker gets a non-null configuration map; while it is null, load does
     * nothing and isPrepared returns false.
     */
    internal var mbSplashHandler: MBSplashHandler? = null
    /**
     * Created once and reused for each handler that initWorker builds; destroy clears it.
     */
    private var loadListener: MintegralLoadListener? = null

    override fun isCheckParams(options: Bundle?): Boolean {
        return AdNetworkSetting.isCheckParams(options, AdfurikunAdNetwork.AdNetwork.MINTEGRAL)
    }

    override fun isProvideTestMode(): Boolean = false

    override fun initWorker() {
        LogUtil.d("adfurikun", "${logPrefix()}: init")

        // Without an app context, no state is saved and no handler is built, so the worker stays
        // unprepared.
        val context = AdfurikunSdk.getAppContext() ?: return
        val options = mOptions
        // orEmpty lets a missing key and a blank value fail the same isBlank check below.
        val appKey = options?.getString("app_key").orEmpty()
        val appId = options?.getString("app_id").orEmpty()
        if (appKey.isBlank() || appId.isBlank()) {
            val msg = "${logPrefix()}: init is failed. app_key is empty or app_id is empty"
            LogUtil.d("adfurikun", msg)
            AdfurikunEventTracker.sendSevereError(null, msg, mGetInfo)
            return
        }

        val placementId = options?.getString("placement_id").orEmpty()
        val unitId = options?.getString("unit_id").orEmpty()
        if (placementId.isBlank() || unitId.isBlank()) {
            val msg = "${logPrefix()}: init is failed. placement_id is empty or unit_id is empty"
            LogUtil.d("adfurikun", msg)
            AdfurikunEventTracker.sendSevereError(null, msg, mGetInfo)
            return
        }

        // Set to INITIALIZING only after both key checks pass; either init callback sets it back
        // to NOTHING.
        FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.INITIALIZING)

        val sdk = MBridgeSDKFactory.getMBridgeSDK()
        // A null map skips both SDK init and handler creation, but the version below is still
        // recorded.
        val sdkMap = sdk.getMBConfigurationMap(appId, appKey)
        if (sdkMap != null) {
            AdNetworkSetting.setMintegral(context, sdk)
            sdk.init(sdkMap, context, object : SDKInitStatusListener {
                override fun onInitSuccess() {
                    // Only the success callback marks the SDK initialized; on failure,
                    // mIsSdkInitialized keeps its previous value.
                    mIsSdkInitialized = true
                    FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)
                    LogUtil.d("adfurikun", "${logPrefix()}: SDKInitStatusListener.onInitSuccess")
                }

                override fun onInitFail(msg: String?) {
                    FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)
                    LogUtil.d("adfurikun", "${logPrefix()}: SDKInitStatusListener.onInitFail message: $msg")
                }
            })

            // The handler is built right after init is requested, without waiting for either init
            // callback.
            mbSplashHandler = MBSplashHandler(placementId, unitId).also { handler ->
                handler.setOrientation(1)
                if (loadListener == null) loadListener = MintegralLoadListener(this@AppOpenAdWorker_Mintegral)
                handler.setSplashLoadListener(loadListener)

                // Any exception while resolving or sizing the logo is swallowed; the handler is
                // kept, just without a logo view.
                try {
                    mAppLogoIcon?.let { logoId ->
                        val drawable = ContextCompat.getDrawable(context, logoId)
                        val logoWidth = drawable?.intrinsicWidth ?: 0
                        val logoHeight = drawable?.intrinsicHeight ?: 0
                        // Fall back to a 48dp square when the logo has no usable size
                        var width = logoWidth
                        var height = logoHeight
                        // Both sides are replaced if either one is unusable, so a logo that
                        // reports 120 wide and 0 high becomes a square of convertDpToPx(48) on
                        // each side.
                        if (logoWidth <= 0 || logoHeight <= 0) {
                            height = Util.convertDpToPx(context, 48)
                            width = height
                        }

                        val iconView = ImageView(context)
                        iconView.setImageResource(logoId)
                        handler.setLogoView(iconView, width, height)
                    }
                } catch (_: Exception) {
                }
            }
        }
        mSdkVersion = "MAL_17.0.61"

        LogUtil.d("adfurikun", "${logPrefix()}: >>>>>> sdk_version:$mSdkVersion")
    }

    override fun isPrepared(): Boolean {
        // A missing handler counts as not prepared.
        val isPrepared = mbSplashHandler?.isReady ?: false
        LogUtil.d("adfurikun", "${logPrefix()}: try isPrepared: $isPrepared")
        return isPrepared
    }

    override fun load() {
        // super.load runs only when a handler exists, so the base load bookkeeping is skipped if
        // initWorker built none.
        mbSplashHandler?.also { handler ->
            super.load()
            handler.preLoad()
        }
    }

    override fun play() {
        // super.play runs even when there is no current activity; in that case nothing is shown
        // and mIsPlaying is left as it was.
        super.play()

        val activity = AdfurikunSdk.currentActivity
        if (activity != null) {
            // Cleared before each show, so onAdClose reports play finish unless mIsFailedPlaying
            // is set again during this show.
            mIsFailedPlaying = false
            mIsPlaying = true
            // The activity takes its worker from this static field, so the field must be set
            // before startActivity.
            AdfurikunAppOpenAdActivity.sAdWorker = this
            activity.startActivity(Intent(activity, AdfurikunAppOpenAdActivity::class.java))
        }
    }

    override fun destroy() {
        super.destroy()

        mbSplashHandler?.onDestroy()
        mbSplashHandler = null
        loadListener = null
    }

    /**
     * Play finish is reported before close, and only if the show was not marked failed.
     */
    fun onAdClose() {
        if (!mIsFailedPlaying) {
            notifyPlayFinish()
        }

        notifyAdClose()
    }
}
