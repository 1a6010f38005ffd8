/*
 * Serializable announcement record: the key post_date maps to postDate, other keys match property
 * names, and dates stay plain strings.
 */
package jp.co.valvilio.sps.web.model.announcement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Announcement(
    val id: Int,
    val title: String,
    @SerialName("post_date")
    val postDate: String,
    val url: String
)
