/*
 * Upgrades AdDatabase from version 2 to 3 by dropping the ScreenAdInfo and ScreenOverview tables,
 * which discards their rows, and then runs the Migration2To3 spec.
 */
package jp.co.valvilio.slide.database.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@StabilityInferred(parameters = 0)
class AdDatabase_AutoMigration_2_3_Impl : Migration(2, 3) {
    private val migration2To3 = AdDatabase.Migration2To3()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE `ScreenAdInfo`")
        connection.execSQL("DROP TABLE `ScreenOverview`")
        // onPostMigrate runs only after both drops have succeeded.
        migration2To3.onPostMigrate(connection)
    }
}
