// Stand-in for the Fyber (DT Exchange) SDK's com.fyber.inneractive.sdk.external.InneractiveAdManager (an ad
// network; not served by Maven Central): only the audience and consent settings AdNetworkSetting.setFyber makes;
// kept, not sent, since the ad SDK is not rebuilt. initialize records the app id (no server is contacted).
package com.fyber.inneractive.sdk.external

import android.content.Context

object InneractiveAdManager {
    @JvmStatic
    var consentGiven: Boolean? = null
        private set
    @JvmStatic
    var appliesToCoppa = false
        private set
    @JvmStatic
    var isAChild = false
        private set

    @JvmStatic
    fun currentAudienceAppliesToCoppa() {
        appliesToCoppa = true
    }

    @JvmStatic
    fun currentAudienceIsAChild() {
        isAChild = true
    }

    @JvmStatic
    fun setGdprConsent(consent: Boolean) {
        consentGiven = consent
    }

    @JvmStatic
    fun clearGdprConsentData() {
        consentGiven = null
    }

    @JvmStatic
    var appId: String? = null
        private set
    private var muted = false

    @JvmStatic
    fun initialize(context: Context, appId: String, listener: OnFyberMarketplaceInitializedListener?) {
        this.appId = appId
    }

    @JvmStatic
    fun getVersion(): String = "stand-in"

    @JvmStatic
    fun setMuteVideo(mute: Boolean) {
        muted = mute
    }
}
