/*
 * Defines the Room database at schema version 1 holding only the behavior-logging entity table,
 * registering the action converter so actions are stored as text, and exposing the table through
 * getDao.
 */
package jp.co.valvilio.slide.common.tracking.behavior.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import jp.co.valvilio.slide.database.typeconverter.GenericTrackingBehaviorActionTypeConverter

/**
 * [RoomDatabase] to save items that need to be added to DB
 */
@Database(
    entities = [
        GenericBehaviorLoggingEntity::class,
    ],
    version = 1
)
@TypeConverters(
    GenericTrackingBehaviorActionTypeConverter::class
)
abstract class GenericBehaviorLoggingDatabase : RoomDatabase() {
    abstract fun getDao(): GenericBehaviorLoggingDao

    companion object
}
