/*
 * Connects the framework's worker lifecycle to IronSource demand-only ads, choosing rewarded or
 * interstitial calls by isInterstitial(). initWorker reads app_key and instance_id from mOptions
 * and starts the SDK. preload stores this worker's listener under its instance id and asks
 * IronSource to load. isPrepared asks IronSource for readiness, play sets this worker's listener
 * and shows the ad, and destroy drops the stored entry. The companion maps are shared by every
 * worker in the process, and initWorker has to run first, because instanceId stays empty until
 * then.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.ironsourceads.IronSourceAds


open class AdNetworkWorker_IronSource(
        private val adNetworkKey: String
) : AdNetworkWorker() {

    override fun getAdNetworkKey(): String = adNetworkKey

    /**
     * Set only in initWorker, falling back to empty. While it is empty, the set*Listener calls
     * skip registration, but loading, isPrepared and showing still pass it to IronSource.
     */
    private var instanceId: String = ""

    companion object {
        // Listeners registered per IronSource instance id
        // the R8-merged unnamed/CompatHelper.newSynchronizedMap, written back (as in AdfurikunDebugLogEventManager)
        internal val rewardListeners: MutableMap<String?, ISDemandOnlyRewardedVideoListener?> = java.util.Collections.synchronizedMap(HashMap())
        internal val interstitialListeners: MutableMap<String?, ISDemandOnlyInterstitialListener?> = java.util.Collections.synchronizedMap(HashMap())

        private var sharedRewardListener: ISDemandOnlyRewardedVideoListener? = null
        /**
         * Creates SharedRewardListener on the first read and returns that same object on every
         * later read, so IronSource is given one shared instance.
         */
        private val shardRewardListener : ISDemandOnlyRewardedVideoListener
            get() {
                if (sharedRewardListener == null) {
                    sharedRewardListener = SharedRewardListener()
                }
                return sharedRewardListener!!
            }

        private var sharedInterstitialListener: ISDemandOnlyInterstitialListener? = null
        private val shardInterstitialListener : ISDemandOnlyInterstitialListener
            get() {
                if (sharedInterstitialListener == null) {
                    sharedInterstitialListener = SharedInterstitialListener()
                }
                return sharedInterstitialListener!!
            }

        /**
         * Any exception is swallowed so destroy() cannot throw from here. Removing an unknown or
         * null id changes nothing.
         */
        fun removeRewardListener(instanceId: String?) {
            try {
                rewardListeners.remove(instanceId)
            } catch (e: Exception) {
            }
        }

        fun removeInterstitialListener(instanceId: String?) {
            try {
                interstitialListeners.remove(instanceId)
            } catch (e: Exception) {
            }
        }

        /**
         * Keeps the first listener stored for an id: a second call with the same id, even with
         * another listener, changes nothing until removeRewardListener runs. Null or blank ids and
         * null listeners are ignored. Each newly stored id also sets the shared listener as
         * IronSource's rewarded listener, which replaces whatever play() set.
         */
        fun setRewardListener(instanceId: String?, listener: ISDemandOnlyRewardedVideoListener?) {
            try {
                if (instanceId.isNullOrBlank() || listener == null) return

                if (!rewardListeners.containsKey(instanceId)) {
                    rewardListeners[instanceId] = listener
                    IronSource.setISDemandOnlyRewardedVideoListener(shardRewardListener)
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Follows the same rules as setRewardListener, applied to the interstitial map and
         * listener.
         */
        fun setInterstitialListener(instanceId: String?, listener: ISDemandOnlyInterstitialListener?) {
            try {
                if (instanceId.isNullOrBlank() || listener == null) return

                if (!interstitialListeners.containsKey(instanceId)) {
                    interstitialListeners[instanceId] = listener
                    IronSource.setISDemandOnlyInterstitialListener(shardInterstitialListener)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Only the map for the current ad type is cleared, keyed by this worker's instanceId.
     */
    override fun destroy() {
        super.destroy()

        if (isInterstitial()) {
            removeInterstitialListener(instanceId)
        } else {
            removeRewardListener(instanceId)
        }
    }

    override fun getAdNetworkName(): String
        = "IronSource"

    override fun isCheckParams(options: Bundle?): Boolean {
        return AdNetworkSetting.isCheckParams(options, AdfurikunAdNetwork.AdNetwork.IRONSOURCE)
    }

    override fun initWorker() {

        LogUtil.d("adfurikun", "${logPrefix()}: init")

        // With no current activity, init stops here without a failure notice or a saved state.
        val activity = AdfurikunSdk.currentActivity ?: return

        // A missing app_key reports an init failure, while a missing instance_id below is not an
        // error and leaves instanceId empty.
        val appKey = mOptions?.getString("app_key") ?: run {
            val errorLog = "${logPrefix()}: init is failed. app_key is empty"
            LogUtil.e("adfurikun", errorLog)
            notifyInitFailed(errorLog)
            return
        }

        instanceId = mOptions?.getString("instance_id") ?: ""

        // INITIALIZING is written before the async init. Both callbacks reset the state to
        // NOTHING, so only mIsSdkInitialized tells success from failure.
        FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.INITIALIZING)

        AdNetworkSetting.setIronSource()

        val initRequestBuilder = InitRequest.Builder(appKey)

        // All three legacy formats are requested on every init, whatever format this worker
        // serves.
        val adFormats = listOf(
            IronSourceAds.AdFormat.REWARDED,
            IronSourceAds.AdFormat.INTERSTITIAL,
            IronSourceAds.AdFormat.BANNER
        )

        initRequestBuilder.withLegacyAdFormats(adFormats)
        val request = initRequestBuilder.build()

        IronSourceAds.init(activity, request, object : InitListener {
            // This path only resets the state and logs: mIsSdkInitialized stays false and
            // notifyInitFailed is not called.
            override fun onInitFailed(error: IronSourceError) {
                // save ad-network init state
                FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)

                val errorLog = "LevelPlayInitListener.fail onInitFailed: ${error.errorCode}, message: ${error.errorMessage}"
                LogUtil.d("adfurikun", "${logPrefix()}: $errorLog")
            }

            override fun onInitSuccess() {
                mIsSdkInitialized = true

                // save ad-network init state
                FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)

                LogUtil.d("adfurikun", "${logPrefix()}: LevelPlayInitListener.onInitSuccess")
            }
        })

        // The version is read right after init is requested, without waiting for either callback.
        mSdkVersion = IronSourceAds.getSdkVersion()
        LogUtil.d("adfurikun", "${logPrefix()}: >>>>>> sdk_version:$mSdkVersion")
    }

    override fun isProvideTestMode(): Boolean
        = false

    final override fun preload()
    {
        // Checked before super.preload(), so nothing is started when no activity is available.
        val activity = AdfurikunSdk.currentActivity ?: return
        super.preload()

        // The listener is created once per worker and reused on later preloads. The set call keeps
        // it only if no listener is yet stored for this instance id.
        if( isInterstitial() )
        {
            val instanceId = this@AdNetworkWorker_IronSource.instanceId
            if (interstitialListener == null) {
                interstitialListener = IronSourceInterstitialListener(this@AdNetworkWorker_IronSource)
            }
            setInterstitialListener(instanceId, interstitialListener)
            IronSource.loadISDemandOnlyInterstitial(activity, this@AdNetworkWorker_IronSource.instanceId)
        }
        else {
            val instanceId = this@AdNetworkWorker_IronSource.instanceId
            if (rewardListener == null) {
                rewardListener = IronSourceRewardListener(this@AdNetworkWorker_IronSource)
            }
            setRewardListener(instanceId, rewardListener)
            IronSource.loadISDemandOnlyRewardedVideo(activity, this@AdNetworkWorker_IronSource.instanceId)
        }
    }

    /**
     * Readiness comes from IronSource's own state for instanceId, not from callbacks counted here.
     */
    override fun isPrepared(): Boolean
        {
            val ironSourceIsPrepared = if (isInterstitial()) {
                IronSource.isISDemandOnlyInterstitialReady(instanceId)
            } else {
                IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId)
            }
            LogUtil.d("adfurikun", "${logPrefix()}: try isPrepared: $ironSourceIsPrepared")
            return ironSourceIsPrepared
        }

    private var rewardListener : ISDemandOnlyRewardedVideoListener? = null
    private var interstitialListener : ISDemandOnlyInterstitialListener? = null

    /**
     * Unlike preload, this hands the worker's own listener to IronSource, replacing the shared
     * one, so show callbacks reach it directly. mIsPlaying is set after super.play() returns.
     */
    override fun play() {
        super.play()
        mIsPlaying = true

        if (isInterstitial()) {
            if (interstitialListener == null) {
                interstitialListener = IronSourceInterstitialListener(this)
            }
            IronSource.setISDemandOnlyInterstitialListener(interstitialListener)
            IronSource.showISDemandOnlyInterstitial(instanceId)
        } else {
            if (rewardListener == null) {
                rewardListener = IronSourceRewardListener(this@AdNetworkWorker_IronSource)
            }
            IronSource.setISDemandOnlyRewardedVideoListener(rewardListener)
            IronSource.showISDemandOnlyRewardedVideo(instanceId)
        }
    }
}
