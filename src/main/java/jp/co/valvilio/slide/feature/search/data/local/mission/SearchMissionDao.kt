package jp.co.valvilio.slide.feature.search.data.local.mission

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SearchMissionDao {

    /**
     * insertionDate is the key, so a repeated date makes the insert fail.
     */
    @Insert
    suspend fun insert(mission: SearchMissionEntity)

    /**
     * queryText is not unique, so only one match is returned.
     */
    @Query("SELECT * FROM SearchMission WHERE queryText = :queryText")
    suspend fun findByQueryText(queryText: String): SearchMissionEntity?

    // Removes every mission whose insertion date differs from the given one
    @Query("DELETE FROM SearchMission WHERE insertionDate != :time")
    suspend fun deleteByInsertionDate(time: Long)
}
