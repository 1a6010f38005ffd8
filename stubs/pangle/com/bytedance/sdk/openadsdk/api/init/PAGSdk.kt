// Stand-in for the Pangle SDK's entry point com.bytedance.sdk.openadsdk.api.init.PAGSdk (an ad network; not served by
// Maven Central): only what lorlevik's Pangle adapter calls. init succeeds for a config with an app id; no ad SDK starts.
package com.bytedance.sdk.openadsdk.api.init

import android.content.Context
import android.os.Handler
import android.os.Looper

object PAGSdk {
    interface PAGInitCallback {
        fun success()
        fun fail(code: Int, message: String?)
    }

    private var initialized = false

    @JvmStatic
    fun isInitSuccess(): Boolean = initialized

    @JvmStatic
    fun getSDKVersion(): String = "0.0.0-stand-in"

    @JvmStatic
    fun init(context: Context, config: PAGConfig, callback: PAGInitCallback?) {
        Handler(Looper.getMainLooper()).post {
            if (config.appId.isNullOrBlank()) {
                callback?.fail(INVALID_APP_ID, "no app id")
            } else {
                initialized = true
                callback?.success()
            }
        }
    }

    private const val INVALID_APP_ID = 1
}
