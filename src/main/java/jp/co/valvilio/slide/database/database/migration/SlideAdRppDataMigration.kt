/*
 * Upgrades a database schema from version 1 to 2. It adds an RppData table, an index on its
 * creation timestamp and two AdData columns that can hold an RppData shop and item pair.
 */
package jp.co.valvilio.slide.database.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object SlideAdRppDataMigration : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Rows are keyed by the shop and item pair, so one item id can appear under several shops.
        // rppCreatedAt is the only other NOT NULL column.
        database.execSQL(
            "CREATE TABLE `RppData`\n"
                    + "                    (\n"
                    + "                        `rppShopId` INTEGER NOT NULL, \n"
                    + "                        `rppItemId` INTEGER NOT NULL, \n"
                    + "                        `rppPoint` TEXT, \n"
                    + "                        `rppItemLp` TEXT, \n"
                    + "                        `rppImageUrl` TEXT, \n"
                    + "                        `rppShopName` TEXT, \n"
                    + "                        `rppItemTitle` TEXT, \n"
                    + "                        `rppItemPrice` INTEGER, \n"
                    + "                        `rppShopUrl` TEXT, \n"
                    + "                        `rppCreatedAt` INTEGER NOT NULL, \n"
                    + "                         PRIMARY KEY(`rppShopId`, `rppItemId`)\n"
                    + "                    )\n"
                    + "                    "
        )

        // Indexes the creation time, so queries that filter or sort RppData by rppCreatedAt do not
        // scan the whole table.
        database.execSQL("CREATE INDEX rppCreatedAtIndex\n                ON RppData(rppCreatedAt)")

        // The columns are nullable with no default, so every existing AdData row reads NULL in
        // both. SQLite adds one column per ALTER TABLE, hence two statements.
        database.execSQL("ALTER TABLE AdData" + " ADD COLUMN rppShopId INTEGER")
        database.execSQL("ALTER TABLE AdData" + " ADD COLUMN rppItemId INTEGER")
    }
}
