/*
 * Reads the default locale and returns its country or language, falling back to a fixed value when
 * the lookup throws.
 */
package com.valvilio.gap.ads.client.util

import java.util.Locale

public object DeviceUtil {

    @JvmStatic
    public fun getCountry(): String {
        return try {
            // A null locale makes the !! throw, which the catch turns into an empty country.
            getLocale()!!.country
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    public fun getLanguage(): String {
        return try {
            // Same null handling as getCountry, but the fallback language is "ja".
            getLocale()!!.language
        } catch (e: Exception) {
            "ja"
        }
    }

    @JvmStatic
    public fun getLocale(): Locale? {
        return try {
            Locale.getDefault()
        } catch (e: Exception) {
            null
        }
    }
}
