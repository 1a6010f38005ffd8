/*
 * Holds the one reusable statement that deletes every row of geofence_data;
 * GeoFenceDataDao_Impl.deleteAll acquires and releases it.
 */
package jp.co.valvilio.slide.geo.geofence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class GeoFenceDataDao_Impl$3 extends SharedSQLiteStatement {
    public GeoFenceDataDao_Impl$3(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM geofence_data;";
    }
}
