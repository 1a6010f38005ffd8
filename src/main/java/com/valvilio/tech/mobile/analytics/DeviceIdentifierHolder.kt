package com.valvilio.tech.mobile.analytics

import android.content.Context
import java.util.UUID

/**
 * Persists the device identifier: created once and kept in the SDK's preferences.
 */
internal object DeviceIdentifierHolder {
    private const val PREFS = "com.valvilio.tech.mobile.analytics.deviceIdentifier"
    private const val KEY = "deviceIdentifier"

    var deviceIdentifier: String? = null
        private set

    fun initialize(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        deviceIdentifier = prefs.getString(KEY, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY, it).apply()
        }
    }
}
