/*
 * Room database base whose single accessor, getAdInfoDao, yields the ad DAO.
 */
package jp.co.valvilio.slide.geo.geofence;

import androidx.room.RoomDatabase;

public abstract class AdInfoDatabase extends RoomDatabase {

    public abstract AdInfoDao getAdInfoDao();
}
