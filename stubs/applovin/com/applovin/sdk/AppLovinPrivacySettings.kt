// Stand-in for AppLovin's com.applovin.sdk.AppLovinPrivacySettings (an ad service; not served by Maven Central):
// the user's consent is kept, and no ad request carries it, since the ad SDK is not rebuilt.
package com.applovin.sdk

import android.content.Context

object AppLovinPrivacySettings {
    @JvmStatic
    var userConsent: Boolean = false
        private set

    @JvmStatic
    fun setHasUserConsent(consent: Boolean) {
        userConsent = consent
    }

    @JvmStatic
    fun setHasUserConsent(consent: Boolean, context: Context?) = setHasUserConsent(consent)
}
