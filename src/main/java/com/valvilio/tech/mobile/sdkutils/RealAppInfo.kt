/*
 * Fills the AppInfo contract from the Android context, using the package name and the installed
 * version name.
 */
package com.valvilio.tech.mobile.sdkutils

import android.content.Context
import android.content.pm.PackageManager

import com.valvilio.tech.mobile.sdkutils.logger.Logger

internal data class RealAppInfo(
    override val name: String,
    override val version: String?
) : AppInfo() {
    constructor(context: Context) : this(
        context.packageName,
        try {
            // Flags value 0 asks for no optional package details; only versionName is read.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package is logged, and the version becomes null instead of failing
            // construction.
            Logger(TAG).warn(e, "Failed to load current app version")
            null
        }
    )

    companion object {
        val TAG: String = AppInfo::class.java.name
    }
}
