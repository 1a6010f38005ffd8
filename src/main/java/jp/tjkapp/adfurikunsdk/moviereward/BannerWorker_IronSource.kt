/*
 * Adapts a demand-only IronSource banner to the BannerWorker contract. initWorker starts the
 * IronSource SDK from the current activity. load builds a fresh banner layout, attaches a listener
 * and asks IronSource to fill it. play only starts viewability checking once a load has succeeded.
 * The banner layout lives in a companion-object weak reference shared by every instance of this
 * worker, so each load replaces whatever banner another instance held, and a companion counter
 * lets destroy tell whether this worker was the most recently initialized one before it tears that
 * shared banner down.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import android.view.View
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.ironsourceads.IronSourceAds
import java.lang.ref.WeakReference

internal class BannerWorker_IronSource(override val adNetworkKey: String): BannerWorker() {
    private var instanceId: String? = null
    private var isLoaded = false
    /**
     * Snapshot of initCounter taken in this worker's initWorker call, which destroy compares with
     * the current counter; it stays 0 if init returned before the counter step.
     */
    private var initId = 0L
    companion object {
        /**
         * Incremented by every initWorker that gets past the activity and app_key checks, and
         * shared by all instances. Example: worker A inits (counter 1, A.initId 1), then B inits
         * (counter 2), so A.destroy sees 2 != 1 and leaves the shared banner alone.
         */
        var initCounter = 0L
        /**
         * Held weakly, so once nothing else holds the layout it can be collected, and isPrepared
         * and getNativeAdView then see null.
         */
        var bannerRef = WeakReference<ISDemandOnlyBannerLayout?>(null)
    }

    override fun isPrepared(): Boolean {
        // True only when the shared banner is still reachable and this worker's listener has seen
        // a matching load success.
        val ret = bannerRef.get() != null && isLoaded
        LogUtil.d("adfurikun", "${adNetworkTag}: try isPrepared: $ret")
        return ret
    }

    override fun initWorker() {
        LogUtil.d("adfurikun", "${adNetworkTag}: init")

        val activity = AdfurikunSdk.getCurrentActivity()
        // Without an activity, init stops without notifying failure or changing the stored state.
        if (null == activity) {
            return
        }
        val adnwParams = mOptions
        val appKey = adnwParams?.getString("app_key")
        if (appKey == null) {
            val msg = "${adNetworkTag}: init is failed. app_key is empty"
            LogUtil.e("adfurikun", msg)
            notifyInitFailed(msg)
            return
        }
        FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.INITIALIZING)

        initCounter++
        initId = initCounter

        // May be null, in which case every listener callback ignores its event because the id
        // check rejects null or blank ids.
        instanceId = mOptions?.getString("instance_id")

        AdNetworkSetting.setIronSource()
        val initRequest = InitRequest.Builder(appKey)
            .withLegacyAdFormats(listOf(
                IronSourceAds.AdFormat.REWARDED,
                IronSourceAds.AdFormat.INTERSTITIAL,
                IronSourceAds.AdFormat.BANNER
            ))
            .build()
        IronSourceAds.init(
            activity,
            initRequest,
            object : InitListener {
                override fun onInitSuccess() {
                    // Only success marks the SDK initialized, while both outcomes move the stored
                    // state from INITIALIZING back to NOTHING.
                    mIsSdkInitialized = true
                    FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)
                    LogUtil.d("adfurikun", "${adNetworkTag}: LevelPlayInitListener.onInitSuccess")
                }

                override fun onInitFailed(error: IronSourceError) {
                    FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)
                    LogUtil.d("adfurikun", "${adNetworkTag}: LevelPlayInitListener.fail onInitFailed: ${error.errorCode}, message: ${error.errorMessage}")
                }
            }
        )

        // Read right after the init call, without waiting for the init callback.
        mSdkVersion = IronSourceAds.getSdkVersion()
        LogUtil.d("adfurikun", "${adNetworkTag}: >>>>>> sdk_version:$mSdkVersion")
    }

    override fun load() {
        val activity = AdfurikunSdk.getCurrentActivity()
        if (null == activity) {
            return
        }

        super.load()

        mIsLoading = true
        // Cleared before the new request so isPrepared and play report not ready until
        // onBannerAdLoaded fires.
        isLoaded = false

        // 前回のbannerViewを解放
        IronSource.destroyISDemandOnlyBanner(instanceId)
        // The previous banner for this instance id is destroyed and the shared reference cleared
        // before a new layout is created, so the shared reference never points at a stale layout
        // during the new load.
        bannerRef = WeakReference(null)

        // ISBannerSizeを動的に決定
        val isBannerSize = if (isRectangle()) { ISBannerSize.RECTANGLE } else { ISBannerSize.BANNER }

        // The layout is created with the current activity, so each load binds to whichever
        // activity is in front at that moment.
        val newBanner = IronSource.createBannerForDemandOnly(activity, isBannerSize)
        newBanner.bannerDemandOnlyListener = object : ISDemandOnlyBannerListener {
            override fun onBannerAdLoaded(instanceId: String?) {
                val localInstanceId = this@BannerWorker_IronSource.instanceId
                // Events are accepted only when this worker has a non-blank instance id equal to
                // the reported one, so events for other demand-only instances are dropped; the
                // same check guards every callback below.
                if (localInstanceId.isNullOrBlank()) {
                    return
                } else if (instanceId != localInstanceId) {
                    return
                }
                LogUtil.d("adfurikun", "${adNetworkTag}: ISDemandOnlyBannerListener.onBannerAdLoaded instanceId: $instanceId")
                isLoaded = true
                // The ad info carries this worker's instance id and is rectangle or banner shaped
                // according to isRectangle.
                notifyLoadSuccess(if (isRectangle()) {
                    AdfurikunRectangleAdInfo(this@BannerWorker_IronSource, adNetworkKey, this@BannerWorker_IronSource.instanceId)
                } else {
                    AdfurikunBannerAdInfo(this@BannerWorker_IronSource, adNetworkKey, this@BannerWorker_IronSource.instanceId)
                })
            }

            override fun onBannerAdLoadFailed(instanceId: String?, error: IronSourceError?) {
                val localInstanceId = this@BannerWorker_IronSource.instanceId
                if (localInstanceId.isNullOrBlank()) {
                    return
                } else if (instanceId != localInstanceId) {
                    return
                }
                LogUtil.d("adfurikun", "${adNetworkTag}: ISDemandOnlyBannerListener.onBannerAdLoadFailed instanceId: $instanceId, errorCode: ${error?.errorCode}, errorMessage: ${error?.errorMessage}")
                // A null error is reported as code 0 with an empty message, both to the load-error
                // report and to the failure notification.
                sendLoadError(adNetworkKey, error?.errorCode ?: 0, error?.errorMessage ?: "")
                notifyLoadFail(AdNetworkError(adNetworkKey, error?.errorCode ?: 0, error?.errorMessage ?: ""))
            }

            override fun onBannerAdShown(instanceId: String?) {
                val localInstanceId = this@BannerWorker_IronSource.instanceId
                if (localInstanceId.isNullOrBlank()) {
                    return
                } else if (instanceId != localInstanceId) {
                    return
                }
                LogUtil.d("adfurikun", "${adNetworkTag}: ISDemandOnlyBannerListener.onBannerAdShown instanceId: $instanceId")
            }

            override fun onBannerAdClicked(instanceId: String?) {
                val localInstanceId = this@BannerWorker_IronSource.instanceId
                if (localInstanceId.isNullOrBlank()) {
                    return
                } else if (instanceId != localInstanceId) {
                    return
                }
                LogUtil.d("adfurikun", "${adNetworkTag}: ISDemandOnlyBannerListener.onBannerAdClicked instanceId: $instanceId")
                notifyClick()
            }

            override fun onBannerAdLeftApplication(instanceId: String?) {
                val localInstanceId = this@BannerWorker_IronSource.instanceId
                if (localInstanceId.isNullOrBlank()) {
                    return
                } else if (instanceId != localInstanceId) {
                    return
                }
                LogUtil.d("adfurikun", "${adNetworkTag}: ISDemandOnlyBannerListener.onBannerAdLeftApplication instanceId: $instanceId")
            }
        }
        // The listener is attached before loading so no callback for this request can arrive
        // without it.
        bannerRef = WeakReference(newBanner)

        // Reads back the layout just stored; the weak reference still holds it because newBanner
        // is a live local.
        IronSource.loadISDemandOnlyBanner(activity, bannerRef.get(), instanceId)
    }

    override fun play() {
        val banner = bannerRef.get()
        // Playing needs a reachable banner and a confirmed load; otherwise a movie failure is
        // reported and nothing else happens.
        if (null == banner || !isLoaded) {
            notifyMovieFailed(AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.ALREADY_PLAYING))
            return
        }
        // The viewability checker is created once per worker, and later play calls leave it as it
        // is.
        if (!mIsViewableCheckStarted) {
            mIsViewableCheckStarted = true

            createViewableChecker()
        }
    }

    override fun destroy() {
        super.destroy()

        // Only the most recently initialized worker tears down the shared banner, so destroying an
        // older worker leaves a newer worker's banner in place.
        if (initCounter == initId) {
            bannerRef.get()?.run {
                // The listener is removed before the banner is destroyed so no late callback
                // reaches this worker.
                removeBannerListener()
                IronSource.destroyISDemandOnlyBanner(instanceId)
            }

            bannerRef = WeakReference(null)
        }
    }

    override fun isProvideTestMode(): Boolean {
        return false
    }

    override fun getNativeAdView(): View? {
        return bannerRef.get()
    }

    override fun isCheckParams(options: Bundle?): Boolean {
        return AdNetworkSetting.isCheckParams(options, AdfurikunAdNetwork.AdNetwork.IRONSOURCE)
    }

    override fun getAdNetworkName(): String {
        return "IronSource"
    }
}
