// Stand-in for com.adjust.sdk.AdjustConfig, AdjustEvent, AdjustDeeplink and LogLevel (Adjust SDK v5, not
// served by Maven Central): the start settings, events and deep links the app hands the attribution stand-in.
package com.adjust.sdk

import android.content.Context
import android.net.Uri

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

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPPRESS }

class AdjustEvent(val eventToken: String) {
    val callbackParameters = LinkedHashMap<String, String>()

    fun addCallbackParameter(key: String, value: String?) {
        if (value != null) callbackParameters[key] = value
    }
}

class AdjustDeeplink(val deeplink: Uri)
