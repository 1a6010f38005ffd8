/*
 * Clears the stored appearance configurations. resetDatabase opens the "geo-ad-appearance-conf"
 * Room database, deletes every row inside a transaction, and then ends the transaction and closes
 * the database. Being synchronized and static, concurrent resets run one at a time. Exceptions are
 * printed, not thrown.
 */
package jp.co.valvilio.slide.geo.geofence;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public class GeoAdAppearanceConfUtil {

    public synchronized static void resetDatabase(Context context) {
        GeoAdAppearanceConfDatabase database = null;
        try {
            RoomDatabase.Builder builer = Room.databaseBuilder(
                    context,
                    GeoAdAppearanceConfDatabase.class,
                    "geo-ad-appearance-conf"
            );
            // Lets the delete run on whatever thread calls this, including the main thread.
            builer.allowMainThreadQueries();
            database = (GeoAdAppearanceConfDatabase) builer.build();
            GeoAdAppearanceConfDao dao = database.getGeoAdAppearanceConfDao();
            database.beginTransaction();
            // deleteAll opens its own transaction, which nests inside the one begun above.
            dao.deleteAll();
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                // Ends the transaction before closing. If setTransactionSuccessful was not
                // reached, the delete is rolled back.
                GeoFenceDatabaseUtil.endTransactionQuietly(database);
                GeoFenceDatabaseUtil.closeQuietly(database);
            }
        }
    }
}
