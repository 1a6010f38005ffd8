/*
 * Room database at schema version 2 that holds locations and geofences, with one DAO for each of
 * the two entities.
 */
package com.valvilio.geosdk.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import com.valvilio.geosdk.data.IntArrayConverter
import com.valvilio.geosdk.data.TransitionListConverter

@Database(
    entities = [LocationModel::class,GeofenceModel::class], version = 2
)
/**
 * These converters let Room store the IntArray and transition list fields of the entities as
 * columns.
 */
@TypeConverters(TransitionListConverter::class,IntArrayConverter::class)
abstract class LocationDatabase : RoomDatabase() {
    abstract fun locationDao(): LocationDao
    abstract fun geofenceDao():GeofenceDao


    class Version2Migration : AutoMigrationSpec
}
