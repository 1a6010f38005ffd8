// Stand-in for the ironSource SDK's init request: the app key and the ad formats to start.
package com.unity3d.ironsourceads

class InitRequest private constructor(val appKey: String, val adFormats: List<IronSourceAds.AdFormat>) {
    class Builder(private val appKey: String) {
        private var adFormats: List<IronSourceAds.AdFormat> = emptyList()

        fun withLegacyAdFormats(adFormats: List<IronSourceAds.AdFormat>) = apply { this.adFormats = adFormats }

        fun build() = InitRequest(appKey, adFormats)
    }
}
