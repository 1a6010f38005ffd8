/*
 * Room access to the locations table, all through suspend functions. uid selects single rows for
 * reading and deleting, while id may match several rows, which getLocationsById returns together.
 */
package com.valvilio.geosdk.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LocationDao {
    /**
     * On a key conflict, REPLACE overwrites the existing row instead of failing.
     * insertAllLocations does the same for a batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLocation(location: LocationModel)

    @Query("DELETE FROM locations")
    suspend fun clearLocations()

    @Query("DELETE FROM locations WHERE uid = :uid")
    suspend fun deleteLocationById(uid: Int)


    /**
     * Inclusive: removes every row whose uid is at most the given value.
     */
    @Query("DELETE FROM locations WHERE uid <= :uid")
    suspend fun deleteUpTo(uid: Int)

    /**
     * Returns null when no row has that uid.
     */
    @Query("SELECT * FROM locations WHERE uid = :uid")
    suspend fun getLocation(uid: Int): LocationModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllLocations(locationModel: ArrayList<LocationModel>)

    @Query("SELECT * FROM locations WHERE id = :id")
    suspend fun getLocationsById(id: Int): List<LocationModel>

    @Query("SELECT * FROM locations")
    suspend fun getAllLocations(): List<LocationModel>
}
