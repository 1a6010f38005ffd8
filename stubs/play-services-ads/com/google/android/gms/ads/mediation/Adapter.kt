// Stand-in for Google Mobile Ads' mediation adapter API, com.google.android.gms.ads.mediation (play-services-ads, not
// served by Maven Central): the types an app-open mediation adapter implements and is handed. Google's SDK creates and
// drives adapters; the stand-in SDK loads none (its ads never fill), so these are types only.
package com.google.android.gms.ads.mediation

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VersionInfo

abstract class Adapter {
    abstract fun getSDKVersionInfo(): VersionInfo
    abstract fun getVersionInfo(): VersionInfo
    abstract fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        mediationConfigurations: MutableList<MediationConfiguration>
    )

    open fun loadAppOpenAd(
        mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration,
        callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
    ) {
        callback.onFailure(AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "app-open ads are not supported", ""))
    }
}

interface InitializationCompleteCallback {
    fun onInitializationSucceeded()
}

class MediationConfiguration(val serverParameters: Bundle)

interface MediationAdLoadCallback<A, C> {
    fun onSuccess(ad: A): C
    fun onFailure(error: AdError)
}

interface MediationAppOpenAd {
    fun showAd(context: Context)
}

interface MediationAppOpenAdCallback {
    fun onAdOpened()
    fun onAdFailedToShow(error: AdError)
    fun onAdClosed()
}

class MediationAppOpenAdConfiguration(
    val context: Context,
    val serverParameters: Bundle,
    val mediationExtras: Bundle,
    val isTestRequest: Boolean
)
