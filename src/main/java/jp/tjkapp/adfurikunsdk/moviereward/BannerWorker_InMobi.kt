/*
 * Connects the InMobi SDK to the shared BannerWorker flow. initWorker checks account_id and
 * placement_id, stores the placement id as a Long and starts the SDK's asynchronous init; the init
 * callback decides whether mIsSdkInitialized becomes true. requestAd builds a fresh InMobiBanner
 * each time and attaches one shared InMobiBannerAdEventListener. That listener reports load
 * results back to this worker and sets isAdLoaded, which isPrepared returns. play requires a
 * banner to exist, and destroy clears the banner, the listener and the loaded flag.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import android.view.View

import com.inmobi.ads.InMobiBanner
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener

/**
 * InMobi SDK用のBannerWorker
 *
 * @property adNetworkKey
 * @property placementId
 */
class BannerWorker_InMobi(override val adNetworkKey: String): BannerWorker() {

    override val adNetworkName = "InMobi"
    override val nativeAdView: View?
        get() = banner

    override fun isProvideTestMode() = false

    private var banner : InMobiBanner? = null
    private var bannerAdEventListener: InMobiBannerAdEventListener? = null
    /**
     * Read by InMobiBannerAdEventListener to build ad info. It stays 0 until initWorker succeeds.
     */
    var placementId: Long = 0

    /**
     * Set to true only by the listener after a load succeeds; cleared at each request and on
     * destroy.
     */
    var isAdLoaded: Boolean = false

    override fun isCheckParams(options: Bundle?): Boolean =
        AdNetworkSetting.isCheckParams(options, AdfurikunAdNetwork.AdNetwork.INMOBI)

    override fun isPrepared(): Boolean {
        val ret = isAdLoaded
        LogUtil.d("adfurikun", "${logPrefix()}: try isPrepared: $ret")
        return ret
    }

    /**
     * Ready only when the init callback succeeded and the SDK also reports itself initialized.
     */
    override fun isSdkReady() = mIsSdkInitialized && InMobiSdk.isSDKInitialized()

    override fun initWorker() {
        AdfurikunSdk.getAppContext()?.let { context ->
            val placementId = options?.getString(
                "placement_id"
            )
            val accountId = options?.getString("account_id")

            // A missing or blank value for either key reports an init failure and stops before any
            // SDK call.
            if(accountId.isNullOrBlank() || placementId.isNullOrBlank()) {
                val msg = "${logPrefix()}: init is failed. account_id or placement_id is empty"
                LogUtil.d("adfurikun", msg)
                notifyInitFailed(msg)
                return@let
            }

            FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.INITIALIZING)
            // The placement id must be decimal digits, because toLong throws NumberFormatException
            // on any other text.
            this.placementId = placementId?.toLong() ?: 0

            InMobiSdk.init(context, accountId, null, object: SdkInitializationListener {
                override fun onInitializationComplete(error: Error?) {
                    // On either outcome the saved state goes back to NOTHING, but only success
                    // sets mIsSdkInitialized.
                    if (error != null) {
                        LogUtil.e("adfurikun", "InMobi Init failed -" + error.message)
                    } else {
                        LogUtil.e("adfurikun", "InMobi Init Successful")
                        mIsSdkInitialized = true
                    }

                    // アドネットワークが初期化したことをステータス保存
                    FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)
                }
            })

            // Runs right after init is called, without waiting for the callback above.
            AdNetworkSetting.setInMobi(mIsTestMode)
            mSdkVersion = InMobiSdk.getVersion()
            LogUtil.d("adfurikun", "${logPrefix()}: >>>>>> sdk_version:$mSdkVersion")
        }
    }

    override fun requestAd() {
        AdfurikunSdk.getAppContext()?.let { context ->
            super.requestAd()
            // Cleared first, so isPrepared stays false while the new load is pending.
            isAdLoaded = false

            // A new banner replaces the field on each request. The listener is created once and
            // reused across banners.
            banner = InMobiBanner(context, placementId).apply {
                if(bannerAdEventListener == null)
                    bannerAdEventListener = InMobiBannerAdEventListener(this@BannerWorker_InMobi)
                setListener(bannerAdEventListener!!)
                // Rectangles are sized 300 by 250, and all other slots 320 by 50.
                if(isRectangle()) {
                    setBannerSize(300, 250)
                } else {
                    setBannerSize(320, 50)
                }
                setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF)
                load()
            }
        }
    }

    override fun play() {
        if (banner == null) {
            // 動画が再生中
            notifyMovieFailed(AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.ALREADY_PLAYING))
        } else {
            // The mIsPlaying guard starts the viewable checker only once per worker.
            if (!mIsPlaying) {
                mIsPlaying = true
                super.createViewableChecker()
            }
        }
    }

    override fun destroy() {
        super.destroy()
        banner?.destroy()
        banner = null
        bannerAdEventListener = null
        isAdLoaded = false
    }
}
