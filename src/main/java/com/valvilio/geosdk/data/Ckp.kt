package com.valvilio.geosdk.data

import android.content.Context
import java.util.UUID

/**
 * The device id ("ckp") sent with each location: created once and kept in the SDK's user preferences.
 */
internal object Ckp {
    fun deviceIdentifier(context: Context): String {
        val prefs = context.getSharedPreferences("com.valvilio.geosdk.user", Context.MODE_PRIVATE)
        return prefs.getString("ckp", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("ckp", it).apply()
        }
    }
}
