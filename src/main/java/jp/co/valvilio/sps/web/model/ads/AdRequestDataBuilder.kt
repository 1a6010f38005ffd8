/*
 * Collects ad request fields in mutable properties, and build() copies them into a new
 * AdRequestData.
 */
package jp.co.valvilio.sps.web.model.ads

import jp.co.valvilio.sps.web.getPlatform

class AdRequestDataBuilder {
    var adId: String? = null
    var latitude: Float? = null
    var longitude: Float? = null
    var hideHeader: Boolean? = null
    var rzCookie: String? = null
    var language: Language? = null
    /**
     * Initialised from getPlatform().os when the builder is created; callers may overwrite it.
     */
    var platform: String = getPlatform().os

    /**
     * appVersion and osVersion are not passed here, so they take their ClientDataRepo.shared
     * defaults on every build.
     */
    fun build(): AdRequestData = AdRequestData(
        platform = platform,
        latitude = latitude,
        longitude = longitude,
        adId = adId,
        hideHeader = hideHeader,
        rzCookie = rzCookie,
        language = language,
    )
}
