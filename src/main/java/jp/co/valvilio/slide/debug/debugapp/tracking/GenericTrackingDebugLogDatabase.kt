package jp.co.valvilio.slide.debug.debugapp.tracking

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/** Used to log behavior tracking events */
@Database(
    entities = [GenericTrackingDebugLogEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class GenericTrackingDebugLogDatabase : RoomDatabase() {

    abstract fun getBehaviorDao(): GenericTrackingBehaviorDebugLogDao

    companion object {
        /**
         * The database is built on first access, so appContext must be set before anything touches
         * INSTANCE.
         */
        val INSTANCE: GenericTrackingDebugLogDatabase by
            lazy {
                Room.databaseBuilder(
                        context = appContext,
                        GenericTrackingDebugLogDatabase::class.java,
                        "GenericTrackingDebugLogDatabase",
                    )
                    .build()
            }
    }
}
