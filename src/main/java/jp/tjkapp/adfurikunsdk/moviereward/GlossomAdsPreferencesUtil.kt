package jp.tjkapp.adfurikunsdk.moviereward

import android.content.Context
import android.content.SharedPreferences

/**
 * Reads and writes the SDK's values in SharedPreferences, either in a named preferences file of a
 * context or in preferences the caller already holds. A missing context or file gives the default.
 */
object GlossomAdsPreferencesUtil {
    @JvmStatic
    fun getSharedPreferences(context: Context?, prefName: String): SharedPreferences? =
        context?.getSharedPreferences(prefName, Context.MODE_PRIVATE)

    @JvmStatic
    fun getInt(context: Context?, prefName: String, key: String, defValue: Int): Int =
        getInt(getSharedPreferences(context, prefName), key, defValue)

    @JvmStatic
    fun setInt(context: Context?, prefName: String, key: String, value: Int) =
        setInt(getSharedPreferences(context, prefName), key, value)

    @JvmStatic
    fun getBoolean(context: Context?, prefName: String, key: String, defValue: Boolean): Boolean =
        getBoolean(getSharedPreferences(context, prefName), key, defValue)

    @JvmStatic
    fun setBoolean(context: Context?, prefName: String, key: String, value: Boolean) =
        setBoolean(getSharedPreferences(context, prefName), key, value)

    @JvmStatic
    fun getInt(pref: SharedPreferences?, key: String, defValue: Int): Int = pref?.getInt(key, defValue) ?: defValue

    @JvmStatic
    fun setInt(pref: SharedPreferences?, key: String, value: Int) {
        pref?.edit()?.putInt(key, value)?.apply()
    }

    @JvmStatic
    fun getBoolean(pref: SharedPreferences?, key: String, defValue: Boolean = false): Boolean = pref?.getBoolean(key, defValue) ?: defValue

    @JvmStatic
    fun setBoolean(pref: SharedPreferences?, key: String, value: Boolean) {
        pref?.edit()?.putBoolean(key, value)?.apply()
    }

    @JvmStatic
    fun getString(pref: SharedPreferences?, key: String, defValue: String = ""): String = pref?.getString(key, defValue) ?: defValue

    @JvmStatic
    fun setString(pref: SharedPreferences?, key: String, value: String?) {
        pref?.edit()?.putString(key, value)?.apply()
    }

    @JvmStatic
    fun getLong(pref: SharedPreferences?, key: String, defValue: Long): Long = pref?.getLong(key, defValue) ?: defValue

    @JvmStatic
    fun setLong(pref: SharedPreferences?, key: String, value: Long) {
        pref?.edit()?.putLong(key, value)?.apply()
    }

    @JvmStatic
    fun getFloat(pref: SharedPreferences?, key: String, defValue: Float): Float = pref?.getFloat(key, defValue) ?: defValue

    @JvmStatic
    fun setFloat(pref: SharedPreferences?, key: String, value: Float) {
        pref?.edit()?.putFloat(key, value)?.apply()
    }
}
