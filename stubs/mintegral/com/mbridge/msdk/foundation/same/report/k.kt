// Stand-in for Mintegral SDK's internal (shrunk) report class com.mbridge.msdk.foundation.same.report.k: only the
// builder calls that unnamed/GeoFailureHandler.buildReport (a merged helper) makes. The ad SDK is not rebuilt,
// so the report only keeps its key and is sent nowhere.
package com.mbridge.msdk.foundation.same.report

class k(val key: String?) {
    class Builder(private val key: String?) {
        fun a(): k = k(key)
    }

    companion object {
        @JvmStatic
        fun a(key: String?): Builder = Builder(key)
    }
}
