package com.valvilio.android.ads.runa.internal.domain.delegate

import android.content.Context
import com.valvilio.android.ads.runa.InterstitialAdLoadListener
import com.valvilio.android.ads.runa.InterstitialAdSpotData

/**
 * This class intended to hold all the state of interstitial and reward videos data.
 */
internal class InterstitialAdStateImpl private constructor(context: Context) : InterstitialAdDelegate {

    /**
     * Interstitial state factory to serve the new instance of [InterstitialAdDelegate].
     */
    companion object FACTORY {

        /**
         * Create the new instance of [InterstitialAdDelegate].
         */
        fun create(context: Context): InterstitialAdDelegate = InterstitialAdStateImpl(context)
    }
    /**
     * Setters only store the value, so context, spot data and listener can be replaced after
     * creation.
     */
    override var context: Context = context
        set(value) {
            field = value
        }
    /**
     * Placeholder spot data stays in use until withData replaces it.
     */
    override var adSpotData: InterstitialAdSpotData = InterstitialAdSpotData("", "")
        set(value) {
            field = value
        }
    override var loadListener: InterstitialAdLoadListener? = null
        set(value) {
            field = value
        }
    /**
     * Each read makes a new read-only view over this same object, so it sees later changes.
     */
    override val state: InterstitialDelegate
        get() = InterstitialAdContextImpl(this as InterstitialAdDelegate)
}
