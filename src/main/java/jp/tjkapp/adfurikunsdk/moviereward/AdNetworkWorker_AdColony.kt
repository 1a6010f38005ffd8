/*
 * Connects the shared ad-network worker to the AdColony SDK for full-screen interstitial ads.
 * initWorker reads app_id, zone_id and all_zones from mOptions, applies GDPR consent and test
 * mode, and configures the SDK with the current activity. preload then drops any held ad and
 * requests a new one for zoneId, using one lazily built listener. That listener's fill callbacks
 * act only for the zone in zoneId and store the filled ad in interstitial, which isPrepared checks
 * and play shows. On close, the listener reports completion or failure and ends playback.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle

import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAppOptions
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyZone

internal class AdNetworkWorker_AdColony(
        private val adNetworkKey: String
) : AdNetworkWorker() {

    /**
     * Set only by onRequestFilled for the matching zone, and cleared by both preload and destroy.
     */
    var interstitial: AdColonyInterstitial? = null
    /**
     * Read from options but only used in initWorker's emptiness check; requests always go to
     * zoneId.
     */
    var allZones: Array<String>? = null
    var zoneId: String? = null
    /**
     * Built on the first getAdListener call and reused for every later request.
     */
    private var adListener: AdColonyInterstitialListener? = null

    override fun getAdNetworkKey(): String = adNetworkKey

    override fun destroy() {
        super.destroy()
        interstitial?.destroy()
        interstitial = null
    }

    fun getAdListener(): AdColonyInterstitialListener {

        if (adListener == null) {
            adListener = object : AdColonyInterstitialListener() {
                override fun onRequestFilled(ad: AdColonyInterstitial) {
                    // The listener is shared, so fills for any other zone are ignored, as are all
                    // fills while zoneId is null or blank. For example, zoneId "A" and ad.zoneID
                    // "B" returns here.
                    if (zoneId?.isNotBlank() != true || zoneId != ad.zoneID) {
                        return
                    }
                    LogUtil.detail("adfurikun", "${logPrefix()}: adListener.onRequestFilled")
                    interstitial = ad
                    notifyPrepareSuccess()
                }

                override fun onRequestNotFilled(zone: AdColonyZone?) {
                    if (zoneId?.isNotBlank() != true || zoneId != zone?.zoneID) {
                        return
                    }
                    LogUtil.detail("adfurikun", "${logPrefix()}: adListener.onRequestNotFilled")
                    // The callback carries no error code, so 0 is reported.
                    sendLoadFail(getAdNetworkKey(), 0, null, true)
                    notifyLoadFail(AdNetworkError(getAdNetworkKey()))
                }

                override fun onOpened(ad: AdColonyInterstitial?) {
                    LogUtil.detail("adfurikun", "${logPrefix()}: adListener.onOpened")

                    // mIsStartNotified makes sure start is reported at most once even if onOpened
                    // fires again.
                    if (!mIsStartNotified) {
                        mIsStartNotified = true
                        notifyStartPlaying()
                    }
                }

                override fun onClosed(ad: AdColonyInterstitial?) {
                    // The cancel() result picks the outcome: true reports completion, while false
                    // or a null ad reports a playback failure.
                    val success = ad?.cancel()
                    if (success == true) {
                        LogUtil.detail("adfurikun", "${logPrefix()}: adListener.onClosed Success")
                        notifyPlayComplete()
                    } else {
                        LogUtil.detail("adfurikun", "${logPrefix()}: adListener.onClosed Failed")
                        notifyFailedPlaying()
                    }

                    // Close and finishPlaying run whichever branch was taken.
                    notifyAdClose()
                    finishPlaying()
                }

                override fun onClicked(ad: AdColonyInterstitial?) {
                    LogUtil.detail("adfurikun", "${logPrefix()}: adListener.onClicked")
                }

                override fun onExpiring(ad: AdColonyInterstitial?) {
                    LogUtil.detail("adfurikun", "${logPrefix()}: adListener.onExpiring")
                }
            }
        }

        return adListener ?: throw NullPointerException("null cannot be cast to non-null type com.adcolony.sdk.AdColonyInterstitialListener")
    }

    /**
     * True only for a non-null bundle whose app_id and zone_id both pass isAdNetworkParamsValid;
     * all_zones is not checked, and any exception gives false.
     */
    override fun isCheckParams(adNetworkParams: Bundle?): Boolean {
        try {
            return adNetworkParams?.let {
                isAdNetworkParamsValid(it.getString("app_id"))
                        && isAdNetworkParamsValid(it.getString("zone_id"))
            } ?: false
        } catch (e: Exception) {
            return false
        }
    }

    override fun initWorker() {
        LogUtil.debug("adfurikun", "${logPrefix()}: init")

        // Without a current activity nothing is configured and no failure is reported.
        AdfurikunSdk.currentActivity?.let { activity ->
            val appId = mOptions?.getString("app_id") ?: run {
                val message = "${logPrefix()}: init is failed. app_id is empty"
                LogUtil.debug_e("adfurikun", message)
                notifyInitFailed(message)
                return
            }
            allZones = mOptions?.getStringArray("all_zones")
            zoneId = mOptions?.getString("zone_id")

            // Init fails only when both sources are missing. If all_zones has entries but zone_id
            // is blank, the SDK is still configured, but preload later logs and skips because
            // zoneId is blank.
            if (allZones.isNullOrEmpty() && zoneId?.isBlank() != false) {
                val message = "${logPrefix()}: init is failed. zone_id & all_zones is empty"
                LogUtil.debug_e("adfurikun", message)
                notifyInitFailed(message)
            } else {
                // ゾーン ID / AdColony アプリ ID の設定。
                val appOptions = AdColonyAppOptions()
                // A null consent leaves the privacy settings untouched; true sends "1" and false
                // sends "0".
                val consent = AdfurikunMovieOptions.hasUserConsent
                if (consent != null) {
                    appOptions.setPrivacyFrameworkRequired("GDPR", true)
                    if (consent) {
                        appOptions.setPrivacyConsentString("GDPR", "1")
                    } else {
                        appOptions.setPrivacyConsentString("GDPR", "0")
                    }
                }
                // Test mode is on if either the SDK-wide flag or this worker's own flag is set.
                appOptions.setTestModeEnabled(AdfurikunSdk.isAdNetworkTestMode() || mIsTestMode)
                AdColony.configure(activity, appOptions, appId)
            }

            // Runs even after the zone check failed, as long as an activity was present.
            mSdkVersion = AdColony.getSDKVersion()
            LogUtil.debug("adfurikun", "${logPrefix()}: >>>>>> sdk_version:${mSdkVersion}")
        }
    }

    override fun isProvideTestMode(): Boolean = false

    /**
     * False when no ad is held; otherwise true only while the ad has not expired and nothing is
     * playing.
     */
    override fun isPrepared(): Boolean {
        val validData = interstitial?.let {
            !it.isExpired && !mIsPlaying
        }
        return (validData ?: false).also {
            LogUtil.debug("adfurikun", "${logPrefix()}: try isPrepared: $it")
        }
    }

    override fun play() {
        super.play()
        interstitial?.show()
        // Set even when interstitial is null, which makes isPrepared return false from here on.
        mIsPlaying = true
    }

    override fun preload() {

        if (mIsLoading) {
            LogUtil.debug("adfurikun", "${logPrefix()}: preload - already loading... skip")
            return
        }

        // The previous ad is released before the new request, so isPrepared stays false until the
        // next matching fill.
        interstitial?.destroy()
        interstitial = null

        val zone = zoneId
        if (!zone.isNullOrBlank()) {
            // super.preload is called only when a request is actually sent.
            super.preload()
            AdColony.requestInterstitial(zone, getAdListener())
        } else {
            LogUtil.debug("adfurikun", "${logPrefix()}: preload - zone_id is null. can not init")
        }
    }

    override fun getAdNetworkName(): String = "AdColony"

    companion object
}
