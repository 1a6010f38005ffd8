/*
 * Declares the version-1 Room database over GenericKpiEntity, registering the JSON converter and
 * exposing a single DAO through getDao.
 */
package jp.co.valvilio.slide.core.analytics.generic.data.database.kpi

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [GenericKpiEntity::class],
    version = 1
)
@TypeConverters(GenericTrackingKpiTypeConverter::class)
abstract class GenericKpiDatabase : RoomDatabase() {
    abstract fun getDao(): GenericKpiDao

    companion object
}
