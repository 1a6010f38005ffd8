/*
 * Connects one Vungle placement to the worker base class, for rewarded or interstitial ads.
 * initWorker reads the application and placement ids from mOptions, starts the Vungle SDK if it is
 * not running yet, and records the network state. preload then builds the ad with a
 * VungleRewardedAdListener, and play shows it once canPlayAd reports true. placementId and
 * fullscreenAd are shared with the listener, which checks placementId against each callback's ad,
 * so initWorker must run before preload.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.InitializationListener
import com.vungle.ads.InterstitialAd
import com.vungle.ads.RewardedAd
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError

/**
 * Vungle のリワード広告・インタースティシャル広告を扱うワーカー。
 */
open class AdNetworkWorker_Vungle(private val adNetworkKey: String) : AdNetworkWorker() {

    /**
     * Set by initWorker from "placement_reference_id"; the listener ignores every callback whose
     * ad has a different placement.
     */
    var placementId: String? = null
    /**
     * Replaced by each preload; isPrepared and play only query the most recent instance.
     */
    var fullscreenAd: BaseFullscreenAd? = null

    override fun initWorker() {
        LogUtil.d("adfurikun", "${logPrefix()} : Vungle init")

        // Without an app context the method returns without calling notifyInitFailed.
        val appContext = AdfurikunSdk.getAppContext() ?: return
        val appId = mOptions?.getString("application_id") ?: run {
            val msg = "${logPrefix()}: init is failed. application_id is empty"
            LogUtil.d("adfurikun", msg)
            notifyInitFailed(msg)
            return
        }
        placementId = mOptions?.getString("placement_reference_id")
        if (placementId.isNullOrBlank()) {
            val msg = "${logPrefix()}: init is failed. placement_id is empty"
            LogUtil.d("adfurikun", msg)
            notifyInitFailed(msg)
            return
        }

        // The state stays INITIALIZING until either init callback or the already-initialized
        // branch sets it back to NOTHING.
        FileUtil.saveAdnwState(mAppId, getAdNetworkKey(), FileUtil.AdnwState.INITIALIZING)
        AdNetworkSetting.setVungle()

        // mIsSdkInitialized becomes true only in onSuccess or when Vungle is already running;
        // onError leaves it unchanged.
        if (!VungleAds.isInitialized()) {
            VungleAds.init(appContext, appId, object : InitializationListener {
                override fun onSuccess() {
                    mIsSdkInitialized = true
                    FileUtil.saveAdnwState(mAppId, getAdNetworkKey(), FileUtil.AdnwState.NOTHING)
                    LogUtil.d("adfurikun", "${logPrefix()}: InitializationListener.onSuccess")
                }

                override fun onError(vungleError: VungleError) {
                    FileUtil.saveAdnwState(mAppId, getAdNetworkKey(), FileUtil.AdnwState.NOTHING)
                    LogUtil.e("adfurikun", "${logPrefix()}: InitializationListener.onError, reason: ${vungleError.localizedMessage}")
                }
            })
        } else {
            FileUtil.saveAdnwState(mAppId, getAdNetworkKey(), FileUtil.AdnwState.NOTHING)
            mIsSdkInitialized = true
        }

        // Read right after init is requested, without waiting for the listener.
        mSdkVersion = VungleAds.getSdkVersion()
        LogUtil.d("adfurikun", "${logPrefix()}: >>>>>> sdk_version:$mSdkVersion")
    }

    final override fun isSdkInitialized(): Boolean {
        // Both checks are needed, because the flag stays true even if Vungle later reports that it
        // is not initialized.
        return mIsSdkInitialized && VungleAds.isInitialized()
    }

    final override fun preload() {
        super.preload()
        val appContext = AdfurikunSdk.getAppContext() ?: return
        // isInterstitial picks the ad type, and both types share the same listener class.
        val ad = if (isInterstitial()) {
            InterstitialAd(appContext, placementId ?: "")
        } else {
            RewardedAd(appContext, placementId ?: "")
        }
        // The listener is attached before load so that load callbacks reach it.
        ad.adListener = VungleRewardedAdListener(this)
        ad.load()
        fullscreenAd = ad
    }

    override fun getAdNetworkKey(): String = adNetworkKey

    override fun getAdNetworkName(): String = "Vungle"

    override fun isCheckParams(options: Bundle?): Boolean {
        return AdNetworkSetting.isCheckParams(options, AdfurikunAdNetwork.AdNetwork.VUNGLE)
    }

    override fun isPrepared(): Boolean {
        val prepared = placementId != null &&
            VungleAds.isInitialized() &&
            (fullscreenAd?.canPlayAd() == true)
        LogUtil.d("adfurikun", "${logPrefix()}: try isPrepared: $prepared")
        return prepared
    }

    override fun isProvideTestMode(): Boolean = false

    override fun play() {
        super.play()
        // Without a placement, play returns before mIsPlaying is set; with one, mIsPlaying is set
        // even when canPlayAd is false and nothing is shown.
        if (placementId == null) return
        mIsPlaying = true
        if (fullscreenAd?.canPlayAd() == true) {
            fullscreenAd?.play()
        }
    }
}
