/*
 * Static helpers that open the "geofence-data" Room database, run lookups by location ID through
 * its DAO, and close the database before returning. Each lookup opens a fresh instance and closes
 * it in a finally block, so the returned entities are plain objects detached from the database.
 * Failures are printed, not thrown.
 */
package jp.co.valvilio.slide.geo.geofence;

import android.content.Context;

import androidx.room.Room;

import java.util.ArrayList;
import java.util.List;

public class GeoFenceDataUtil {

    // -------------------------------------------------------------------------------------------
    // Method
    // -------------------------------------------------------------------------------------------

    /**
     * <p>ジオフェンスデータのデータベースを作成します。
     *
     * @param context コンテキスト
     * @return ジオフェンスデータのデータベース
     */
    public static GeoFenceDataDatabase getDatabase(Context context) {
        // Builds a new instance on every call. The caller owns it and must close it.
        return Room
                .databaseBuilder(context, GeoFenceDataDatabase.class, "geofence-data")
                .build();
    }

    /**
     * <p>ロケーションIDでジオフェンスデータを抽出します。
     *
     * @param context    コンテキスト
     * @param locationId ロケーションID
     * @return ジオフェンスデータのリスト
     */
    public static List<GeoFenceDataEntity> queryByLocationId(Context context, long locationId) {
        // Returns null if opening or querying fails; otherwise it returns the DAO's list.
        GeoFenceDataDatabase database = null;
        List<GeoFenceDataEntity> result = null;
        try {
            database = getDatabase(context);
            GeoFenceDataDao geoFenceDataDao = database.getGeoFenceDataDao();
            result = geoFenceDataDao.findByTimestamp(locationId);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (database != null) {
                GeoFenceDatabaseUtil.closeQuietly(database);
            }
        }
        return result;
    }

    /**
     * <p>ロケーションIDの配列でジオフェンスデータを抽出します。
     *
     * @param context     コンテキスト
     * @param locationIds ロケーションID配列
     * @return ジオフェンスデータのリスト
     */
    public static ArrayList<GeoFenceDataEntity> queryByLocationIds(Context context, List<String> locationIds) {
        // Null or empty input gives null, not an empty list.
        if (locationIds == null) {
            return null;
        }
        if (locationIds.isEmpty()) {
            return null;
        }

        GeoFenceDataDatabase database = null;
        ArrayList<GeoFenceDataEntity> results = new ArrayList<>();
        try {
            database = getDatabase(context);
            GeoFenceDataDao geoFenceDataDao = database.getGeoFenceDataDao();

            // IDs must be decimal strings. A non-numeric ID throws NumberFormatException, which is
            // caught below, so rows from earlier IDs are returned and later IDs are skipped. A
            // duplicate ID adds its rows again.
            for (String locationId : locationIds) {
                ArrayList<GeoFenceDataEntity> list = geoFenceDataDao.findByTimestamp(Long.parseLong(locationId));
                if (list.size() > 0) {
                    results.addAll(list);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (database != null) {
                GeoFenceDatabaseUtil.closeQuietly(database);
            }
        }
        return results;
    }

}
