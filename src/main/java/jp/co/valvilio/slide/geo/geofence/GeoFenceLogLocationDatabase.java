/*
 * Abstract Room database whose sole member returns the geofence location DAO.
 */
package jp.co.valvilio.slide.geo.geofence;

import androidx.room.RoomDatabase;

public abstract class GeoFenceLogLocationDatabase extends RoomDatabase {
    public abstract GeoFenceLogLocationDao getGeoFenceLogLocationDao();
}
