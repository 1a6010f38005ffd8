package com.valvilio.geosdk.data

import com.valvilio.geosdk.storage.LocationDatabase
import com.valvilio.geosdk.storage.LocationModel

/**
 * Holds the given database; the stored locations are read and removed through it.
 */
class LocationDataStore(internal val database: LocationDatabase) {
    suspend fun getAllLocations(): List<LocationModel> = database.locationDao().getAllLocations()

    suspend fun getLocation(uid: Int): LocationModel? = database.locationDao().getLocation(uid)

    /** Removes the locations up to and including [lastUid], once they are uploaded. */
    suspend fun markAsUploaded(lastUid: Int) = database.locationDao().deleteUpTo(lastUid)
}
