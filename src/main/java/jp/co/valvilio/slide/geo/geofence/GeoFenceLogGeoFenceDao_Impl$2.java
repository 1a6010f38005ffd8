/*
 * Reusable statement that deletes every row of geofence_log_geofence. deleteAll acquires and
 * releases it around each use.
 */
package jp.co.valvilio.slide.geo.geofence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class GeoFenceLogGeoFenceDao_Impl$2 extends SharedSQLiteStatement {
    public GeoFenceLogGeoFenceDao_Impl$2(RoomDatabase __ref) {
        super(__ref);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM geofence_log_geofence;";
    }
}
