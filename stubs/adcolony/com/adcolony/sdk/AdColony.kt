// Stand-in for the AdColony SDK's AdColony entry point (an ad network; not served by Maven Central). configure()
// remembers the app id; an interstitial request is filled with a local placeholder once configured, else not filled.
package com.adcolony.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper

object AdColony {
    private var appId: String? = null

    @JvmStatic
    fun configure(activity: Activity, options: AdColonyAppOptions, appId: String): Boolean {
        this.appId = appId.takeIf { it.isNotBlank() }
        return this.appId != null
    }

    @JvmStatic
    fun getSDKVersion(): String = "stand-in"

    /** Answers on the main thread, as the SDK does. */
    @JvmStatic
    fun requestInterstitial(zoneId: String, listener: AdColonyInterstitialListener): Boolean {
        val configured = appId != null
        Handler(Looper.getMainLooper()).post {
            if (configured) listener.onRequestFilled(AdColonyInterstitial(zoneId, listener))
            else listener.onRequestNotFilled(AdColonyZone(zoneId))
        }
        return configured
    }
}
