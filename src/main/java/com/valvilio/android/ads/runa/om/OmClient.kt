/*
 * Defines the open measurement operations callers use, with a static factory that returns an
 * OpenMeasurementClient built from the given partner name and SDK version.
 */
package com.valvilio.android.ads.runa.om

import android.content.Context
import android.webkit.WebView

/**
 * OmClient which abstracted open measurement service.
 */
internal interface OmClient {

    class Instance {
        companion object {
            /**
             * JvmStatic lets Java code call Instance.factory directly.
             */
            @JvmStatic
            fun factory(partnerName: String, sdkVersion: String): OmClient = OpenMeasurementClient(
                partnerName = partnerName,
                version = sdkVersion
            )
        }
    }

    fun activate(context: Context)
    fun finish()
    fun isActive(): Boolean
    fun loadedAd()
    fun occurredImp()
    fun start(webView: WebView)
}
