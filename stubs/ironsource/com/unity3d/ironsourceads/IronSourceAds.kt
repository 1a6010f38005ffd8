// Stand-in for the ironSource SDK's com.unity3d.ironsourceads.IronSourceAds (an ad network; not served by Maven
// Central): only the metadata and consent AdNetworkSetting.setIronSource sets; kept, not sent. init records the
// request and reports success on the main thread (no server is contacted).
package com.unity3d.ironsourceads

import android.app.Activity
import android.os.Handler
import android.os.Looper

object IronSourceAds {
    @JvmStatic
    val metaData: MutableMap<String, String> = mutableMapOf()
    @JvmStatic
    var userConsent: Boolean? = null
        private set

    @JvmStatic
    fun setMetaData(key: String, value: String) {
        metaData[key] = value
    }

    @JvmStatic
    fun setConsent(consent: Boolean) {
        userConsent = consent
    }

    enum class AdFormat { REWARDED, INTERSTITIAL, BANNER }

    @JvmStatic
    var initRequest: InitRequest? = null
        private set

    @JvmStatic
    fun init(activity: Activity, request: InitRequest, listener: InitListener) {
        initRequest = request
        Handler(Looper.getMainLooper()).post { listener.onInitSuccess() }
    }

    @JvmStatic
    fun getSdkVersion(): String = "stand-in"
}
