package com.valvilio.tech.mobile.analytics

import android.content.Context
import com.valvilio.tech.mobile.analytics.utils.AppInfo

/**
 * Static app and SDK module information added to the RAT payloads.
 */
internal object RealStaticInfoUtil {
    /** "<name>/<version>" of the app. */
    fun getAppInfo(): String = RealAnalyticsManager.appUserAgentString

    /** Versions of the bundled SDK modules, read from their "<key>__version" strings. */
    fun getSdkInfo(context: Context): Map<String, Any> = SdkInfoKey.KEYS.mapNotNull { key ->
        val id = context.resources.getIdentifier("${key}__version", "string", context.packageName)
        if (id == 0) null else "rsdks_$key" to context.getString(id)
    }.toMap()

    object SdkInfoKey {
        val KEYS = listOf("analytics", "pushpnp", "geo", "sdkutils")
    }
}
