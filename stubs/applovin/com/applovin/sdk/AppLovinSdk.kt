// Stand-in for AppLovin's AppLovinSdk (an ad service; not served by Maven Central): only the type its mediation
// adapters are built with, its settings, and the one instance and initialize that lorlevik's AppLovin manager calls.
// The ad SDK is not rebuilt, so initialize starts nothing.
package com.applovin.sdk

import android.content.Context

class AppLovinSdk {
    val settings: AppLovinSdkSettings? = AppLovinSdkSettings()

    /** The listener of an initialize; the stand-in never reports to it. */
    interface SdkInitializationListener

    fun initialize(config: AppLovinSdkInitializationConfiguration, listener: SdkInitializationListener?) {
    }

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance
    }
}
