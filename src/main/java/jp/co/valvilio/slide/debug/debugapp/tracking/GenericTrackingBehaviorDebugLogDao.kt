/*
 * Declares a read and a delete over the tracking debug log table: getAllEvents emits the whole
 * table newest id first and emits again on change, and deleteAllEvents empties it.
 */
package jp.co.valvilio.slide.debug.debugapp.tracking

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface GenericTrackingBehaviorDebugLogDao {

    @Query("SELECT * FROM GenericTrackingDebugLogEntity order by id desc")
    fun getAllEvents(): Flow<List<GenericTrackingDebugLogEntity>>

    @Query("DELETE FROM GenericTrackingDebugLogEntity")
    suspend fun deleteAllEvents()
}
