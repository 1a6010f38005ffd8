/*
 * Declares the suspend write, read and count operations on GenericKpiLoggingTable, plus a count
 * Flow; rows come back as GenericKpiEntity with the KPI decoded from JSON.
 */
package jp.co.valvilio.slide.core.analytics.generic.data.database.kpi

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface GenericKpiDao {
    @Insert
    suspend fun insert(entity: GenericKpiEntity)

    @Query("DELETE FROM GenericKpiLoggingTable WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Autoincremented ids grow as rows are added, so descending order returns the newest rows
     * first, at most limit of them.
     */
    @Query("SELECT * FROM GenericKpiLoggingTable ORDER BY id DESC LIMIT :limit")
    suspend fun getRecent(limit: Int): List<GenericKpiEntity>

    @Query("SELECT * FROM GenericKpiLoggingTable")
    suspend fun getAll(): List<GenericKpiEntity>

    @Insert
    suspend fun insertAll(entities: Array<GenericKpiEntity>)

    @Delete
    suspend fun delete(vararg entities: GenericKpiEntity)

    @Query("SELECT COUNT(*) FROM GenericKpiLoggingTable")
    suspend fun getRowCount(): Long

    @Query("SELECT COUNT(*) FROM GenericKpiLoggingTable")
    fun getRowCountFlow(): Flow<Long>
}
