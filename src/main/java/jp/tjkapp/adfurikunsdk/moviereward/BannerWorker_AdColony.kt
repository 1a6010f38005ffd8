/*
 * Adapts AdColony banner and medium-rectangle ads to the SDK's BannerWorker flow. initWorker reads
 * app_id, zone_id and all_zones from mOptions and configures AdColony with consent and test-mode
 * options. preload asks AdColony for an ad view for zoneId, and the shared listener from
 * getAdListener stores the filled view in adView or reports no fill. mIsLoading stays true from
 * the request until one of those two callbacks, and isPrepared, play and getNativeAdView all
 * depend on adView being set by a fill.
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

open class BannerWorker_AdColony(private val adNetworkKey: String) : BannerWorker() {

    companion object

    /**
     * Set only by onRequestFilled and cleared by destroy; while it is null, isPrepared is false
     * and play reports a failure.
     */
    var adView: AdColonyAdView? = null
    /**
     * Created lazily by getAdListener and reused for every request, so one listener handles all of
     * this worker's callbacks.
     */
    private var adListener: AdColonyAdViewListener? = null
    var zoneId: String? = null
    /**
     * Only used at init, where a non-empty array lets setup continue even without zone_id; preload
     * still needs zoneId itself.
     */
    var allZoneIds: Array<String>? = null

    override fun getAdNetworkKey(): String {
        return adNetworkKey
    }

    override fun getAdNetworkName(): String {
        return "AdColony"
    }

    /**
     * Returns without reporting anything when no activity is current. A missing app_id stops
     * before sdk_version is read, but a zone failure still reaches the version lookup below.
     */
    override fun initWorker() {
        LogUtil.debug("adfurikun", "${logPrefix()}: init")

        val activity = AdfurikunSdk.currentActivity
        if (activity == null) {
            return
        } else {
            val appId = mOptions?.getString("app_id")
            if (appId == null) {
                val errorMessage = "${logPrefix()}: init is failed. app_id is empty"
                LogUtil.debug_e("adfurikun", errorMessage)
                notifyInitFailed(errorMessage)
                return
            } else {
                allZoneIds = mOptions?.getStringArray("all_zones")
                zoneId = mOptions?.getString("zone_id")
                // Init fails only if both are missing; for example, all_zones with one entry and a
                // blank zone_id passes here.
                if (allZoneIds.isNullOrEmpty() && (zoneId.isNullOrBlank())) {
                    val errorMessage = "${logPrefix()}: init is failed. zone_id & all_zones is empty"
                    LogUtil.debug_e("adfurikun", errorMessage)
                    notifyInitFailed(errorMessage)
                } else {
                    val hasUserConsent = AdfurikunMovieOptions.hasUserConsent
                    val appOption = AdColonyAppOptions()
                    // Consent options are set only when consent is known: true sends "1", false
                    // sends "0", and null leaves the GDPR settings untouched.
                    hasUserConsent?.let {
                        appOption.setPrivacyFrameworkRequired(
                            "GDPR",
                            true
                        )
                        appOption.setPrivacyConsentString(
                            "GDPR",
                            if (it) "1" else "0"
                        )
                    }
                    // Test mode is on if either the SDK-wide flag or this worker's own flag is
                    // set.
                    appOption.setTestModeEnabled(
                        AdfurikunSdk.isAdNetworkTestMode() || mIsTestMode
                    )
                    AdColony.configure(activity, appOption, appId)
                }
            }

            mSdkVersion = AdColony.getSDKVersion()
            LogUtil.debug("adfurikun", (logPrefix() + ": >>>>>> sdk_version:" + mSdkVersion))
        }
    }

    override fun preload() {
        // The flag is cleared only in onRequestFilled or onRequestNotFilled, so a second preload
        // before either callback is ignored.
        if (mIsLoading) {
            LogUtil.debug("adfurikun", "${logPrefix()}: preload - already loading... skip")
            return
        }

        val zoneId = this.zoneId
        if (zoneId.isNullOrBlank()) {
            LogUtil.debug("adfurikun", "${logPrefix()}: preload - zone_id is null. can not init")
            return
        }

        super.preload()

        // Set before the request so that a callback arriving at once clears it in the right order.
        mIsLoading = true
        AdColony.requestAdView(
            zoneId,
            getAdListener(),
            if (isRectangle()) AdColonyAdSize.MEDIUM_RECTANGLE else AdColonyAdSize.BANNER
        )
    }

    override fun play() {
        if (adView != null) {
            // Only the first play after a fill starts the viewable checker; later calls do
            // nothing.
            if (!mIsPlayed) {
                mIsPlayed = true
                createViewableChecker()
            }
        } else {
            notifyMovieFailed(
                AdfurikunMovieError(AdfurikunMovieError.MovieErrorType.PLAYER_ITEM_PLAY_FAILURE)
            )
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

    override fun destroy() {
        super.destroy()
        // The AdColony view is destroyed and then dropped, so isPrepared returns false until a new
        // fill.
        adView?.destroy()
        adView = null
    }

    override fun isProvideTestMode(): Boolean {
        return false
    }

    /**
     * Requires valid app_id and zone_id values; all_zones is not checked here. A null bundle or
     * any exception gives false.
     */
    override fun isCheckParams(bundle: Bundle?): Boolean {
        return try {
            bundle?.let {
                isAdNetworkParamsValid(it.getString("app_id")) &&
                        isAdNetworkParamsValid(it.getString("zone_id"))
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun getAdListener(): AdColonyAdViewListener {
        if (adListener == null) {
            adListener = object : AdColonyAdViewListener() {
                override fun onClicked(zone: AdColonyAdView?) {
                    super.onClicked(zone)
                    LogUtil.debug("adfurikun", "${logPrefix()}: onClicked")

                    notifyClick()
                }

                override fun onClosed(zone: AdColonyAdView?) {
                    super.onClosed(zone)
                    LogUtil.debug("adfurikun", "${logPrefix()}: onClosed")
                }

                override fun onLeftApplication(zone: AdColonyAdView?) {
                    super.onLeftApplication(zone)
                    LogUtil.debug("adfurikun", "${logPrefix()}: onLeftApplication")
                }

                override fun onOpened(zone: AdColonyAdView?) {
                    super.onOpened(zone)
                    LogUtil.debug("adfurikun", "${logPrefix()}: onOpened")
                }

                override fun onRequestFilled(zone: AdColonyAdView) {
                    LogUtil.debug("adfurikun", "${logPrefix()}: onRequestFilled")
                    mIsLoading = false

                    // The filled view becomes the prepared ad, and its zoneId is used as the
                    // impression id.
                    adView = zone
                    val banner = if (isRectangle()) {
                        AdfurikunRectangleAdInfo(
                            worker = this@BannerWorker_AdColony,
                            adNetworkKey = adNetworkKey,
                            impressionId = zone.zoneId
                        )
                    } else {
                        AdfurikunBannerAdInfo(
                            worker = this@BannerWorker_AdColony,
                            adNetworkKey = adNetworkKey,
                            impressionId = zone.zoneId
                        )
                    }
                    notifyLoadSuccess(banner)
                }

                override fun onRequestNotFilled(zone: AdColonyZone?) {
                    super.onRequestNotFilled(zone)
                    LogUtil.debug("adfurikun", "${logPrefix()}: onRequestNotFilled")
                    // Clearing the flag lets the next preload send a new request after a no-fill.
                    mIsLoading = false

                    val reason = "no fill"

                    // The same "no fill" reason goes both to sendLoadFail and to the listeners
                    // through notifyLoadFail.
                    sendLoadFail(adNetworkKey, errorMessage = reason)
                    notifyLoadFail(
                        AdNetworkError(adNetworkKey, errorMessage = reason)
                    )
                }
            }
        }

        // Non-null here because the branch above assigns it whenever it was null.
        return adListener!!
    }
}
