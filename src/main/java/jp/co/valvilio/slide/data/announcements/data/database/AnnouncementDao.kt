/*
 * Declares the Room queries on announcementTable. There are two reads exposed as Flows and
 * suspending writes that insert rows, mark them read or delete them.
 */
package jp.co.valvilio.slide.data.announcements.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface AnnouncementDao {

    @Query("SELECT * FROM announcementTable")
    fun getAllAnnouncements(): Flow<List<AnnouncementEntity>>

    /**
     * IGNORE leaves any row whose id already exists untouched, so re-inserting a known
     * announcement keeps its stored readStatus.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(announcements: List<AnnouncementEntity>)

    @Query("DELETE FROM announcementTable WHERE id = :id")
    suspend fun deleteById(id: Int)

    /**
     * An id with no matching row changes nothing and raises no error.
     */
    @Query("UPDATE announcementTable SET readStatus = 1 WHERE id = :id")
    suspend fun markAsRead(id: Int)

    @Query("UPDATE announcementTable SET readStatus = 1")
    suspend fun markAllAsRead()

    @Query("DELETE FROM announcementTable WHERE readStatus = 1")
    suspend fun deleteRead()

    @Query("SELECT * FROM announcementTable WHERE readStatus = 0")
    fun getUnreadAnnouncements(): Flow<List<AnnouncementEntity>>

    @Query("DELETE FROM announcementTable")
    suspend fun deleteAll()
}
