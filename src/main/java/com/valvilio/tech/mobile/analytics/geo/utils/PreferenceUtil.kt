/*
 * Opens the library's private SharedPreferences file. StrictMode's disk read and write checks are
 * relaxed for the calling thread while the file is loaded, then put back.
 */
package com.valvilio.tech.mobile.analytics.geo.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.StrictMode

object PreferenceUtil {
    fun getSharedPreference(context: Context): SharedPreferences {
        val prevThreadPolicy = StrictMode.allowThreadDiskReads()
        // The first call returns the policy from before any change. This one returns the
        // reads-allowed policy, so restoring it first and prevThreadPolicy last leaves the thread
        // as it began.
        val currThreadPolicy = StrictMode.allowThreadDiskWrites()
        return try {
            context.getSharedPreferences(
                "com.valvilio.tech.mobile.analytics.rat",
                Context.MODE_PRIVATE
            )
        } finally {
            // Restore in reverse order so the original policy is the one left in place
            StrictMode.setThreadPolicy(currThreadPolicy)
            StrictMode.setThreadPolicy(prevThreadPolicy)
        }
    }
}
