// Stand-in for the Pangle SDK's com.bytedance.sdk.openadsdk.api.init.PAGConfig (an ad network; not served by Maven
// Central): only the builder's privacy and debug settings that AdNetworkSetting.setPangle makes; kept, not sent.
package com.bytedance.sdk.openadsdk.api.init

class PAGConfig private constructor(val paConsent: Int, val gdprConsent: Int, val debugLog: Boolean) {
    class Builder {
        private var paConsent = -1
        private var gdprConsent = -1
        private var debugLog = false

        fun setPAConsent(consent: Int) = apply { paConsent = consent }
        fun setGDPRConsent(consent: Int) = apply { gdprConsent = consent }
        fun debugLog(enabled: Boolean) = apply { debugLog = enabled }

        /** The app id and view choice AppOpenAdWorker_Pangle sets; accepted, not kept (no ad server to send them to). */
        fun appId(appId: String?) = this
        fun useTextureView(use: Boolean) = this
        fun build() = PAGConfig(paConsent, gdprConsent, debugLog)
    }
}
