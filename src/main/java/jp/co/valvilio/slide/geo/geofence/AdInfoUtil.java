/*
 * Empties the local Room database named "ad-info" of its ad records, letting only one caller in at
 * a time.
 */
package jp.co.valvilio.slide.geo.geofence;

import android.content.Context;

import androidx.room.Room;

public class AdInfoUtil {

    public static synchronized void clearAdInfo(Context applicationContext) {

        // DB接続
        AdInfoDatabase db = null;
        try {
            // Builds and closes a new database handle on each call. setTransactionSuccessful is
            // reached only when deleteAll returns, and errors are just logged.
            db = Room.databaseBuilder(applicationContext, AdInfoDatabase.class, "ad-info").allowMainThreadQueries().build();
            AdInfoDao adInfoDao = db.getAdInfoDao();
            db.beginTransaction();

            adInfoDao.deleteAll();

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                GeoFenceDatabaseUtil.endTransactionQuietly(db);
                GeoFenceDatabaseUtil.closeQuietly(db);
            }
        }
    }

}
