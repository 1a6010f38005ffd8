/*
 * Upgrades the search database from schema version 1 to 2 by adding the SearchMission table, with
 * the same columns the version 2 schema check expects.
 */
package jp.co.valvilio.slide.feature.search.data.local

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("CLASS_NAME")
internal class SearchDatabase_AutoMigration_1_2_Impl() : Migration(1, 2) {
  override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `SearchMission` (`insertionDate` INTEGER NOT NULL, `queryText` TEXT NOT NULL, `searchEngine` TEXT NOT NULL, PRIMARY KEY(`insertionDate`))")
  }
}
