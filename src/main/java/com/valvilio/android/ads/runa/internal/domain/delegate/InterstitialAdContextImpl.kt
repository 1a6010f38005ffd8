package com.valvilio.android.ads.runa.internal.domain.delegate

import android.content.Context
import com.valvilio.android.ads.runa.InterstitialAdLoadListener
import com.valvilio.android.ads.runa.InterstitialAdSpotData

/**
 * This class provide the read only state of [InterstitialAdStateImpl]
 * @property state The state of this interstitial
 */
internal class InterstitialAdContextImpl(private val state: InterstitialAdStateImpl) : InterstitialDelegate {

    /**
     * Only InterstitialAdStateImpl is accepted; any other InterstitialAdDelegate throws
     * ClassCastException here.
     */
    constructor(provider: InterstitialAdDelegate) : this(provider as InterstitialAdStateImpl)

    /**
     * Read from the state on every call, not copied at creation.
     */
    override val spotData: InterstitialAdSpotData get() = state.adSpotData

    override val context: Context get() = state.context

    override val loadListener: InterstitialAdLoadListener?
        get() = state.loadListener
}
