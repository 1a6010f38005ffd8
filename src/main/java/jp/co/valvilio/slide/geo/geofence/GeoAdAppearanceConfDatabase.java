/*
 * Room database type whose single accessor hands out the appearance-config DAO.
 */
package jp.co.valvilio.slide.geo.geofence;

import androidx.room.RoomDatabase;

public abstract class GeoAdAppearanceConfDatabase extends RoomDatabase {

    public abstract GeoAdAppearanceConfDao getGeoAdAppearanceConfDao();

}
