// Stand-in for the AMoAd SDK's logger com.amoad.AMoAdLogger (an ad network; not served by Maven Central): only the
// switch AdNetworkSetting.setAmoAd turns; the ad SDK is not rebuilt, so there is nothing to log.
package com.amoad

class AMoAdLogger private constructor() {
    var loggingOn = false
        private set

    fun setEnabled(enabled: Boolean) {
        loggingOn = enabled
    }

    companion object {
        private val instance = AMoAdLogger()

        @JvmStatic
        fun getInstance(): AMoAdLogger = instance
    }
}
