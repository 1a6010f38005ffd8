// Stand-in for the Pangle SDK's com.bytedance.sdk.openadsdk.api.init.PAGSdk (an ad network; not served by Maven
// Central): start-up completes at once on the main thread; the stand-in has no ad server (its loads report no ad).
package com.bytedance.sdk.openadsdk.api.init

import android.content.Context
import android.os.Handler
import android.os.Looper

object PAGSdk {
    interface PAGInitCallback {
        fun success()
        fun fail(code: Int, msg: String?)
    }

    @JvmStatic
    fun init(context: Context, config: PAGConfig, callback: PAGInitCallback?) {
        Handler(Looper.getMainLooper()).post { callback?.success() }
    }

    @JvmStatic
    fun getSDKVersion(): String? = null
}
