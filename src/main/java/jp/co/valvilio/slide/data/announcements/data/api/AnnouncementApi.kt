/*
 * Suspending contract for fetching the announcement list and index, reporting errors through
 * Result rather than throwing.
 */
package jp.co.valvilio.slide.data.announcements.data.api

import jp.co.valvilio.slide.data.announcements.domain.model.Announcement

interface AnnouncementApi {
    suspend fun getAnnouncements(): Result<List<Announcement>>
    suspend fun getAnnouncementIndex(): Result<AnnouncementIndex>
}
