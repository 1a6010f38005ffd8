// Stand-in for com.google.android.gms.ads.AdRequest, AdError and LoadAdError (play-services-ads, not served by
// Maven Central): the error codes a load failure reports, and a request with its adapters' extras (its builder).
package com.google.android.gms.ads

import android.os.Bundle

open class AdRequest(val networkExtras: Map<Class<*>, Bundle> = emptyMap()) {
    class Builder {
        private val networkExtras = HashMap<Class<*>, Bundle>()

        /** Extras for one mediation adapter (such as AdMob's own "npa" consent flag); kept in the request, not sent. */
        fun addNetworkExtrasBundle(adapterClass: Class<*>, extras: Bundle) = apply { networkExtras[adapterClass] = extras }
        fun build() = AdRequest(networkExtras.toMap())
    }

    companion object {
        const val ERROR_CODE_INTERNAL_ERROR = 0
        const val ERROR_CODE_INVALID_REQUEST = 1
        const val ERROR_CODE_NETWORK_ERROR = 2
        const val ERROR_CODE_NO_FILL = 3
        const val ERROR_CODE_APP_ID_MISSING = 8
        const val ERROR_CODE_REQUEST_ID_MISMATCH = 10
        const val ERROR_CODE_INVALID_AD_STRING = 11
        const val ERROR_CODE_MEDIATION_NO_FILL = 9
    }
}
