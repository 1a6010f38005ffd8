/*
 * Implements IPreference on the app's default SharedPreferences, so instances built from any
 * Context of the app read and write the same store. Each setter and removal opens its own editor
 * and ends with apply(), which updates memory at once and writes to disk in the background.
 */
package com.valvilio.gap.ads.mission_core.helpers.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class PreferenceHelper(context: Context): IPreference {

    private val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun setBooleanValue(key: String, value: Boolean) {
        sharedPref.edit().putBoolean(key, value).apply()
    }

    override fun setIntValue(key: String, value: Int) {
        sharedPref.edit().putInt(key, value).apply()
    }

    override fun setStringValue(key: String, value: String) {
        sharedPref.edit().putString(key, value).apply()
    }


    /**
     * With no stored value, this overload returns true rather than false.
     */
    override fun getBooleanValue(key: String): Boolean = sharedPref.getBoolean(key, true)

    override fun getBooleanValue(key: String, defaultValue: Boolean): Boolean =
        sharedPref.getBoolean(key, defaultValue)

    override fun getIntValue(key: String, defaultValue: Int): Int =
        sharedPref.getInt(key, defaultValue)

    override fun getStringValue(key: String): String? = sharedPref.getString(key, null)

    override fun removeEntry(key: String) {
        sharedPref.edit().remove(key).apply()
    }

    /**
     * All removals go through one editor, so they take effect together in a single apply() call.
     */
    override fun removeEntries(keys: Array<String>) {
        val editor= sharedPref.edit()
        for (key in keys) {
            editor.remove(key)
        }
        editor.apply()
    }
}
