package com.valvilio.android.ads.runa.om.infrastructure

import android.view.View

/**
 * IOmNativeClient which abstracted open measurement native service.
 */
internal interface IOmNativeClient {

    /**
     * Call createAdSession, then createAdEvents, before the other methods.
     */
    fun createAdEvents()
    fun createAdSession()
    fun finish()
    fun impressionOccurred()
    fun loadedAd()
    fun register(view: View)
    fun start()
}
