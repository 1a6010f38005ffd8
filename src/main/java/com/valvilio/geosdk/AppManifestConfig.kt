package com.valvilio.geosdk

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * The geo SDK's settings in the app manifest's meta-data (com.valvilio.geosdk.*).
 */
internal class AppManifestConfig(context: Context) {
    val metaData: Bundle = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: Bundle()
    val preferences: Bundle get() = metaData
    val bundle: Bundle get() = metaData

    /** Debug logs and HTTP body logging (meta-data com.valvilio.geosdk.EnableLogging). */
    fun isLoggingEnabled(): Boolean = metaData.getBoolean("com.valvilio.geosdk.EnableLogging", false)

    fun rasAppId(): String = metaData.getString("com.valvilio.geosdk.AppId", "")

    fun subscriptionKey(): String = metaData.getString("com.valvilio.geosdk.ProjectSubscriptionKey", "")
}
