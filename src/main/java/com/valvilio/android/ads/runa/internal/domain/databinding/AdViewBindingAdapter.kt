package com.valvilio.android.ads.runa.internal.domain.databinding

import android.os.Bundle
import androidx.databinding.BindingAdapter
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.RunaAdSession
import kotlin.jvm.JvmStatic

/**
 * This class used for advertising data biding adapter.
 */
object AdViewBindingAdapter {

    /**
     * Data binding adapter for [com.valvilio.android.ads.runa.AdView].
     * Binds [adSession] to [adView] when it is not null.
     */
    @JvmStatic
    @BindingAdapter("adSession")
    fun adSession(adView: AdView, adSession: RunaAdSession?) {
        // A null session skips the bind call, so nothing is done to the view; a non-null one binds
        // itself to the view.
        adSession?.bind(adView)
    }

    /**
     * Data binding adapter for [com.valvilio.android.ads.runa.AdView].
     */
    @JvmStatic
    @BindingAdapter("property")
    fun property(adView: AdView, property: Bundle) {
        // Layouts set this with the "property" attribute; the Bundle is handed to the view as is.
        adView.setProperty(property)
    }

    /**
     * Data binding adapter for [com.valvilio.android.ads.runa.AdView].
     */
    @JvmStatic
    @BindingAdapter("adSpotSize")
    fun adSize(adView: AdView, adSize: AdSize) {
        // The layout attribute is "adSpotSize", not the function name.
        adView.setAdViewSize(adSize)
    }

    /**
     * Data binding adapter for [com.valvilio.android.ads.runa.AdView].
     */
    @JvmStatic
    @BindingAdapter("adStateListener")
    fun adStateListener(adView: AdView, listener: AdStateListener?) {
        // A null listener is passed on too; it is not skipped as a null session is.
        adView.setAdStateListener(listener)
    }
}
