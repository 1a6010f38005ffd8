/*
 * Holds a process-wide app name and version that init must set.
 */
package com.valvilio.tech.mobile.sdkutils

import android.content.Context

abstract class AppInfo {
    abstract val name: String
    abstract val version: String?

    internal companion object {
        // Reading this before init throws UninitializedPropertyAccessException, because the
        // property is lateinit.
        @JvmStatic
        lateinit var instance: AppInfo

        internal fun init(context: Context) {
            instance = RealAppInfo(context)
        }
    }
}
