/*
 * Screen state for the announcement list: loading, loaded with items (possibly an empty list), or
 * failed.
 */
package jp.co.valvilio.slide.feature.announcements.presentation

import jp.co.valvilio.slide.data.announcements.domain.model.Announcement

sealed interface AnnouncementState {
    data object Loading : AnnouncementState
    data class Success(val announcements: List<Announcement>) : AnnouncementState
    data object Error : AnnouncementState
}
