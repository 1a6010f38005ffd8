// Stand-in for the Vungle (Liftoff) SDK's com.vungle.ads.VunglePrivacySettings (an ad network; not served by Maven
// Central): only the COPPA and GDPR settings AdNetworkSetting.setVungle makes; kept, not sent.
package com.vungle.ads

object VunglePrivacySettings {
    @JvmStatic
    var coppa: Boolean? = null
        private set
    @JvmStatic
    var gdprConsent: Boolean? = null
        private set
    @JvmStatic
    var gdprConsentMessageVersion: String? = null
        private set

    @JvmStatic
    fun setCOPPAStatus(isUserCoppa: Boolean) {
        coppa = isUserCoppa
    }

    @JvmStatic
    fun setGDPRStatus(optIn: Boolean, consentMessageVersion: String?) {
        gdprConsent = optIn
        gdprConsentMessageVersion = consentMessageVersion
    }
}
