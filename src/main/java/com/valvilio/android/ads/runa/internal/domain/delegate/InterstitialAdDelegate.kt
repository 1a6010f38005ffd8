package com.valvilio.android.ads.runa.internal.domain.delegate

import android.content.Context
import com.valvilio.android.ads.runa.InterstitialAdLoadListener
import com.valvilio.android.ads.runa.InterstitialAdSpotData




/**
 * Holds an interstitial's context, spot data and state; only the load listener may be null.
 */
interface InterstitialAdDelegate {

    var adSpotData: InterstitialAdSpotData

    var loadListener: InterstitialAdLoadListener?
    var context: Context
    val state: InterstitialDelegate
}
