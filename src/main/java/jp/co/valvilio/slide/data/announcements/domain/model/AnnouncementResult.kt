/*
 * Models an announcement load as loading, a loaded list, or a failure.
 */
package jp.co.valvilio.slide.data.announcements.domain.model

sealed interface AnnouncementResult {
    data object Loading : AnnouncementResult
    data class Success(val announcements: List<Announcement>) : AnnouncementResult
    data object Error : AnnouncementResult
}
