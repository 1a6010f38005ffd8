/*
 * Declares the Room database for the user and slide-ad entities at schema version 6, and hands out
 * two lazily built, process-wide instances that open the same "AppDataDatabase" file. One instance
 * allows queries on the main thread. The other registers AppDataDatabaseInitializer as a callback.
 * Both builders register ALL_MIGRATIONS, so an older file is upgraded step by step to version 6
 * when it is opened.
 */
package jp.co.valvilio.slide.database.database

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import jp.co.valvilio.slide.database.dao.AppDataDao
import jp.co.valvilio.slide.database.entity.*
import jp.co.valvilio.slide.database.database.initialization.AppDataDatabaseInitializer
import jp.co.valvilio.slide.database.database.migration.SlideAppDataDatabaseMigration

/**
 * If version is raised, a matching migration must be added to ALL_MIGRATIONS, because neither
 * builder configures a destructive fallback and Room refuses to open a file it has no migration
 * path for.
 */
@Database(
    entities = [UserEntity::class, UserRakutenLoggedInEntity::class, SlideUserAccountStatusDataEntity::class, SlideAdEntity::class,
        SlideAdLocalEntity::class, SlideAdLocalFillerEntity::class, SlideAdLocalEngageEntity::class],
    version = 6
)
@StabilityInferred(parameters = 1)
public abstract class AppDataDatabase : RoomDatabase() {
    public abstract val appDataDao: AppDataDao

    public companion object {
        private lateinit var databaseInMainThreadInstance: AppDataDatabase

        private lateinit var databaseInBackgroundThreadInstance: AppDataDatabase

        /**
         * Room picks steps from this array by each Migration's start and end version, so a file
         * stored at version 3 runs the 3→4, 4→5 and 5→6 steps in that order.
         */
        public val ALL_MIGRATIONS: Array<Migration> = arrayOf(
            SlideAppDataDatabaseMigration.MIGRATION_1_2,
            SlideAppDataDatabaseMigration.MIGRATION_2_3,
            SlideAppDataDatabaseMigration.MIGRATION_3_4,
            SlideAppDataDatabaseMigration.MIGRATION_4_5,
            SlideAppDataDatabaseMigration.MIGRATION_5_6,
        )

        /**
         * Returns a shared instance that allows queries on the main thread.
         */
        @Deprecated("Deprecated to discourage its usage.")
        @JvmStatic
        @Synchronized
        public fun getDatabaseInMainThread(context: Context): AppDataDatabase {
            // Only the first call builds the database; later calls return the same object and
            // ignore the context they pass.
            if (!::databaseInMainThreadInstance.isInitialized) {
                // applicationContext is used so the long-lived singleton does not keep an Activity
                // alive.
                databaseInMainThreadInstance =
                    Room.databaseBuilder(
                        context.applicationContext,
                        AppDataDatabase::class.java,
                        "AppDataDatabase",
                    ).allowMainThreadQueries()
                        .addMigrations(*ALL_MIGRATIONS)
                        .build()
            }
            return databaseInMainThreadInstance
        }

        @JvmStatic
        @Synchronized
        public fun getDatabaseInBackgroundThread(context: Context): AppDataDatabase {
            if (!::databaseInBackgroundThreadInstance.isInitialized) {
                // Only this builder adds AppDataDatabaseInitializer, so its callbacks run only
                // when the database is opened through this instance.
                databaseInBackgroundThreadInstance =
                    Room.databaseBuilder(
                        context.applicationContext,
                        AppDataDatabase::class.java,
                        "AppDataDatabase",
                    ).addCallback(AppDataDatabaseInitializer(context))
                        .addMigrations(*ALL_MIGRATIONS)
                        .build()
            }
            return databaseInBackgroundThreadInstance
        }
    }
}
