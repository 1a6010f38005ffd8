package com.valvilio.android.ads.runa.internal.domain.delegate

import android.content.Context
import com.valvilio.android.ads.runa.InterstitialAdLoadListener
import com.valvilio.android.ads.runa.InterstitialAdSpotData




interface InterstitialDelegate {

    val spotData: InterstitialAdSpotData

    val context: Context

    /**
     * The load listener may be null, so callers must check it before notifying.
     */
    val loadListener: InterstitialAdLoadListener?

}
