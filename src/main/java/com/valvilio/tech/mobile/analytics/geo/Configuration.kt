/*
 * Holds the geo location settings and reads or clears a copy cached as JSON under the
 * "Configuration" key in PreferenceUtil's preferences. getCache returns null when nothing is
 * stored or the stored entry is not a string. Otherwise it builds the Configuration from that JSON
 * with Gson.
 */
package com.valvilio.tech.mobile.analytics.geo

import android.content.Context
import com.google.gson.Gson
import com.valvilio.tech.mobile.analytics.geo.data.GeoTime
import com.valvilio.tech.mobile.analytics.geo.utils.PreferenceUtil
import com.valvilio.tech.mobile.analytics.rat.RatLogger

data class Configuration (
    /**
     * [timeInterval] sets the desired interval for active location updates.
     */
    val timeInterval: Int = 60,
    val startTime: GeoTime = DEFAULT_START_TIME,
    val endTime: GeoTime = DEFAULT_END_TIME,
    /**
     * [accuracy] sets the desired accuracy of location requests. Valid values are:
     * [Accuracy.HIGH], [Accuracy.BALANCED], [Accuracy.LOW], [Accuracy.NO_POWER].
     */
    val accuracy: Accuracy = DEFAULT_ACCURACY
) {

    companion object {
        internal val DEFAULT_ACCURACY = Accuracy.HIGH
        /**
         * Together with DEFAULT_END_TIME, the default window spans the whole day, from 00:00 to
         * 23:59.
         */
        internal val DEFAULT_START_TIME = GeoTime(0u, 0u)
        internal val DEFAULT_END_TIME = GeoTime(23u, 59u)

        internal fun getCache(context: Context): Configuration? {
            var settings: Configuration? = null
            val cachedSettings = PreferenceUtil.getSharedPreference(context)
                .let {
                    // Only reading the entry is guarded here. The Gson parse further down runs
                    // outside this try.
                    try {
                        it.getString("Configuration", null)
                    } catch (e: ClassCastException) {
                        RatLogger().errorException(
                            e, "There is a preference with this name that is not a String."
                        )
                        null
                    }
                }
            if (cachedSettings != null) settings = Gson().fromJson(
                cachedSettings, Configuration::class.java
            )
            return settings
        }

        /**
         * apply() drops the key from the in-memory preferences at once and writes to disk in the
         * background, so a getCache call right after already returns null.
         */
        internal fun clearCache(context: Context) = PreferenceUtil.getSharedPreference(context)
            .edit()
            .remove("Configuration")
            .apply()
    }
}
