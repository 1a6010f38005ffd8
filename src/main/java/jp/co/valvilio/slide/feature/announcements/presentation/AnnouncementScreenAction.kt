/*
 * One-off actions the announcements screen can ask for: show an error, close, or open details for
 * a chosen Announcement.
 */
package jp.co.valvilio.slide.feature.announcements.presentation

import jp.co.valvilio.slide.data.announcements.domain.model.Announcement

sealed interface AnnouncementScreenAction {
    data object ShowError : AnnouncementScreenAction
    data object Close : AnnouncementScreenAction
    data class NavigateToAnnouncementDetails(val announcement: Announcement) : AnnouncementScreenAction
}
