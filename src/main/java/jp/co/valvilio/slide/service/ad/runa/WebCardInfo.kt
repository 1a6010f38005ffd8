/*
 * Parses a card URL's query once, at construction, into two fixed facts: whether spotid is
 * non-empty, and which DisplayMode sps_d_mode names. isValid combines them.
 */
package jp.co.valvilio.slide.service.ad.runa

import android.net.UrlQuerySanitizer

class WebCardInfo(url: String) {
    val hasSpotId: Boolean
    val displayMode: DisplayMode

    /** A card URL can be loaded only with a spot id and a known display mode. */
    val isValid: Boolean get() = hasSpotId && displayMode != DisplayMode.Unknown

    init {
        val sanitizer = UrlQuerySanitizer()
        // Without this, the sanitizer drops unregistered parameters, so spotid and sps_d_mode
        // would always read as missing.
        sanitizer.allowUnregisteredParamaters = true
        sanitizer.parseUrl(url)

        hasSpotId = (sanitizer.getValue("spotid") ?: "").length > 0

        val displayModeValue = sanitizer.getValue("sps_d_mode") ?: ""
        // Matching is exact and case-sensitive. For example, sps_d_mode=card gives Card, while
        // "Card" or a missing value gives Unknown.
        var result = DisplayMode.Unknown
        for (value in DisplayMode.values()) {
            if (value.value == displayModeValue) {
                result = value
                break
            }
        }
        displayMode = result
    }

    enum class DisplayMode(val value: String) {
        Banner("banner"),
        Card("card"),
        Unknown("unknown");

        companion object {
        }
    }
}
