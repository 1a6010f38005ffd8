package com.valvilio.android.ads.runa

import android.app.Activity
import android.content.Context
import com.valvilio.android.ads.runa.internal.domain.delegate.NormalAdProvider
import com.valvilio.android.ads.runa.internal.presentation.viewmodel.InterstitialAdViewModel

/**
 * A loaded interstitial ad. [load] requests a bid for the spot and hands the ad to the listener;
 * [show] opens it full screen in [RunaActivity].
 */
abstract class InterstitialAd {

    abstract var interstitialAdListener: InterstitialAdListener?

    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, spotData: InterstitialAdSpotData, listener: InterstitialAdLoadListener) {
            val provider = NormalAdProvider.NormalAdProviderBuilder(context)
                .withData(spotData)
                .withListener(listener)
                .build()
            InterstitialAdViewModel(provider).requestBid()
        }
    }
}
