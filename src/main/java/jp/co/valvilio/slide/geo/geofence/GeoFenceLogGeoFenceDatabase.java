/*
 * Room database type for the geofence log, exposing its DAO.
 */
package jp.co.valvilio.slide.geo.geofence;

import androidx.room.RoomDatabase;

public abstract class GeoFenceLogGeoFenceDatabase extends RoomDatabase {

    public abstract GeoFenceLogGeoFenceDao getGeoFenceLogGeoFenceDao();
}
