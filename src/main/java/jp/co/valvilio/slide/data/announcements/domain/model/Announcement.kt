package jp.co.valvilio.slide.data.announcements.domain.model

import kotlinx.serialization.Serializable

/**
 * Domain model representing an announcement/message to users.
 */
@Serializable
data class Announcement(
    val id: Int,
    val title: String,
    val postDate: String,
    val url: String,
    val readStatus: Boolean
)
