/*
 * Holds the SDK details, app info string and package name, all read-only once built.
 */
package com.valvilio.tech.mobile.analytics

internal data class SdkStaticInfo(
    val sdkInfo: Map<String, Any>,
    val appInfo: String,
    val packageName: String
)
