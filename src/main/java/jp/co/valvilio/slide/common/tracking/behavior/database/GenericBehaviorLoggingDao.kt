/*
 * Declares the Room operations on the behavior-logging table: bulk insert that aborts on a
 * conflict, deleting by entity or by id, reading every row or a limited number, and counting rows
 * either once or as a Flow that updates with the table. No query has an ORDER BY, so reads return
 * rows in whatever order SQLite yields.
 */
package jp.co.valvilio.slide.common.tracking.behavior.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * Data Access Object for the [GenericBehaviorLoggingEntity]
 */
@Dao
interface GenericBehaviorLoggingDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(vararg users: GenericBehaviorLoggingEntity)

    @Delete
    suspend fun delete(user: GenericBehaviorLoggingEntity)

    @Query("DELETE FROM GenericBehaviorLoggingTable where id = :id")
    suspend fun deleteById(id: Long)

    @Query("SELECT * FROM GenericBehaviorLoggingTable")
    suspend fun getAll(): List<GenericBehaviorLoggingEntity>

    @Query("SELECT * FROM GenericBehaviorLoggingTable LIMIT :limit")
    suspend fun getEntitiesWithLimit(limit: Int): List<GenericBehaviorLoggingEntity>

    @Query("SELECT count(*) FROM GenericBehaviorLoggingTable")
    suspend fun getRowCount(): Long?

    @Query("SELECT count(*) FROM GenericBehaviorLoggingTable")
    fun getRowCountFlow(): Flow<Long>
}
