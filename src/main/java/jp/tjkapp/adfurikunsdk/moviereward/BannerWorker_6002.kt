/*
 * Wraps the AdColony SDK as a banner or medium-rectangle worker. initWorker configures AdColony
 * with app_id and either every zone in all_zones or the single zone_id, and keeps zone_id for
 * later. preload then requests an ad view for that zone through a listener that is built once and
 * reused. A fill stores the view in adView and reports banner or rectangle info; a no-fill clears
 * the loading flag and reports failure. isPrepared, getNativeAdView and play all depend on adView,
 * and destroy releases it so the worker reads as unprepared again.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import android.view.View
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.adcolony.sdk.AdColonyAppOptions
import com.adcolony.sdk.AdColonyZone

open class BannerWorker_6002 : BannerWorker() {

    companion object {

        internal val AD_NETWORK_KEY = "6002"
    }

    override fun getAdNetworkKey(): String {
        return AD_NETWORK_KEY
    }

    override fun getAdNetworkName(): String {
        return "AdColony"
    }

    /**
     * Set by onRequestFilled; non-null means a banner is ready to show.
     */
    private var adView: AdColonyAdView? = null

    /**
     * Read from zone_id even when all_zones did the configuring, and preload refuses to run while
     * it is null or blank.
     */
    private var zoneId: String? = null

    private var adListener: AdColonyAdViewListener? = null

    /**
     * Builds the listener on first call so every preload passes the same instance; its callbacks
     * change mIsLoading and adView and send the load notifications.
     */
    fun getAdListener(): AdColonyAdViewListener {
        if (adListener == null) {
            adListener = object : AdColonyAdViewListener() {
                override fun onClicked(ad: AdColonyAdView?) {
                    super.onClicked(ad)
                    LogUtil.debug("adfurikun", "${logPrefix()}: onClicked")
                    notifyClick()
                }

                override fun onClosed(ad: AdColonyAdView?) {
                    super.onClosed(ad)
                    LogUtil.debug("adfurikun", "${logPrefix()}: onClosed")
                }

                override fun onLeftApplication(ad: AdColonyAdView?) {
                    super.onLeftApplication(ad)
                    LogUtil.debug("adfurikun", "${logPrefix()}: onLeftApplication")
                }

                override fun onOpened(ad: AdColonyAdView?) {
                    super.onOpened(ad)
                    LogUtil.debug("adfurikun", "${logPrefix()}: onOpened")
                }

                override fun onRequestFilled(view: AdColonyAdView) {
                    LogUtil.debug("adfurikun", "${logPrefix()}: onRequestFilled")
                    // Clearing the loading flag lets the next preload past its already-loading
                    // guard.
                    mIsLoading = false
                    adView = view
                    val worker = this@BannerWorker_6002

                    var info: AdfurikunNativeAdInfo
                    // Uses the same rectangle test preload used to pick the ad size, so a
                    // MEDIUM_RECTANGLE request is reported as rectangle info.
                    if (worker.isRectangle()) {
                        info = AdfurikunRectangleAdInfo(worker, worker.adNetworkKey, view.zoneId)
                    } else {
                        info = AdfurikunBannerAdInfo(worker, worker.adNetworkKey, view.zoneId)
                    }
                    worker.notifyLoadSuccess(info)
                }

                override fun onRequestNotFilled(zone: AdColonyZone?) {
                    super.onRequestNotFilled(zone)
                    LogUtil.debug("adfurikun", "${logPrefix()}: onRequestNotFilled")
                    mIsLoading = false
                    val worker = this@BannerWorker_6002
                    // No fill is reported twice, through sendLoadFail and to the load-failure
                    // listener, both with the message no fill.
                    worker.sendLoadFail(worker.adNetworkKey, errorMessage = "no fill")
                    worker.notifyLoadFail(AdNetworkError(worker.adNetworkKey, errorMessage = "no fill"))
                }
            }
        }
        return adListener ?: throw NullPointerException("null cannot be cast to non-null type com.adcolony.sdk.AdColonyAdViewListener")
    }

    override fun initWorker() {
        LogUtil.debug("adfurikun", "${logPrefix()}: init")
        // With no activity, nothing is configured and no failure is reported.
        mActivity?.let { activity ->
            val appID = mOptions?.getString("app_id")
            if (appID != null) {
                val adColonyAppOptions = AdColonyAppOptions()

                // すべてのゾーンIDを渡してconfigure
                var isConfiguraed = false
                // A non-empty all_zones array takes precedence; an empty array falls through to
                // the single-zone path.
                mOptions?.getStringArray("all_zones")?.let {
                    if (it.isNotEmpty()) {
                        AdColony.configure(activity, adColonyAppOptions, appID, *it)
                        isConfiguraed = true
                    }
                }

                // 1つIDを渡してconfigure.
                zoneId = mOptions?.getString("zone_id")
                // Tried only when all_zones did not configure. For example, an empty all_zones and
                // a blank zone_id leave isConfiguraed false, so init fails below.
                if (!isConfiguraed) {
                    zoneId?.run {
                        if (!this.isBlank()) {
                            isConfiguraed = true
                            AdColony.configure(activity, adColonyAppOptions, appID, this)
                        }
                    }
                }

                val version = AdColony.getSDKVersion()
                mSdkVersion = version
                LogUtil.debug("adfurikun", "${logPrefix()}: >>>>>> sdk_version:" + mSdkVersion)
                if (!isConfiguraed) {
                    val message = "${logPrefix()}: init is failed. zone_id & all_zones is empty"
                    LogUtil.debug_e("adfurikun", message)
                    notifyInitFail(message)
                }
            } else {
                val message = "${logPrefix()}: init is failed. app_id is empty"
                LogUtil.debug_e("adfurikun", message)
                notifyInitFail(message)
            }
        }
    }

    override fun isPrepared(): Boolean {
        val isPrepared = adView != null
        LogUtil.debug("adfurikun", "${logPrefix()}: try isPrepared: $isPrepared")
        return isPrepared
    }

    override fun getNativeAdView(): View? {
        return adView
    }

    override fun play() {
        val view = adView
        if (view != null) {
            // Repeated play calls while already playing do nothing, so no extra viewable checkers
            // are created.
            if (!mIsPlaying) {
                mIsPlaying = true
                createViewableChecker()
            }
        } else {
            // Called before a filled request, play reports a playback failure instead.
            notifyMovieFailed(AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.PLAYER_ITEM_PLAY_FAILURE))
        }
    }

    override fun preload() {

        // Prevents overlapping requests; the listener clears mIsLoading on fill or no fill.
        if (mIsLoading) {
            LogUtil.debug("adfurikun", "${logPrefix()}: preload - already loading... skip")
            return
        }

        // ゾーンIDが無い場合は読み込めない
        if (zoneId.isNullOrBlank()) {
            LogUtil.debug("adfurikun", "${logPrefix()}: preload - zone_id is null. can not init")
            return
        }

        super.preload()

        mIsLoading = true
        val adSize = if (isRectangle()) AdColonyAdSize.MEDIUM_RECTANGLE else AdColonyAdSize.BANNER
        AdColony.requestAdView(zoneId, getAdListener(), adSize)

    }

    override fun destroy() {
        super.destroy()

        // The base destroy runs first; then the AdColony view is destroyed and dropped, so
        // isPrepared returns false.
        adView?.destroy()
        adView = null
    }

    override fun isCheckParams(options: Bundle?): Boolean {
        try {
            options?.let {
                val appId = it.getString("app_id")
                val zoneId = it.getString("zone_id")
                // Both app_id and zone_id must pass, so options carrying only all_zones are
                // rejected here even though initWorker could configure from them.
                return isAdNetworkParamsValid(appId) && isAdNetworkParamsValid(zoneId)
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * テストモードの利用可否
     * @return true：可能/false：不可
     */
    override fun isProvideTestMode(): Boolean {
        return false
    }
}
