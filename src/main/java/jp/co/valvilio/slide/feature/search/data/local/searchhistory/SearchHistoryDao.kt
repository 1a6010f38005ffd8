/*
 * Reads and writes stored search history rows through Room, returning them newest insertion time
 * first, either once or as a flow that re-emits after the table changes.
 */
package jp.co.valvilio.slide.feature.search.data.local.searchhistory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryDao {
    @Query(
        "SELECT * FROM SearchHistory ORDER BY insertionDate DESC",
    )
    fun observeAll(): Flow<List<SearchHistoryEntity>>

    /**
     * insertionDate is the primary key, so inserting a second row with the same timestamp throws
     * instead of replacing it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(entity: SearchHistoryEntity)

    @Query(
        "DELETE FROM SearchHistory WHERE queryText = :queryText AND searchEngine = :engine",
    )
    suspend fun delete(
        queryText: String,
        engine: SearchEngine,
    )

    @Query(
        "SELECT * FROM SearchHistory ORDER BY insertionDate DESC",
    )
    suspend fun getAll(): List<SearchHistoryEntity>

    @Query(
        "DELETE FROM SearchHistory ",
    )
    suspend fun deleteAll()
}
