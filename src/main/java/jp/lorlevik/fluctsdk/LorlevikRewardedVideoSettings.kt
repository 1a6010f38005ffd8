package jp.lorlevik.fluctsdk

import jp.lorlevik.fluctsdk.shared.fullscreenads.FullscreenVideoSettings

/** Test and debug switches handed to every ad network adapter of a rewarded video. */
class LorlevikRewardedVideoSettings private constructor(val isTestMode: Boolean, val isDebugMode: Boolean) {
    internal val fullscreenVideoSettings = FullscreenVideoSettings()

    class Builder {
        private var testMode = false
        private var debugMode = false
        fun testMode(testMode: Boolean) = apply { this.testMode = testMode }
        fun debugMode(debugMode: Boolean) = apply { this.debugMode = debugMode }
        fun build() = LorlevikRewardedVideoSettings(testMode, debugMode)
    }
}
