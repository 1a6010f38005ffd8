package com.valvilio.geosdk.data

import com.valvilio.geosdk.storage.LocationDatabase

/**
 * Holds the given database; it declares no members of its own.
 */
class LocationDataStore(private val database: LocationDatabase) {
}
