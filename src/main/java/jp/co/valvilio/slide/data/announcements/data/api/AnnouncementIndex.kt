/*
 * JSON index record whose hyphenated last-update-time key maps to a plain string.
 */
package jp.co.valvilio.slide.data.announcements.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementIndex(
    @SerialName("url") val url: String,
    @SerialName("last-update-time") val lastUpdateTime: String
)
