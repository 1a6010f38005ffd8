package jp.co.valvilio.slide.feature.announcements.navigation

import jp.co.valvilio.slide.data.announcements.domain.model.Announcement
import kotlinx.serialization.Serializable

/**
 * Showcases the details of an announcement.
 *
 * @param announcement The [Announcement] to be shown.
 */
@Serializable
internal data class AnnouncementDetails(val announcement: Announcement)
