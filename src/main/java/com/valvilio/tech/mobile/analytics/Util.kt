/*
 * Wraps two Android framework calls used by the analytics code. One reads the app's own
 * ApplicationInfo with its manifest meta-data. The other registers a receiver for in-process
 * broadcasts.
 */
package com.valvilio.tech.mobile.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal object Util {
    internal fun getApplicationInfo(context: Context): ApplicationInfo {
        // The overload depends on the API level. From Android 13 the flag goes through
        // ApplicationInfoFlags, and below that the int-flag overload is used. Either way,
        // GET_META_DATA makes the metaData bundle filled in.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        }
    }

    @Deprecated(
        "Support for LocalBroadcastManager will be removed. Apps should use {@link Event} instead."
    )
    internal fun registerLocalReceiver(
        context: Context,
        receiver: BroadcastReceiver,
        filter: IntentFilter
    ) {
        // A receiver registered here gets only broadcasts sent through LocalBroadcastManager
        // inside this process.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }
}
