package jp.co.valvilio.slide.core.analytics.generic.data.database.kpi

import androidx.room.Entity
import androidx.room.PrimaryKey
import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi

/**
 * id stays null until the row is inserted. insertionTime is stored exactly as the caller supplies
 * it.
 */
@Entity(tableName = "GenericKpiLoggingTable")
data class GenericKpiEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long?,
    val genericTrackingKpi: GenericTrackingKpi,
    val insertionTime: Long
) {
    companion object
}
