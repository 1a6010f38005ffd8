package jp.co.valvilio.slide.debug.debugapp.tracking

import android.content.Context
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
        /** The application context the database is built with; set before INSTANCE is read. */
        lateinit var appContext: Context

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
