/*
 * Room DAO for logged ad rows: array insert and delete, a row count as a one-shot suspend call or
 * as a Flow that re-emits when the table changes, a capped read, and pruning of stale rows.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import jp.co.valvilio.slide.database.entity.LoggingAdEntity
import kotlinx.coroutines.flow.Flow

/**
 * Data Access Object for the LoggingAdEntity.
 */
@Dao
interface LoggingAdDao {
  @Insert
  suspend fun insert(ads: Array<LoggingAdEntity>)

  @Query("SELECT COUNT(*) FROM LoggingAdEntity")
  fun getRowCountFlow(): Flow<Long>

  @Query("SELECT COUNT(*) FROM LoggingAdEntity")
  suspend fun getRowCount(): Long

  @Delete
  suspend fun delete(ads: Array<LoggingAdEntity>)

  @Query("SELECT * FROM LoggingAdEntity LIMIT :limit")
  suspend fun getLimitedAds(limit: Int): List<LoggingAdEntity>

  /**
   * Drops rows whose open, close and expose timestamps are all null and whose load time is at
   * least 2,592,000,000 ms (30 days) before timestamp; a row loaded at 0 qualifies once timestamp
   * reaches 2,592,000,000.
   */
  @Query("DELETE FROM LoggingAdEntity WHERE LogAdENESopenTimestamp IS null AND ENESadLastCloseTimestamp IS null AND LogAdENESexposeTimestamp IS null AND (:timestamp - LogAdENEadLoadTimestamp) >= 1000 * 60 * 60 * 24 * 30")
  suspend fun deleteOlderThan(timestamp: Long)
}
