/*
 * Fills the app name and version from the given Context's package data once, at construction, and
 * compares and hashes instances by those two values.
 */
package com.valvilio.tech.mobile.analytics.utils

import android.content.Context
import android.content.pm.PackageManager

import com.valvilio.tech.mobile.analytics.AnalyticsLogger

internal class RealAppInfo(context: Context) : AppInfo() {
    override val name: String = context.packageName
    override val version: String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        AnalyticsLogger().warnException(e, "Failed to load current app version")
        null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RealAppInfo) return false

        if (name != other.name) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (version?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "RealAppInfo(name=$name, version=$version)"
}
