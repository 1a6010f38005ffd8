/*
 * Bundles fixed SDK, app, package and device identifiers with a date format into one data-class
 * value.
 */
package com.valvilio.tech.mobile.analytics.rat

import java.text.SimpleDateFormat

internal data class RatStaticInfo(
    val sdkInfo: HashMap<String, Any>,
    val appInfo: String,
    val packageName: String,
    val androidId: String?,
    val guid: String,
    val dateFormat: SimpleDateFormat
) {
    companion object Factory
}
