/*
 * Reads cached user identifiers from two private SharedPreferences files, opened with StrictMode
 * disk checks relaxed. easyId comes only from the geo file, while userId falls back across keys in
 * both files and copies a value found only in the second file into the first. The companion
 * creates a single instance on the first getInstance call and keeps it.
 */
package com.valvilio.geosdk.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Caches user identifiers for the geo SDK.
 */
class GeoUserCache private constructor(context: Context) {
    /**
     * Opened inside allowDiskAccess because getSharedPreferences may read the file on the calling
     * thread.
     */
    internal val geoPrefs: SharedPreferences = Util.allowDiskAccess {
        context.getSharedPreferences(cache_name, Context.MODE_PRIVATE)
    }
    private val ratPrefs: SharedPreferences = Util.allowDiskAccess {
        context.getSharedPreferences(
            "com.valvilio.esd.sdk.analytics.externalInformation",
            Context.MODE_PRIVATE
        )
    }

    /**
     * An empty stored string is treated as absent, so it yields null.
     */
    val easyId: String?
        get() = geoPrefs.getString("easyId", null)?.takeIf { it.isNotEmpty() }

    // first check the geo preferences, then the RAT preferences, each for "userId" and then "broadcastedUserId"
    val userId: String?
        get() = geoPrefs.getString("userId", null)?.takeIf { it.isNotEmpty() }
            ?: geoPrefs.getString("broadcastedUserId", null)?.takeIf { it.isNotEmpty() }
            ?: ratPrefs.getString("userId", null)?.takeIf { it.isNotEmpty() }
                ?.also { userId ->
                    // copy the value into the geo preferences
                    geoPrefs.edit { putString("userId", userId) }
                }
            ?: ratPrefs.getString("broadcastedUserId", null)?.takeIf { it.isNotEmpty() }
                ?.also { userId ->
                    geoPrefs.edit { putString("broadcastedUserId", userId) }
                }

    class Editor(editor: SharedPreferences.Editor)

    companion object {
        private const val cache_name = "com.valvilio.geosdk.user"
        internal var instance: GeoUserCache? = null
        /**
         * Only the first call's Context builds the instance; later calls return it and ignore
         * their argument.
         */
        fun getInstance(ctx: Context): GeoUserCache = instance ?: GeoUserCache(ctx).also {
            instance = it
        }
    }
}
