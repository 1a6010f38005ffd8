/*
 * Insert helper for GeoFenceLogGeoFenceEntity. It supplies the INSERT statement and binds the
 * entity's five fields to its placeholders.
 */
package jp.co.valvilio.slide.geo.geofence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class GeoFenceLogGeoFenceDao_Impl$1 extends EntityInsertionAdapter<GeoFenceLogGeoFenceEntity> {
    public GeoFenceLogGeoFenceDao_Impl$1(RoomDatabase __ref) {
        super(__ref);
    }

    @Override
    public String createQuery() {
        // nullif binds an id of 0 as NULL, so the row is keyed by the database instead of 0. OR
        // REPLACE overwrites any row it conflicts with.
        return "INSERT OR REPLACE INTO `geofence_log_geofence` (`id`,`location_id`,`status`,`created_date`,`updated_date`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, GeoFenceLogGeoFenceEntity value) {
        // Binding indexes 1 to 5 must follow the column list in createQuery.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.locationId);
        stmt.bindLong(3, value.status);
        stmt.bindLong(4, value.createdDate);
        stmt.bindLong(5, value.updatedDate);
    }
}
