// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdkSettings: the debugging switches AdNetworkSetting sets; kept only.
package com.applovin.sdk

class AppLovinSdkSettings {
    var isCreativeDebuggerEnabled = false
    var isVerboseLoggingEnabled = false
        private set

    fun setVerboseLogging(enabled: Boolean) {
        isVerboseLoggingEnabled = enabled
    }
}
