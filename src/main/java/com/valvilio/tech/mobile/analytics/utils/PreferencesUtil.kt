/*
 * Reads and writes single string or long values in the app's private SharedPreferences files, with
 * launch values kept in one fixed-name file. Reads fall back to a default when the stored value
 * has another type, logging that at debug level, and writes are applied asynchronously.
 */
package com.valvilio.tech.mobile.analytics.utils

import android.content.Context
import android.content.SharedPreferences

import com.valvilio.tech.mobile.analytics.AnalyticsLogger

/**
 * Preferences utility class.
 */
public object PreferencesUtil {
    private const val KEY_LAUNCH_INFO = "com.valvilio.esd.sdk.analytics.launchInformation"

    @JvmSynthetic
    fun getLaunchLong(context: Context, key: String): Long {
        // Returns -1 both when the key is missing and when it holds a non-long, so callers cannot
        // tell those cases from a stored -1.
        return try {
            getPreferences(context, KEY_LAUNCH_INFO)
                    .getLong(key, -1L)
        } catch (e: ClassCastException) {
            AnalyticsLogger().debug(
                    "There is a preference with this name that is not a long.",
                    e)
            -1L // Act like the preference didn't exist.
        }
    }

    /**
     * Returns the shared preferences
     */
    @JvmSynthetic
    fun getPreferences(context: Context, name: String): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * Returns the value of the requested key
     */
    public fun getString2(
            context: Context,
            name: String,
            key: String,
            defaultValue: String?
    ): String? {
        return try {
            getPreferences(context, name).getString(key, defaultValue)
        } catch (e: ClassCastException) {
            AnalyticsLogger().debug(
                    "There is a preference with this name that is not a String.",
                    e)
            defaultValue
        }
    }

    @JvmSynthetic
    public fun putLaunchLong(context: Context, key: String, value: Long) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after sees the new value.
        getPreferences(context, KEY_LAUNCH_INFO).edit()
                .putLong(key, value)
                .apply()
    }

    /**
     * Updates the key with its new value
     */
    public fun putString2(
            context: Context,
            name: String,
            key: String,
            value: String
    ) {
        getPreferences(context, name).edit()
                .putString(key, value)
                .apply()
    }
}
