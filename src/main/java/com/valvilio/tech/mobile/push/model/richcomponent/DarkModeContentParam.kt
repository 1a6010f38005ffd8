/*
 * Immutable holder of notification and icon IDs, the previous mode flag, message data and a
 * timestamp.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

internal data class DarkModeContentParam(
    val notificationId: Int?,
    val iconId: Int?,
    val iconColorId: Int?,
    val previousMode: Boolean,
    val messageData: Map<String, String>?,
    val timestamp: Long
)
