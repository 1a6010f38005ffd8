// Stand-in for the Vungle (Liftoff) SDK's entry point com.vungle.ads.VungleAds (an ad network; its SDK is not
// rebuilt): init only records the app id and reports success on the main thread; no ad server is contacted.
package com.vungle.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object VungleAds {
    private var appId: String? = null

    @JvmStatic
    fun isInitialized(): Boolean = appId != null

    @JvmStatic
    fun init(context: Context, appId: String, listener: InitializationListener) {
        this.appId = appId
        Handler(Looper.getMainLooper()).post { listener.onSuccess() }
    }

    @JvmStatic
    fun getSdkVersion(): String = "stand-in"
}
