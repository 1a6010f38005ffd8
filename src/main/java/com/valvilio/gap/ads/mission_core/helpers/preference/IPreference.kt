/*
 * Declares a key-value store for boolean, int and string settings, with reads that fall back to a
 * default or null, and removal of one key or many keys at once.
 */
package com.valvilio.gap.ads.mission_core.helpers.preference

interface IPreference {
    fun setBooleanValue(key: String, value: Boolean)

    fun setStringValue(key: String, value: String)

    fun setIntValue(key: String, value: Int)

    fun getStringValue(key: String): String?

    fun getBooleanValue(key: String): Boolean

    fun getBooleanValue(key: String, defaultValue: Boolean): Boolean

    fun getIntValue(key: String, defaultValue: Int): Int

    fun removeEntry(key: String)

    fun removeEntries(keys: Array<String>)
}
