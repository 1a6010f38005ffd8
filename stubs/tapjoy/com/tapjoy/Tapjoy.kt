// Stand-in for the Tapjoy SDK's entry point com.tapjoy.Tapjoy (an ad network; its SDK and ad server are not
// rebuilt): a limited connect only records the SDK key and reports success on the main thread; its placements
// never get content (TJPlacement).
package com.tapjoy

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object Tapjoy {
    private val privacyPolicy = TJPrivacyPolicy()
    private var sdkKey: String? = null
    private var debugEnabled = false

    @JvmStatic
    fun getPrivacyPolicy(): TJPrivacyPolicy = privacyPolicy

    @JvmStatic
    fun setActivity(activity: Activity?) {}

    @JvmStatic
    fun isLimitedConnected(): Boolean = sdkKey != null

    /** False when no SDK key is given; otherwise the result comes later through [listener]. */
    @JvmStatic
    fun limitedConnect(context: Context, sdkKey: String?, listener: TJConnectListener?): Boolean {
        if (sdkKey.isNullOrBlank()) return false
        this.sdkKey = sdkKey
        Handler(Looper.getMainLooper()).post { listener?.onConnectSuccess() }
        return true
    }

    @JvmStatic
    fun getLimitedPlacement(placementName: String, listener: TJPlacementListener?): TJPlacement? =
        if (isLimitedConnected()) TJPlacement(placementName, listener) else null

    @JvmStatic
    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    @JvmStatic
    fun getVersion(): String = "stand-in"
}
