package com.valvilio.android.ads.runa

import android.app.Activity
import android.os.Bundle
import com.valvilio.android.ads.runa.internal.presentation.viewmodel.InterstitialAdViewModel

/**
 * The full-screen screen of an interstitial ad, started by [InterstitialAd.show] with the spot
 * data and the loaded bid in its extras.
 */
class RunaActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InterstitialAdViewModel.showInterstitial(this)
    }

    override fun onDestroy() {
        if (isFinishing) InterstitialAdViewModel.onDismissed()
        super.onDestroy()
    }
}
