// Stand-in for the ironSource SDK's com.unity3d.ironsourceads.IronSourceAds (an ad network; not served by Maven
// Central): only the metadata and consent AdNetworkSetting.setIronSource sets; kept, not sent.
package com.unity3d.ironsourceads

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
}
