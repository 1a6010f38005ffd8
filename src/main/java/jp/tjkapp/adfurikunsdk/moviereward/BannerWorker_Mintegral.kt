/*
 * Adapts a Mintegral banner view to the BannerWorker contract. initWorker validates the keys and
 * starts the Mintegral SDK when a configuration map is available. It also builds one MBBannerView
 * sized for rectangle or banner with a listener attached, and load then only asks that view for an
 * ad. The nested listener turns Mintegral callbacks into worker notifications and records the
 * loaded ad info, which together with the view decides isPrepared. destroy releases the view and
 * clears all three fields, so initWorker must run again before another load does anything.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.SDKInitStatusListener

internal class BannerWorker_Mintegral(override val adNetworkKey: String): BannerWorker() {
    private var bannerView: MBBannerView? = null
    /**
     * Set only by the listener's load success and cleared in destroy.
     */
    private var loadedAdInfo: AdfurikunNativeAdInfo? = null

    /**
     * Created once per worker and reused by each banner view that initWorker builds.
     */
    private var bannerListener: BannerListener? = null

    /**
     * Holds a strong reference to its worker and writes the worker's loadedAdInfo directly.
     */
    class BannerListener(private val worker: BannerWorker_Mintegral) : BannerAdListener {
        override fun onLoadSuccessed(mBridgeIds: MBridgeIds?) {
            LogUtil.d("adfurikun", "${worker.adNetworkTag}: BannerAdListener.onLoadSuccessed " +
                    "placementId: ${mBridgeIds?.placementId}, unitId: ${mBridgeIds?.unitId}")
            // A success with null ids notifies nothing and leaves loadedAdInfo unchanged.
            mBridgeIds?.let {
                val adnwInfo = if (worker.isRectangle()) {
                    // The placement id, not the unit id, is stored in the ad info.
                    AdfurikunRectangleAdInfo(worker, worker.adNetworkKey, it.placementId)
                } else {
                    AdfurikunBannerAdInfo(worker, worker.adNetworkKey, it.placementId)
                }
                worker.loadedAdInfo = adnwInfo
                worker.notifyLoadSuccess(adnwInfo)
            }
        }

        override fun onLoadFailed(mBridgeIds: MBridgeIds?, message: String?) {
            LogUtil.d("adfurikun", "${worker.adNetworkTag}: BannerAdListener.onLoadFailed " +
                    "placementId: ${mBridgeIds?.placementId}, unitId: ${mBridgeIds?.unitId}, message: $message")
            // No error code is available here, so null is passed as the code and only the message
            // is forwarded.
            worker.sendLoadFail(worker.adNetworkKey, errorMessage = message)
            worker.notifyLoadFail(AdNetworkError(worker.adNetworkKey, null, message))
        }

        override fun onClick(mBridgeIds: MBridgeIds?) {
            LogUtil.d("adfurikun", "${worker.adNetworkTag}: BannerAdListener.onClick " +
                    "placementId: ${mBridgeIds?.placementId}, unitId: ${mBridgeIds?.unitId}")
            worker.notifyClick()
        }

        override fun onLeaveApp(mBridgeIds: MBridgeIds?) {
            LogUtil.d("adfurikun", "${worker.adNetworkTag}: BannerAdListener.onLeaveApp " +
                    "placementId: ${mBridgeIds?.placementId}, unitId: ${mBridgeIds?.unitId}")
        }

        override fun showFullScreen(mBridgeIds: MBridgeIds?) {
            LogUtil.d("adfurikun", "${worker.adNetworkTag}: BannerAdListener.showFullScreen " +
                    "placementId: ${mBridgeIds?.placementId}, unitId: ${mBridgeIds?.unitId}")
        }

        override fun closeFullScreen(mBridgeIds: MBridgeIds?) {
            LogUtil.d("adfurikun", "${worker.adNetworkTag}: BannerAdListener.closeFullScreen " +
                    "placementId: ${mBridgeIds?.placementId}, unitId: ${mBridgeIds?.unitId}")
        }

        override fun onCloseBanner(mBridgeIds: MBridgeIds?) {
            LogUtil.d("adfurikun", "${worker.adNetworkTag}: BannerAdListener.onCloseBanner " +
                    "placementId: ${mBridgeIds?.placementId}, unitId: ${mBridgeIds?.unitId}")

        }

        override fun onLogImpression(mBridgeIds: MBridgeIds?) {
            LogUtil.d("adfurikun", "${worker.adNetworkTag}: BannerAdListener.onLogImpression " +
                    "placementId: ${mBridgeIds?.placementId}, unitId: ${mBridgeIds?.unitId}")
        }
    }

    override fun isPrepared(): Boolean {
        // Ready only after initWorker built the view and a load success recorded ad info.
        val ret = bannerView != null && loadedAdInfo != null
        LogUtil.d("adfurikun", "${adNetworkTag}: try isPrepared: $ret")
        return ret
    }

    override fun initWorker() {
        LogUtil.d("adfurikun", "${adNetworkTag}: init")

        // Uses the application context, not an activity, so init does not depend on a foreground
        // activity.
        val context = AdfurikunSdk.getAppContext()
        if (null == context) {
            return
        }
        val adnwParams = mOptions
        // Missing keys become empty strings, so absent and blank values fail the same check.
        val appKey = adnwParams?.getString("app_key") ?: ""
        val appId = adnwParams?.getString("app_id") ?: ""
        if (appKey.isBlank() || appId.isBlank()) {
            val msg = "${adNetworkTag}: init is failed. app_key is empty or app_id is empty"
            LogUtil.d("adfurikun", msg)
            notifyInitFailed(msg)
            return
        }

        val placementId = adnwParams?.getString("placement_id") ?: ""
        val unitId = adnwParams?.getString("unit_id") ?: ""
        if (placementId.isBlank() || unitId.isBlank()) {
            val msg = "${adNetworkTag}: init is failed. placement_id is empty or unit_id is empty"
            LogUtil.d("adfurikun", msg)
            notifyInitFailed(msg)
            return
        }

        FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.INITIALIZING)

        val sdk = MBridgeSDKFactory.getMBridgeSDK()
        val map = sdk.getMBConfigurationMap(appId, appKey)
        // When no configuration map is returned the SDK init call is skipped, but the banner view
        // below is still created.
        if (null != map) {
            AdNetworkSetting.setMintegral(context, sdk)

            val sdkInitStatusListener = object : SDKInitStatusListener {
                override fun onInitSuccess() {
                    mIsSdkInitialized = true
                    FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)
                    LogUtil.d("adfurikun", "${adNetworkTag}: SDKInitStatusListener.onInitSuccess")
                }

                override fun onInitFail(errorMsg: String?) {
                    FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)
                    LogUtil.d("adfurikun", "${adNetworkTag}: SDKInitStatusListener.onInitFail message: $errorMsg")
                }
            }
            sdk.init(map, context, sdkInitStatusListener)
        }

        val mBannerView = MBBannerView(context)
        // banner type differs between rectangle and banner layouts
        val size = BannerSize(if (isRectangle()) 2 else 4, 0, 0)
        mBannerView.init(size, placementId, unitId)

        if (null == bannerListener) {
            bannerListener = BannerListener(this)
        }
        mBannerView.setBannerAdListener(bannerListener)

        // Fixed dp sizes, 300 by 250 for rectangle and 320 by 50 for banner, converted to pixels
        // by Util.convertDpToPx.
        val params = ViewGroup.LayoutParams(
            Util.convertDpToPx(context, if (isRectangle()) 300 else 320),
            Util.convertDpToPx(context, if (isRectangle()) 250 else 50)
        )
        mBannerView.layoutParams = params

        bannerView = mBannerView

        mSdkVersion = "MAL_17.0.61"
        LogUtil.d("adfurikun", "${adNetworkTag}: >>>>>> sdk_version:$mSdkVersion")
    }

    override fun load() {
        // Inside run the receiver is the banner view, so super.load() runs the base worker's load
        // while the bare load() resolves to MBBannerView.load and requests the ad.
        bannerView?.run {
            super.load()

            load()
        } ?: run {
            // Reached when initWorker stopped before building the view or destroy has cleared it.
            LogUtil.d("adfurikun", "$adNetworkTag: preload - zone_id is null. can not init")
        }
    }

    override fun play() {
        // Only the view's existence is checked here, not whether an ad has loaded.
        if (bannerView == null) {
            notifyMovieFailed(AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.ALREADY_PLAYING))
            return
        }
        if (!mIsViewableCheckStarted) {
            mIsViewableCheckStarted = true

            createViewableChecker()
        }
    }

    override fun destroy() {
        super.destroy()

        // After release the view is dropped, so a later load only logs until initWorker builds a
        // new one.
        bannerView?.release()
        bannerView = null

        loadedAdInfo = null

        bannerListener = null
    }

    override fun isProvideTestMode(): Boolean {
        return false
    }

    override fun getNativeAdView(): View? {
        return bannerView
    }

    override fun isCheckParams(options: Bundle?): Boolean {
        return AdNetworkSetting.isCheckParams(options, AdfurikunAdNetwork.AdNetwork.MINTEGRAL)
    }

    override fun getAdNetworkName(): String {
        return "Mintegral"
    }
}
