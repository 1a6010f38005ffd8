package jp.co.valvilio.slide.data.announcements.domain.repository

import jp.co.valvilio.slide.data.announcements.domain.model.Announcement
import jp.co.valvilio.slide.data.announcements.domain.model.AnnouncementResult
import kotlinx.coroutines.flow.Flow

/**
 * Repository interface for managing announcement data.
 */
interface AnnouncementRepository {
    /**
     * Marks every stored announcement as read (the screen's "read all").
     */
    suspend fun refreshAnnouncements()

    suspend fun fetchRelevantAnnouncements()

    /**
     * Returns flow of relevant announcements.
     */
    fun getRelevantAnnouncements(): Flow<AnnouncementResult>

    /**
     * Stores read status for the given announcements.
     */
    suspend fun markAnnouncementsAsRead(announcements: java.util.ArrayList<Announcement>)

    /**
     * Clears the cached relevant announcements; the unread flow is a separate call.
     */
    suspend fun clearRelevantAnnouncementsCache()
    
    /**
     * Marks a specific announcement as read.
     */
    suspend fun markAsRead(announcementId: Int)

    /**
     * Returns flow of unread announcements.
     */
    fun getUnreadAnnouncements(
    ): Flow<List<Announcement>>

    suspend fun checkForUpdates(): Result<Unit>

    suspend fun migrateFrom(ids: ArrayList<Int>)

    suspend fun clearAnnouncementsData()

}
