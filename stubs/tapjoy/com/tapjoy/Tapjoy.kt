// Stand-in for the Tapjoy SDK's entry point com.tapjoy.Tapjoy (an ad network; not served by Maven Central): only what
// lorlevik's Tapjoy adapter calls. The limited connect succeeds for an SDK key; its placements never have content.
package com.tapjoy

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object Tapjoy {
    private var connected = false

    /** The debug logging switch and the activity placements would show in; kept only. */
    private var debugEnabled = false
    private var shownIn: Activity? = null

    @JvmStatic
    fun getVersion(): String = "0.0.0-stand-in"

    @JvmStatic
    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    @JvmStatic
    fun setActivity(activity: Activity?) {
        shownIn = activity
    }

    @JvmStatic
    fun isLimitedConnected(): Boolean = connected

    /** False when no SDK key is given; otherwise the result comes later through [listener]. */
    @JvmStatic
    fun limitedConnect(context: Context, sdkKey: String?, listener: TJConnectListener?): Boolean {
        if (sdkKey.isNullOrBlank()) return false
        Handler(Looper.getMainLooper()).post {
            connected = true
            listener?.onConnectSuccess()
        }
        return true
    }

    @JvmStatic
    fun getLimitedPlacement(placementName: String?, listener: TJPlacementListener?): TJPlacement = TJPlacement(listener)
}
