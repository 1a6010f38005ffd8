/*
 * Defines one stored KPI row: a key that SQLite fills in on insert when it is null, the KPI object
 * stored as JSON text, and the row's insertion time.
 */
package co.jp.valvilio.slide.analytics.generic.data.database.kpi

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi

@Entity(tableName = "GenericKpiLoggingTable")
data class GenericKpiEntity constructor(
    @PrimaryKey(autoGenerate = true)
    val id: Long?,
    @ColumnInfo
    val genericTrackingKpi: GenericTrackingKpi,
    @ColumnInfo
    val insertionTime: Long
) {
    companion object
}
