/*
 * Lets AdMob mediation load and show an Adfurikun app open ad. loadAppOpenAd applies the mediation
 * extras, stores the load callback and reads the Adfurikun app id from the "parameter" server
 * parameter. It then creates an AdfurikunAppOpenAd once and loads it with a timeout.
 * AdfurikunAdMobAppOpenAdListener reports the outcome through loadCallback and, after a successful
 * load, through appOpenAdCallback. showAd plays the ad only when it is given an Activity.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration

class AdfurikunAdMobAppOpenAd : Adapter(), MediationAppOpenAd {

    var appId: String? = null
    /**
     * Replaced on every load; the listener reports prepare success or failure through it.
     */
    var loadCallback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>? = null
    /**
     * Null until a load succeeds, because it holds the value returned by loadCallback.onSuccess.
     */
    var appOpenAdCallback: MediationAppOpenAdCallback? = null
    var listener: AdfurikunAdMobAppOpenAdListener? = null
    var appOpenAd: AdfurikunAppOpenAd? = null
    /**
     * Set to this only after the app id check passes; the listener passes it to onSuccess.
     */
    var mMediationAppOpenAd: MediationAppOpenAd? = null

    override fun getSDKVersionInfo(): VersionInfo {
        val versionString = "4.3.0"
        val regex = "\\.".toRegex()
        val splits = versionString.split(regex).toTypedArray()
        val major = splits[0].toInt()
        val minor = splits[1].toInt()
        // 4 つ目の要素がない場合は 0 として扱う
        val micro = splits[2].toInt() * 100 + (splits.getOrNull(3)?.toInt() ?: 0)
        return VersionInfo(major, minor, micro)
    }

    /**
     * Uses the same derivation as getSDKVersionInfo, so both methods report 4.3.0.
     */
    override fun getVersionInfo(): VersionInfo {
        val versionString = "4.3.0"
        val regex = "\\.".toRegex()
        val splits = versionString.split(regex).toTypedArray()
        val major = splits[0].toInt()
        val minor = splits[1].toInt()
        // 4 つ目の要素がない場合は 0 として扱う
        val micro = splits[2].toInt() * 100 + (splits.getOrNull(3)?.toInt() ?: 0)
        return VersionInfo(major, minor, micro)
    }

    override fun loadAppOpenAd(
        mediationRewardedAdConfiguration: MediationAppOpenAdConfiguration,
        mediationAdLoadCallback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
    ) {
        val LOG_TAG = "AdfurikunAdMobAppOpenAd: "
        LogUtil.d("adfurikun", LOG_TAG + "loadAppOpenAd")

        AdfurikunAdMobOptions.settingAdfurikunAdMobOptions(
            mediationRewardedAdConfiguration.mediationExtras,
            mediationRewardedAdConfiguration.isTestRequest
        )

        // Stored before validation so that an invalid request can still be reported through it.
        loadCallback = mediationAdLoadCallback

        appId = mediationRewardedAdConfiguration.serverParameters.getString("parameter")
        // A missing or blank app id fails the load as an invalid request, and no ad is created.
        if (appId.isNullOrBlank()) {
            loadCallback?.onFailure(
                AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "invalid request", "")
            )
            return
        }

        mMediationAppOpenAd = this

        // The ad is created only on the first load; later loads reuse it with the app id and
        // activity from that first load.
        appOpenAd = appOpenAd ?: run {
            // A context that is not an Activity passes null to the ad.
            val activity = mediationRewardedAdConfiguration.context as? Activity
            val ad = AdfurikunAppOpenAd(appId, activity)
            ad.setAdfurikunAppOpenAdListener(
                listener ?: AdfurikunAdMobAppOpenAdListener(this).also { listener = it }
            )
            ad
        }

        val timeout = AdfurikunAdMobOptions.convertLoadTimeout(
            mediationRewardedAdConfiguration.mediationExtras
        )
        LogUtil.d("adfurikun", "AdfurikunAdMobAppOpenAd timeout: $timeout")
        // 秒指定をミリ秒に変換し、未指定なら 3000ms を使う
        val loadTimeout = if (timeout > 0f) (timeout * 1000).toLong() else 3000L

        appOpenAd?.load(loadTimeout)
    }

    override fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        mediationConfigurations: MutableList<MediationConfiguration>
    ) {
        LogUtil.d("adfurikun", "AdfurikunAdMobAppOpenAd: initialize")
        // Reports success at once, whether or not the context is an Activity.
        AdfurikunSdk.initLocal(context as? Activity)
        initializationCompleteCallback.onInitializationSucceeded()
    }

    override fun showAd(context: Context) {
        LogUtil.d("adfurikun", "AdfurikunAdMobAppOpenAd: showAd")
        (context as? Activity)?.let { activity ->
            appOpenAd?.play(activity)
        }
    }
}
