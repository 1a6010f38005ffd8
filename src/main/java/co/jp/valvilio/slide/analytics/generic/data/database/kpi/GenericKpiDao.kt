/*
 * Declares the KPI table queries for inserting, deleting, counting and reading rows in
 * oldest-first order by insertionTime.
 */
package co.jp.valvilio.slide.analytics.generic.data.database.kpi

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface GenericKpiDao {
    @Insert
    suspend fun insert(genericKpiEntity: GenericKpiEntity)

    @Delete
    suspend fun delete(genericKpis: Array<GenericKpiEntity>)

    /**
     * Rows that share an insertionTime come back in no fixed order among themselves.
     */
    @Query("SELECT * FROM GenericKpiLoggingTable ORDER BY insertionTime ASC LIMIT :limit")
    suspend fun getOldest(limit: Int): List<GenericKpiEntity>

    /**
     * The comparison is inclusive, so a row whose insertionTime equals the argument is deleted
     * too.
     */
    @Query("DELETE FROM GenericKpiLoggingTable WHERE insertionTime <= :insertionTime")
    suspend fun deleteBefore(insertionTime: Long)

    @Query("SELECT * FROM GenericKpiLoggingTable")
    suspend fun getAll(): List<GenericKpiEntity>

    @Query("SELECT COUNT(id) FROM GenericKpiLoggingTable")
    suspend fun getRowCount(): Long

    @get:Query("SELECT COUNT(id) FROM GenericKpiLoggingTable")
    val rowCountFlow: Flow<Long>
}
