package com.galmedex.api

import com.galmedex.JsEscaper

/**
 * The ad network name.
 * @property adNetworkName final ad network name (after factory function call)
 */
enum class AdNetwork(internal var adNetworkName: String) {
    GAM("Google Ad Manager"),
    ADMOB("AdMob"),
    APPLOVIN("AppLovin"),
    CUSTOM("Custom");

    companion object {
        /**
         * Factory used to set a custom string.
         * @param adPlatformName custom ad network name
         */
        @JvmStatic
        fun custom(adPlatformName: String) : AdNetwork {
            // The name is escaped before storing. CUSTOM is a single shared entry, so each call
            // replaces its name for every holder of CUSTOM.
            AdNetwork.CUSTOM.adNetworkName = JsEscaper.escape(adPlatformName)
            return AdNetwork.CUSTOM
        }
    }
}
