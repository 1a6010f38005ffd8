// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging, not served by Maven
// Central): a push message read from its Bundle (string data pairs plus the google.* / collapse_key fields).
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {
    val data: Map<String, String>
        get() = bundle.keySet()
            .filter { !it.startsWith("google.") && !it.startsWith("gcm.") && it != "from" && it != "collapse_key" && it != "message_type" }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
            .toMap()

    val from: String? get() = bundle.getString("from")
    val messageId: String? get() = bundle.getString("google.message_id") ?: bundle.getString("message_id")
    val collapseKey: String? get() = bundle.getString("collapse_key")
    val originalPriority: Int get() = priorityOf(bundle.getString("google.original_priority") ?: bundle.getString("google.priority"))
    val priority: Int get() = priorityOf(bundle.getString("google.delivered_priority") ?: bundle.getString("google.priority"))

    private fun priorityOf(value: String?): Int = when (value) {
        "high" -> PRIORITY_HIGH
        "normal" -> PRIORITY_NORMAL
        else -> PRIORITY_UNKNOWN
    }

    companion object {
        const val PRIORITY_UNKNOWN = 0
        const val PRIORITY_HIGH = 1
        const val PRIORITY_NORMAL = 2
    }
}
