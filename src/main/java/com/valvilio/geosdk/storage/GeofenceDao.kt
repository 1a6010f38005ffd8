/*
 * Declares the Room queries on the geofences table: a bulk insert that aborts on conflict, reading
 * all rows, looking up rows by id, and deleting every row.
 */
package com.valvilio.geosdk.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface GeofenceDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAll(geofences: List<GeofenceModel>)

    @Query("SELECT * FROM geofences")
    suspend fun getAll(): List<GeofenceModel>

    @Query("SELECT * FROM geofences WHERE id=:requestId")
    suspend fun getById(requestId: Int): GeofenceModel?

    @Query("DELETE FROM geofences")
    suspend fun deleteAll()
}
