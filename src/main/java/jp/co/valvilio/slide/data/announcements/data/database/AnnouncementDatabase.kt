/*
 * Declares the version 1 Room database, which holds only AnnouncementEntity and exposes its DAO.
 */
package jp.co.valvilio.slide.data.announcements.data.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [AnnouncementEntity::class], version = 1)
abstract class AnnouncementDatabase : RoomDatabase() {
    abstract fun getAnnouncementDao(): AnnouncementDao

    companion object
}
