/*
 * Holds a bundle and a cached value and shows them as an interstitial by starting an activity with
 * both passed as extras, after handing its listener to InterstitialAdViewModel. Instances are
 * built only through create.
 */
package com.valvilio.android.ads.runa.internal.presentation.viewmodel

import android.app.Activity
import android.content.ActivityNotFoundException
import android.os.Bundle
import com.valvilio.android.ads.runa.InterstitialAd
import com.valvilio.android.ads.runa.InterstitialAdListener
import com.valvilio.android.ads.runa.internal.util.ValueWrapper
import java.io.Serializable

internal class InterstitialAdImpl private constructor(
    private val bundle: Bundle,
    private val cache: ValueWrapper<Serializable>
) : InterstitialAd() {
    override var interstitialAdListener: InterstitialAdListener? = null

    /**
     * The listener is set before the activity starts. If no activity is found, the listener is
     * reset to null and the exception is not thrown again.
     */
    override fun show(activity: Activity) {
        try {
            InterstitialAdViewModel.setListener(interstitialAdListener)
            activity.startRunaActivity(EXTRA_BUNDLE_KEY to bundle, EXTRA_CACHE_KEY to cache)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            InterstitialAdViewModel.setListener(null)
        }
    }

    companion object {

        /**
         * These are the keys under which the two extras are passed, and the receiving side must
         * read them with the same keys.
         */
        const val EXTRA_BUNDLE_KEY = ":1"
        const val EXTRA_CACHE_KEY = ":2"

        fun create(bundle: Bundle, cache: ValueWrapper<Serializable>): InterstitialAd {
            return InterstitialAdImpl(bundle, cache)
        }
    }
}
