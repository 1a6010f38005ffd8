// Stand-in for the InMobi SDK's com.inmobi.sdk.InMobiSdk (an ad network; not served by Maven Central): only the
// age, consent and log settings AdNetworkSetting.setInMobi makes; kept, not sent, since the ad SDK is not rebuilt.
// init records the account and reports itself done at once (no server is contacted).
package com.inmobi.sdk

import android.content.Context
import org.json.JSONObject

object InMobiSdk {
    const val IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available"

    enum class LogLevel { NONE, ERROR, DEBUG }

    @JvmStatic
    var isAgeRestricted = false
        private set
    @JvmStatic
    var consent: JSONObject? = null
        private set
    @JvmStatic
    var currentLogLevel = LogLevel.NONE
        private set

    @JvmStatic
    fun setIsAgeRestricted(restricted: Boolean) {
        isAgeRestricted = restricted
    }

    @JvmStatic
    fun updateGDPRConsent(consentObject: JSONObject?) {
        consent = consentObject
    }

    @JvmStatic
    fun setLogLevel(level: LogLevel) {
        currentLogLevel = level
    }

    private var accountId: String? = null

    @JvmStatic
    fun init(context: Context, accountId: String, consent: JSONObject?, listener: SdkInitializationListener?) {
        this.accountId = accountId
        listener?.onInitializationComplete(null)
    }

    @JvmStatic
    fun isSDKInitialized(): Boolean = accountId != null

    @JvmStatic
    fun getVersion(): String = "stand-in"
}
