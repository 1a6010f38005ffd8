/*
 * Declares the database holding only GenericKpiEntity at schema version 1, registers the JSON
 * converter for the KPI column, and exposes the KPI DAO.
 */
package co.jp.valvilio.slide.analytics.generic.data.database.kpi

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [GenericKpiEntity::class], version = 1)
@TypeConverters(value = [GenericTrackingKpiTypeConverter::class])
abstract class GenericKpiDatabase : RoomDatabase() {
  abstract val kpiDao: GenericKpiDao

  companion object
}
