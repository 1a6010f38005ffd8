// Stand-in for com.adjust.sdk.Adjust (Adjust SDK v5, not served by Maven Central): a plain attribution
// stand-in with no attribution server. It keeps the config it is started with, logs the events it is given,
// has no attribution id (adid) to report, and resolves a deep link to itself (there is no short-link server).
package com.adjust.sdk

import android.content.Context
import android.util.Log

object Adjust {
    private const val TAG = "Adjust"
    private var config: AdjustConfig? = null

    @JvmStatic
    fun initSdk(adjustConfig: AdjustConfig) {
        config = adjustConfig
        Log.d(TAG, "started in ${adjustConfig.environment}")
    }

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        if (config == null) Log.w(TAG, "event ${event.eventToken} before initSdk: dropped")
        else Log.d(TAG, "event ${event.eventToken} ${event.callbackParameters}")
    }

    @JvmStatic
    fun onResume() = Unit

    @JvmStatic
    fun onPause() = Unit

    /** The attribution id the Adjust server assigns; none without one. */
    @JvmStatic
    fun getAdid(): String? = null

    @JvmStatic
    fun processAndResolveDeeplink(deeplink: AdjustDeeplink, context: Context, callback: OnDeeplinkResolvedListener) {
        callback.onDeeplinkResolved(deeplink.deeplink.toString())
    }
}
