/*
 * Connects InMobi interstitial ads to the AdNetworkWorker lifecycle. initWorker reads account_id
 * and placement_id from mOptions, starts the InMobi SDK and saves the init state to a file.
 * preload then builds an InMobiInterstitial that uses a shared listener and loads it, and play
 * shows it. The nested listener turns InMobi callbacks into the base class notify calls for load
 * success or failure, start of playback, display failure, completion and close. Completion is
 * reported on dismissal in interstitial mode and on reward unlock otherwise, so initWorker must
 * parse placementId before preload uses it.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener

internal class AdNetworkWorker_InMobi(private val adNetworkKey: String): AdNetworkWorker() {
    private var interstitial: InMobiInterstitial? = null
    /**
     * Parsed from the "placement_id" option in initWorker and 0 until then; preload reads whatever
     * value is current at that moment.
     */
    private var placementId: Long = 0
    /**
     * Created lazily in the first preload and reused by later preloads; destroy clears it together
     * with interstitial.
     */
    private var interstitialListener: InterstitialListener? = null

    /**
     * Forwards InMobi events to the worker that owns it; callbacks that only log leave the worker
     * state unchanged.
     */
    class InterstitialListener(private val worker: AdNetworkWorker_InMobi) : InterstitialAdEventListener() {
        override fun onAdLoadSucceeded(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
            LogUtil.d("adfurikun", "${worker.logPrefix()}: InterstitialAdEventListener.onAdLoadSucceeded")
            // The creative id is stored before notifyPrepareSuccess, so it is already set when
            // success is reported.
            worker.mCreativeId = adMetaInfo.creativeID
            worker.notifyPrepareSuccess()
        }

        override fun onAdLoadFailed(inMobiInterstitial: InMobiInterstitial, inMobiAdRequestStatus: InMobiAdRequestStatus) {
            LogUtil.d("adfurikun", "${worker.logPrefix()}: InterstitialAdEventListener.onAdLoadFailed")
            // The load failure carries InMobi's status message as its error text.
            worker.notifyLoadFail(
                    AdNetworkError(
                        worker.adNetworkKey,
                        errorMessage = inMobiAdRequestStatus.message
                    ))
        }

        override fun onAdDisplayed(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
            LogUtil.d("adfurikun", "${worker.logPrefix()}: InterstitialAdEventListener.onAdDisplayed")
            worker.notifyStartPlaying()
        }

        override fun onAdFetchSuccessful(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
            LogUtil.d("adfurikun", "${worker.logPrefix()}: InterstitialAdEventListener.onAdFetchSuccessful")
        }

        override fun onAdFetchFailed(inMobiInterstitial: InMobiInterstitial, inMobiAdRequestStatus: InMobiAdRequestStatus) {
            LogUtil.d("adfurikun", "${worker.logPrefix()}: InterstitialAdEventListener.onAdFetchFailed")
        }

        override fun onAdDisplayFailed(inMobiInterstitial: InMobiInterstitial) {
            LogUtil.d("adfurikun", "${worker.logPrefix()}: InterstitialAdEventListener.onAdDisplayFailed")
            worker.notifyFailedPlaying(errorType = AdfurikunMovieError.MovieErrorType.INTERNAL_ERROR)
        }

        override fun onAdWillDisplay(inMobiInterstitial: InMobiInterstitial) {
            LogUtil.d("adfurikun", "${worker.logPrefix()}: InterstitialAdEventListener.onAdWillDisplay")
        }

        override fun onAdDismissed(inMobiInterstitial: InMobiInterstitial) {
            LogUtil.d("adfurikun", "${worker.logPrefix()}: InterstitialAdEventListener.onAdDismissed")
            // Interstitial placements count closing as completion, while rewarded ones report it
            // from onRewardsUnlocked instead. Completion is sent before close, and finishPlaying
            // runs last.
            if (worker.isInterstitial()) {
                worker.notifyPlayComplete()
            }
            worker.notifyAdClose()
            worker.finishPlaying()
        }

        override fun onAdImpression(inMobiInterstitial: InMobiInterstitial) {
            LogUtil.d("adfurikun", "${worker.logPrefix()}: InterstitialAdEventListener.onAdImpression")
        }

        override fun onAdClicked(inMobiInterstitial: InMobiInterstitial, params: Map<Any, Any>?) {
            LogUtil.d("adfurikun", "${worker.logPrefix()}: InterstitialAdEventListener.onAdClicked")
            // A null params map skips the logging entirely.
            params?.let {
                for (e in it.keys) {
                    LogUtil.v("adfurikun", "Clicked ${it[e]} $e")
                }
            }        }

        override fun onUserLeftApplication(inMobiInterstitial: InMobiInterstitial) {
            LogUtil.d("adfurikun", "${worker.logPrefix()}: InterstitialAdEventListener.onUserLeftApplication")
        }

        override fun onRewardsUnlocked(inMobiInterstitial: InMobiInterstitial, map: Map<Any, Any>) {
            LogUtil.d("adfurikun", "Ad rewards unlocked!")
            for (e in map.keys) {
                LogUtil.v("adfurikun", "Unlocked ${map[e]} $e")
            }
            // The reward unlock marks completion only in rewarded mode; interstitial mode waits
            // for onAdDismissed.
            if (!worker.isInterstitial()) {
                worker.notifyPlayComplete()
            }
        }

        override fun onRequestPayloadCreated(bytes: ByteArray?) {
            LogUtil.d("adfurikun", "${worker.logPrefix()}: InterstitialAdEventListener.onRequestPayloadCreated")
        }

        override fun onRequestPayloadCreationFailed(inMobiAdRequestStatus: InMobiAdRequestStatus) {
            LogUtil.d("adfurikun", "${worker.logPrefix()}: InterstitialAdEventListener.onRequestPayloadCreationFailed")
        }
    }

    override fun getAdNetworkName(): String {
        return "InMobi"
    }

    override fun isProvideTestMode(): Boolean {
        return false
    }

    override fun getAdNetworkKey(): String {
        return adNetworkKey
    }

    override fun initWorker() {
        AdfurikunSdk.getAppContext()?.let { context ->
            val placementIdStr = mOptions?.getString("placement_id")
            val accountId = mOptions?.getString("account_id")
            // Both options must be non-blank. Otherwise the SDK is never started and
            // notifyInitFailed reports the reason.
            if (!accountId.isNullOrBlank() && !placementIdStr.isNullOrBlank()) {
                // INITIALIZING is saved before the asynchronous init; the callback resets it to
                // NOTHING whether init succeeds or fails.
                FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.INITIALIZING)
                // toLong throws NumberFormatException if placement_id is not a plain number.
                placementId = placementIdStr.toLong()

                InMobiSdk.init(context, accountId, null, object : SdkInitializationListener {
                    override fun onInitializationComplete(error: Error?) {
                        if (error != null) {
                            LogUtil.e("adfurikun", "InMobi Init failed -${error.message}")
                        } else {
                            LogUtil.e("adfurikun", "InMobi Init Successful")
                            // The flag is set only on success, so isSdkInitialized stays false
                            // after a failed init.
                            mIsSdkInitialized = true
                        }
                        FileUtil.saveAdnwState(mAppId, adNetworkKey, FileUtil.AdnwState.NOTHING)
                    }
                })

                // Runs right after InMobiSdk.init returns, without waiting for the completion
                // callback.
                AdNetworkSetting.setInMobi(mIsTestMode)
                mSdkVersion = InMobiSdk.getVersion()
                LogUtil.d("adfurikun", "${logPrefix()}: >>>>>> sdk_version:$mSdkVersion")
            } else {
                val message = "${logPrefix()}: init is failed. account_id or placement_id is empty"
                LogUtil.d("adfurikun", message)
                notifyInitFailed(message)
            }
        }
    }

    override fun isSdkInitialized(): Boolean {
        // Both the worker's own flag, set in the init callback, and InMobi's own check must be
        // true.
        return mIsSdkInitialized && InMobiSdk.isSDKInitialized()
    }

    override fun isCheckParams(bundle: Bundle?): Boolean {
        return AdNetworkSetting.isCheckParams(bundle, AdfurikunAdNetwork.AdNetwork.INMOBI)
    }

    override fun preload() {
        AdfurikunSdk.getAppContext()?.let { context ->
            super.preload()
            val placementId = placementId
            if (interstitialListener == null) {
                interstitialListener = InterstitialListener(this)
            }
            val listener = interstitialListener!!
            // Each preload creates a new InMobiInterstitial that replaces the previous one, then
            // starts loading it; the listener reports the result.
            interstitial = InMobiInterstitial(context, placementId, listener)
            interstitial?.load()
        }
    }

    override fun isPrepared(): Boolean {
        // A null interstitial, before the first preload or after destroy, reports not prepared.
        val result = interstitial?.isReady ?: false

        LogUtil.d("adfurikun", "${logPrefix()}: try isPrepared: $result")
        return result
    }

    override fun play() {
        super.play()
        // With no interstitial, only super.play runs, and mIsPlaying keeps its earlier value.
        interstitial?.run {
            show()
            mIsPlaying = true
        }
    }

    override fun destroy() {
        super.destroy()
        // After destroy, isPrepared returns false and play shows nothing until preload builds a
        // new interstitial.
        interstitial = null
        interstitialListener = null
    }
}
