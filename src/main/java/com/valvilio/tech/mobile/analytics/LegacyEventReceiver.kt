package com.valvilio.tech.mobile.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Tracks events sent by other components as local broadcasts: extra "event-name" is the event name and
 * extra "event-data" (a Map) its parameters.
 */
internal class LegacyEventReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        val name = intent.getStringExtra("event-name") ?: return
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val data = intent.getSerializableExtra("event-data") as? Map<String, Any?>
        Event(name, data).track()
    }
}
