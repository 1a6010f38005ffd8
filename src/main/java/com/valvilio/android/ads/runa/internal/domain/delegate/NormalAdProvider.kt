package com.valvilio.android.ads.runa.internal.domain.delegate

import android.content.Context
import com.valvilio.android.ads.runa.InterstitialAdLoadListener
import com.valvilio.android.ads.runa.InterstitialAdSpotData
import com.valvilio.android.ads.runa.internal.domain.usecase.adprovider.AdProviderKind
import com.valvilio.android.ads.runa.internal.domain.usecase.adprovider.AdProviderType

/**
 * This builder intended to build [com.valvilio.android.ads.runa.AdProvider] for the
 * interstitial/reward videos usage.
 *
 * @property state The interstitial state data.
 * @constructor Create instance of [NormalAdProvider]
 */
internal class NormalAdProvider private constructor(private val state: InterstitialDelegate) : InterstitialAdProviderDelegate {

    /**
     * Always NORMAL for this provider.
     */
    override val adProvider: AdProviderType
        get() = AdProviderKind.NORMAL
    /**
     * This is the view made once in build(); it reads the builder's state object each time.
     */
    override val interstitialDelegate: InterstitialDelegate
        get() = state

    /**
     * This builder intended to build [com.valvilio.android.ads.runa.AdProvider] for the
     * interstitial/reward videos usage.
     *
     * @property state The interstitial state data.
     * @constructor Create instance of [NormalAdProviderBuilder]
     */
    class NormalAdProviderBuilder(private val state: InterstitialAdDelegate) {

        /**
         * Each builder made this way gets its own new state from the factory. The view that
         * build() creates reads that state live, so withData or withListener after build() still
         * changes what the built provider returns.
         */
        constructor(context: Context) : this(InterstitialAdStateImpl.FACTORY.create(context))

        /**
         * convert builder to object of [NormalAdProvider]
         */
        fun build(): NormalAdProvider = NormalAdProvider(state.state)

        /**
         * Set interstitial spot ids and any other data related with it.
         * @returns [NormalAdProviderBuilder]
         */
        fun withData(data: InterstitialAdSpotData) = this.also {
            // Replaces any spot data set before; the last call wins.
            state.adSpotData = data
        }

        /**
         * Set implementation of [InterstitialAdLoadListener]
         * @return [NormalAdProviderBuilder]
         */
        fun withListener(listener: InterstitialAdLoadListener) = this.also {
            state.loadListener = listener
        }
    }
}
