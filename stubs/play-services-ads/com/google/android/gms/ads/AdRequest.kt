// Stand-in for com.google.android.gms.ads.AdRequest, AdError and LoadAdError (play-services-ads, not served by
// Maven Central): the error codes a load failure reports, and the errors themselves.
package com.google.android.gms.ads

open class AdRequest {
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
