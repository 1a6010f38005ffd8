/*
 * Room database type exposing the geofence data DAO through one accessor.
 */
package jp.co.valvilio.slide.geo.geofence;

import androidx.room.RoomDatabase;

public abstract class GeoFenceDataDatabase extends RoomDatabase {
    public abstract GeoFenceDataDao getGeoFenceDataDao();
}
