package com.valvilio.tech.mobile.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

/**
 * Caches data locally on disk using the [SharedPreferences] API.
 */
class LocalCache(context: Context) {
    internal val prefs: SharedPreferences = context.getSharedPreferences(
        fileName, Context.MODE_PRIVATE
    )
    /**
     * Returns a wrapper used to write to the local cache.
     */
    fun edit() = Editor(prefs.edit())

    /**
     * The stored easyId.
     */
    val easyId: String? get() = prefs.getString(KEY_EASY_ID, null)

    /**
     * The login method received with the legacy SDK login broadcast.
     */
    val loginMethod: String? get() = prefs.getString(KEY_LOGIN_METHOD, null)

    /**
     * The logout method received with the legacy SDK logout broadcast.
     */
    val logoutMethod: String? get() = prefs.getString(KEY_LOGOUT_METHOD, null)

    /**
     * The stored userId, or else the userId received as part of a legacy SDK broadcast.
     */
    val userId: String? get() {
        // If the stored userId is empty, falls back to the userId broadcasted by the external SDKs
        var userIdTemp = prefs.getString(KEY_USER_ID, "")
        // Null and "" both count as absent. For example, userId "" with broadcastedUserId "abc"
        // returns "abc", and both empty returns null.
        if (userIdTemp.isNullOrEmpty())
            userIdTemp = prefs.getString(KEY_BROADCASTED_USER_ID, "")
        return if (userIdTemp.isNullOrEmpty()) null else userIdTemp
    }

    /**
     * This exposes the raw editor, so writes persist only if the caller calls apply() or commit().
     */
    class Editor(val editor: SharedPreferences.Editor)

    companion object {
        private const val fileName = "com.valvilio.esd.sdk.analytics.externalInformation"
        internal const val KEY_USER_ID = "userId"
        internal const val KEY_BROADCASTED_USER_ID = "broadcastedUserId"
        internal const val KEY_EASY_ID = "easyId"
        internal const val KEY_LOGIN_METHOD = "loginMethod"
        internal const val KEY_LOGOUT_METHOD = "logoutMethod"
        internal const val KEY_IS_LOGGED_IN = "isLoggedIn"

        @SuppressLint("StaticFieldLeak")
        internal var instance: LocalCache? = null

        /**
         * Only the first call's context is used; later calls return the same instance whatever ctx
         * they pass.
         */
        fun getInstance(ctx: Context): LocalCache {
            if (instance == null) {
                instance = LocalCache(ctx)
            }
            return instance as LocalCache
        }
    }
}
