/*
 * Holds Wi-Fi signal strength, network name and standard code; the getters hide the placeholder
 * SSID and map the code to a label.
 */
package com.valvilio.tech.mobile.analytics.rat

class WifiData {
    var rssi: Int? = null

    var ssid: String? = null
        get() = if (field == "<unknown ssid>") null else field

    var standard: Int? = null

    val standardString: String?
        get() = when (standard) {
            1 -> "802.11a/b/g"
            4 -> "802.11n"
            5 -> "802.11ac"
            6 -> "802.11ax"
            7 -> "802.11ad"
            null -> null
            else -> "Unknown"
        }
}
