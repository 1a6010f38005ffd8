/*
 * Immutable holder of nullable notification IDs, channel, URL, banner, extended content and
 * message data, plus a required timestamp.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

internal data class AudioContentParam(
    val notificationId: Int?,
    val iconId: Int?,
    val colorId: Int?,
    val channelId: String?,
    val url: String?,
    val banner: Banner?,
    val extended: Extended?,
    val messageData: Map<String, String>?,
    val timestamp: Long
)
