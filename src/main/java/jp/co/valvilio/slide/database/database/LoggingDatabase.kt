/*
 * Declares the Room database for LoggingAdEntity at schema version 2, with a DAO getter that Room
 * implements and one migration that upgrades a version-1 file.
 */
package jp.co.valvilio.slide.database.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import jp.co.valvilio.slide.database.dao.LoggingAdDao
import jp.co.valvilio.slide.database.entity.LoggingAdEntity

@Database(
    entities = [
        LoggingAdEntity::class
    ],
    version = 2
)
@StabilityInferred(parameters = 1)
abstract class LoggingDatabase: RoomDatabase() {

    abstract fun getLoggingAdDao(): LoggingAdDao

    companion object {
        val MIGRATION_1_2 = object: Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A NOT NULL column needs a DEFAULT to be added to existing rows, so version-1
                // rows get an empty genericId; genericServerTracking is nullable and stays null.
                database.execSQL("ALTER TABLE LoggingAd ADD COLUMN genericId TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE LoggingAd ADD COLUMN genericServerTracking TEXT")
            }
        }
    }
}
