/*
 * Serializable record pairing a url with a last-update-time value, which maps to lastUpdateTime
 * and stays an unparsed string.
 */
package jp.co.valvilio.sps.web.model.announcement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementIndex(
    val url: String,
    @SerialName("last-update-time")
    val lastUpdateTime: String
)
