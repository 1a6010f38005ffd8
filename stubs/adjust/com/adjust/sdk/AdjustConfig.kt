// Stand-in for com.adjust.sdk.AdjustConfig, AdjustEvent, AdjustDeeplink and LogLevel (Adjust SDK v5, not
// served by Maven Central): the start settings, events and deep links the app hands the attribution stand-in.
package com.adjust.sdk

import android.content.Context

class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    var logLevel: LogLevel = LogLevel.INFO
        private set
    var onDeferredDeeplinkResponseListener: OnDeferredDeeplinkResponseListener? = null
        private set

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    fun setOnDeferredDeeplinkResponseListener(listener: OnDeferredDeeplinkResponseListener) {
        onDeferredDeeplinkResponseListener = listener
    }

    companion object {
        const val ENVIRONMENT_SANDBOX = "sandbox"
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}
