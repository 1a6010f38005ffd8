// Stand-in for the Pangle SDK's com.bytedance.sdk.openadsdk.api.init.PAGConfig (an ad network; not served by Maven
// Central): only the builder's privacy and debug settings that AdNetworkSetting.setPangle makes, and the app id and
// texture-view switch that lorlevik's Pangle adapter sets; kept, not sent.
package com.bytedance.sdk.openadsdk.api.init

class PAGConfig private constructor(
    val paConsent: Int, val gdprConsent: Int, val debugLog: Boolean, val appId: String?, val useTextureView: Boolean,
) {
    class Builder {
        private var paConsent = -1
        private var gdprConsent = -1
        private var debugLog = false
        private var appId: String? = null
        private var useTextureView = false

        fun setPAConsent(consent: Int) = apply { paConsent = consent }
        fun setGDPRConsent(consent: Int) = apply { gdprConsent = consent }
        fun debugLog(enabled: Boolean) = apply { debugLog = enabled }
        fun appId(id: String?) = apply { appId = id }
        fun useTextureView(use: Boolean) = apply { useTextureView = use }
        fun build() = PAGConfig(paConsent, gdprConsent, debugLog, appId, useTextureView)
    }
}
