// Stand-in for AppLovin's AppLovinSdk (an ad service; not served by Maven Central): only the type its mediation
// adapters are built with, and its settings.
package com.applovin.sdk

class AppLovinSdk {
    val settings: AppLovinSdkSettings? = AppLovinSdkSettings()
}
