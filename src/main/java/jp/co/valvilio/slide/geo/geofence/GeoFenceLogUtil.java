/*
 * Manages two Room databases of geofence logs. One holds geofence events and is opened and closed
 * on each call for a single insert or a full delete. The other holds location samples and is built
 * with a 1-to-2 migration that adds fourteen columns. Writes to the event database lock on the
 * GeoFenceLogUtil class, so a clear and a save never overlap with each other. Each helper opens
 * its own database instance and prints then swallows any exception, so callers see only a null
 * result or no effect.
 */
package jp.co.valvilio.slide.geo.geofence;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import unnamed.RoomSchemaHelper;

public class GeoFenceLogUtil {

    /**
     * Adds thirteen INTEGER NOT NULL columns with DEFAULT 0 plus a nullable beacon_data TEXT
     * column. SQLite refuses to add a NOT NULL column without a non-null default, and the default
     * fills existing rows with 0.
     */
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {

            RoomSchemaHelper.executeAll(
                    database,
                    "ALTER TABLE geofence_log_location ADD COLUMN beacon_data TEXT",
                    "ALTER TABLE geofence_log_location ADD COLUMN battery_level INTEGER DEFAULT 0 NOT NULL",
                    "ALTER TABLE geofence_log_location ADD COLUMN battery_scale INTEGER DEFAULT 0 NOT NULL",
                    "ALTER TABLE geofence_log_location ADD COLUMN traffic_uid_rx INTEGER DEFAULT 0 NOT NULL"
            );

            RoomSchemaHelper.executeAll(
                    database,
                    "ALTER TABLE geofence_log_location ADD COLUMN traffic_uid_tx INTEGER DEFAULT 0 NOT NULL",
                    "ALTER TABLE geofence_log_location ADD COLUMN traffic_mobile_rx INTEGER DEFAULT 0 NOT NULL",
                    "ALTER TABLE geofence_log_location ADD COLUMN traffic_mobile_tx INTEGER DEFAULT 0 NOT NULL",
                    "ALTER TABLE geofence_log_location ADD COLUMN traffic_total_rx INTEGER DEFAULT 0 NOT NULL"
            );

            RoomSchemaHelper.executeAll(
                    database,
                    "ALTER TABLE geofence_log_location ADD COLUMN traffic_total_tx INTEGER DEFAULT 0 NOT NULL",
                    "ALTER TABLE geofence_log_location ADD COLUMN traffic_volley_rx INTEGER DEFAULT 0 NOT NULL",
                    "ALTER TABLE geofence_log_location ADD COLUMN traffic_volley_tx INTEGER DEFAULT 0 NOT NULL",
                    "ALTER TABLE geofence_log_location ADD COLUMN wifi_status INTEGER DEFAULT 0 NOT NULL"
            );

            // The last two columns run through execSQL directly; all fourteen must exist before
            // Room validates the version 2 schema.
            database.execSQL("ALTER TABLE geofence_log_location ADD COLUMN bluetooth_status INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE geofence_log_location ADD COLUMN tracking_status INTEGER DEFAULT 0 NOT NULL");
        }
    };

    /**
     * Holds the class lock for the whole call, the same lock saveGeoFenceLog takes, so a delete
     * cannot interleave with an insert.
     */
    public static synchronized void clearGeoFenceLog(Context context) {
        GeoFenceLogGeoFenceDatabase db = null;
        try {
            RoomDatabase.Builder<GeoFenceLogGeoFenceDatabase> builder
                    = Room.databaseBuilder(context, GeoFenceLogGeoFenceDatabase.class, "geofence-log-geofence");
            // メインスレッドからのクエリを許可する
            builder.allowMainThreadQueries();
            db = builder.build();
            GeoFenceLogGeoFenceDao dao = db.getGeoFenceLogGeoFenceDao();

            // The delete commits only if setTransactionSuccessful is reached; if deleteAll throws,
            // the catch skips that call and the transaction ends without it, leaving the rows in
            // place.
            db.beginTransaction();
            dao.deleteAll();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // db is null only when building failed, in which case there is nothing to end or
            // close.
            if (db != null) {
                GeoFenceDatabaseUtil.endTransactionQuietly(db);
                GeoFenceDatabaseUtil.closeQuietly(db);
            }
        }
    }

    /**
     * Returns an open database that the caller owns and must close, as getNewestLocationEntity
     * does in its finally block. Without the registered migration, Room cannot open an existing
     * version 1 file at version 2.
     */
    public static GeoFenceLogLocationDatabase buildLocationDatabase(Context context, boolean isMainThreadOk) {

        RoomDatabase.Builder<GeoFenceLogLocationDatabase> builder
                = Room.databaseBuilder(context, GeoFenceLogLocationDatabase.class, "geofence-log-location");

        if (isMainThreadOk) {
            builder.allowMainThreadQueries();
        }

        builder.addMigrations(migration1To2);

        return builder.build();
    }

    /**
     * Returns null when building or the query throws. The database is closed before returning
     * either way, so the returned entity is a detached copy of the row.
     */
    public static GeoFenceLogLocationEntity getNewestLocationEntity(Context context, boolean isMainThreadOk) {

        GeoFenceLogLocationDatabase db = null;

        GeoFenceLogLocationEntity result = null;

        try {
            db = buildLocationDatabase(context, isMainThreadOk);
            result = db.getGeoFenceLogLocationDao().getNewest();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                GeoFenceDatabaseUtil.closeQuietly(db);
            }
        }

        return result;
    }

    /**
     * Always allows main-thread queries. Example: a thresholdSeconds of 60 gives 60000 ms, so a
     * row updated 59999 ms ago is returned, while one updated 60000 ms ago counts as expired and
     * gives null. An updatedTime later than now gives a negative age and is kept.
     */
    public static GeoFenceLogLocationEntity getRecentLocationEntity(Context context, long thresholdSeconds) {

        GeoFenceLogLocationEntity entity = getNewestLocationEntity(context, true);
        if (entity == null) {
            return null;
        }

        long now = System.currentTimeMillis();

        boolean isExpired = (now - entity.updatedTime) >= (thresholdSeconds * 1000);
        if (isExpired) {
            return null;
        }

        return entity;
    }

    /**
     * geoFenceDataEntity is read before the try, so a null argument throws out of this method
     * instead of being caught; the event value is stored as status.
     */
    public static void saveGeoFenceLog(Context context, GeoFenceDataEntity geoFenceDataEntity, int event) {
        GeoFenceLogGeoFenceDatabase db = null;

        GeoFenceLogGeoFenceEntity entity = new GeoFenceLogGeoFenceEntity();
        entity.locationId = geoFenceDataEntity.locationId;
        entity.status = event;

        synchronized (GeoFenceLogUtil.class) {
            try {
                // This builder does not call allowMainThreadQueries, unlike clearGeoFenceLog, so
                // Room rejects the insert on the main thread. The exception is caught and printed
                // and nothing is saved, so this must be called from a worker thread.
                db = Room.databaseBuilder(context, GeoFenceLogGeoFenceDatabase.class, "geofence-log-geofence").build();
                GeoFenceLogGeoFenceDao dao = db.getGeoFenceLogGeoFenceDao();

                db.beginTransaction();
                dao.insert(entity);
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
}
