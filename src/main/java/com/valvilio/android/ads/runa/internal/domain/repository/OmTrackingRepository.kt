package com.valvilio.android.ads.runa.internal.domain.repository

import android.content.Context
import android.webkit.WebView



/**
 * Holds an active flag and a session id, both writable through setters; start takes the ad's
 * WebView.
 */
interface OmTrackingRepository {

    fun activate(context: Context)

    fun isActive(): Boolean

    fun setActive(isActive: Boolean)

    var sessionId: String


    fun start(adWebView: WebView)

    fun loadedAd()

    fun occurredImp()

    fun finish()
}
