package jp.co.valvilio.slide.feature.announcements.navigation

import kotlinx.serialization.Serializable

/**
 * Showcases the list of announcements.
 */
@Serializable
internal data object AnnouncementHome
