package com.valvilio.tech.mobile.analytics.utils

import android.content.Context

/**
 * Stores app-specific information
 */
public abstract class AppInfo {
    /**
     * Returns the package name
     */
    public abstract val name: String

    /**
     * Returns the app version
     */
    public abstract val version: String?

    public companion object {
        /**
         * Public access to the AppInfo used in this app.
         */
        @JvmStatic
        public lateinit var instance: AppInfo

        /**
         * Sets the default instance
         */
        @JvmSynthetic
        internal fun init(context: Context) {
            // Must run before instance is read, because reading the lateinit property earlier
            // throws UninitializedPropertyAccessException.
            instance = RealAppInfo(context)
        }
    }
}
