/*
 * Holds five Room migrations for the app data database, each moving the schema up one version,
 * from 1 to 6. Versions 1 to 4 only add columns to SlideAdEntity. The 4 to 5 step drops and
 * recreates the two local ad tables with their indexes, discarding their rows. The 5 to 6 step
 * rebuilds SlideAdLocalFillerEntity to widen its primary key while copying its rows across.
 */
package jp.co.valvilio.slide.database.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Contains the migrations of the app data database.
 */
object SlideAppDataDatabaseMigration {

    /**
     * SQLite only lets a NOT NULL column be added when it has a default, so every existing ad
     * reads 0 here after the upgrade.
     */
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE SlideAdEntity"
                        + " ADD COLUMN adRppDatarppHasPriceRange INTEGER NOT NULL DEFAULT 0"
            )
        }
    }

    /**
     * genericId needs its default because the column is NOT NULL, and all existing rows take that
     * default. genericServerTracking is nullable, so old rows hold NULL.
     */
    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE SlideAdEntity"
                        + " ADD COLUMN genericId TEXT NOT NULL DEFAULT ''"
            )

            database.execSQL(
                "ALTER TABLE SlideAdEntity"
                        + " ADD COLUMN genericServerTracking TEXT"
            )
        }
    }

    /**
     * The column is nullable text, so no default is needed and existing rows read NULL.
     */
    val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE SlideAdEntity"
                        + " ADD COLUMN adDetaillabel TEXT"
            )
        }
    }

    val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        // Dropping first means IF NOT EXISTS below cannot keep a table with an older layout. Any
        // rows stored in either table are lost.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Drop existing tables to reset their schema
            database.execSQL("DROP TABLE IF EXISTS SlideAdLocalEntity")
            database.execSQL("DROP TABLE IF EXISTS SlideAdLocalEngageEntity")

            // Table: SlideAdLocalEntity
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `SlideAdLocalEntity` (`SALEgenericId` TEXT NOT NULL, `SALEadFilterType` INTEGER NOT NULL, `SALElandingPageUrl` TEXT, `SALEpointUnit` INTEGER NOT NULL, `SALEfillerTitle` TEXT, `SALEadClick` INTEGER NOT NULL, `SALElastUpdateTimestamp` INTEGER NOT NULL, `SALEadImageSetldpi` TEXT, `SALEadImageSetmdpi` TEXT, `SALEadImageSethdpi` TEXT, `SALEadImageSetlogo` TEXT, `SALEperiodsdate` INTEGER NOT NULL, `SALEperiodedate` INTEGER NOT NULL, PRIMARY KEY(`SALEgenericId`, `SALEadFilterType`))"
            )
            // Table, column and index definitions must match the schema Room expects for version
            // 5, or Room fails validation when it opens the upgraded database.
            database.execSQL("CREATE INDEX IF NOT EXISTS `SALEAdFilterTypeIndex` ON `SlideAdLocalEntity` (`SALEadFilterType`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `SALELastUpdateTimestampIndex` ON `SlideAdLocalEntity` (`SALElastUpdateTimestamp`)")

            // Table: SlideAdLocalEngageEntity
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `SlideAdLocalEngageEntity` (`SALENEgenericId` TEXT NOT NULL, `SALENEadFilterType` INTEGER NOT NULL, `SALENEadEngagement` INTEGER NOT NULL, `SALENElastUpdateTimestamp` INTEGER NOT NULL, PRIMARY KEY(`SALENEgenericId`, `SALENEadFilterType`))"
            )
            // The engagement table uses the same composite key of generic id and filter type, with
            // the engagement count as its only other payload column.
            database.execSQL("CREATE INDEX IF NOT EXISTS `SALENEAdFilterTypeIndex` ON `SlideAdLocalEngageEntity` (`SALENEadFilterType`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `SALENELastUpdateTimestampIndex` ON `SlideAdLocalEngageEntity` (`SALENElastUpdateTimestamp`)")
        }
    }

    /**
     * SQLite cannot change a primary key in place, so the table is rebuilt. The steps are create,
     * copy, drop and rename, then recreate the index that the drop removed.
     */
    val MIGRATION_5_6: Migration = object : Migration(5, 6) {
        // Each copied row gets SALAdId 0, so its new key is (0, SALFElpUrl). For example, an old
        // row for URL u becomes key (0, u). All other columns are copied unchanged.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Temporary new table with the updated schema
            database.execSQL(
                """
            CREATE TABLE IF NOT EXISTS SlideAdLocalFillerEntity_new (
                SALFElpUrl TEXT NOT NULL,
                SALAdId INTEGER NOT NULL DEFAULT 0,
                SALFEadImageSetldpi TEXT,
                SALFEadImageSetmdpi TEXT,
                SALFEadImageSethdpi TEXT,
                SALFEadImageSetlogo TEXT,
                SALFEpointUnit INTEGER NOT NULL,
                SALFEfillerTitle TEXT,
                SALFEperiodsdate INTEGER NOT NULL,
                SALFEperiodedate INTEGER NOT NULL,
                SALFEadClick INTEGER NOT NULL,
                SALFElastUpdateTimestamp INTEGER NOT NULL,
                PRIMARY KEY(SALAdId, SALFElpUrl)
            )
        """.trimIndent()
            )

            // Copy existing data from the old table to the new table
            database.execSQL(
                """
            INSERT INTO SlideAdLocalFillerEntity_new (
                SALFElpUrl, SALAdId, SALFEadImageSetldpi, SALFEadImageSetmdpi, SALFEadImageSethdpi, SALFEadImageSetlogo,
                SALFEpointUnit, SALFEfillerTitle, SALFEperiodsdate, SALFEperiodedate, SALFEadClick, SALFElastUpdateTimestamp
            )
            SELECT SALFElpUrl, 0, SALFEadImageSetldpi, SALFEadImageSetmdpi, SALFEadImageSethdpi, SALFEadImageSetlogo,
                SALFEpointUnit, SALFEfillerTitle, SALFEperiodsdate, SALFEperiodedate, SALFEadClick, SALFElastUpdateTimestamp
            FROM SlideAdLocalFillerEntity
        """.trimIndent()
            )

            // Drop the old table
            database.execSQL("DROP TABLE SlideAdLocalFillerEntity")

            // Rename the new table to the original name
            database.execSQL("ALTER TABLE SlideAdLocalFillerEntity_new RENAME TO SlideAdLocalFillerEntity")

            // Recreate the index
            database.execSQL("CREATE INDEX IF NOT EXISTS SALFELastUpdateTimestampIndex ON SlideAdLocalFillerEntity (SALFElastUpdateTimestamp)")
        }
    }

}
