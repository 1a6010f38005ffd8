package com.valvilio.tech.mobile.push.model

import android.net.Uri

/**
 * The notification channel object.
 */
class NotificationChannelParam(
    val id: String,
    val name: String,
    val importance: Int,
    val showBadge: Boolean,
    val enableVibration: Boolean,
    val enableLights: Boolean,
    val lightColor: Int,
    val bypassDnd: Boolean,
    val vibrationPattern: String,
    val sound: Uri?
)
