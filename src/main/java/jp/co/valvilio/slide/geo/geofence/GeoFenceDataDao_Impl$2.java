/*
 * Maps one GeoFenceDataEntity onto an UPDATE of the geofence_data row whose location_id equals the
 * entity's own locationId. createQuery supplies the SQL, and bind fills its 28 placeholders. Slots
 * 1 to 27 use the same column order and null handling as the insertion adapter in
 * GeoFenceDataDao_Impl$1. Slot 28 is the WHERE key. Because every column appears in SET, each
 * update overwrites the whole stored row with the entity's current state.
 */
package jp.co.valvilio.slide.geo.geofence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import unnamed.RoomSchemaHelper;

class GeoFenceDataDao_Impl$2 extends EntityDeletionOrUpdateAdapter<GeoFenceDataEntity> {
    public GeoFenceDataDao_Impl$2(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR ABORT means a constraint violation stops this statement, undoes its own changes and
        // raises an error, leaving any enclosing transaction to the caller. A locationId that
        // matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `geofence_data` SET `location_id` = ?,`ad_id` = ?,`active` = ?,`created_date` = ?,`updated_date` = ?,`geo_hash` = ?,`postal_code` = ?,`admin_area` = ?,`sub_admin_area` = ?,`locality` = ?,`sub_locality` = ?,`cyou_me` = ?,`ban_chi_and_gou` = ?,`building_name` = ?,`room_number` = ?,`shop_name` = ?,`phone_number` = ?,`latitude` = ?,`longitude` = ?,`zoom_level` = ?,`meter` = ?,`zoom_type` = ?,`start_date` = ?,`expiration_date` = ?,`loitering_delay` = ?,`notification_responsiveness` = ?,`action_id_array` = ? WHERE `location_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, GeoFenceDataEntity geoFenceDataEntity) {
        GeoFenceDataEntity value = geoFenceDataEntity;
        // Slot 1 sets location_id to the same value that slot 28 uses to find the row, so this
        // statement never moves a row to a new id. For example, locationId 42 binds 42 to both
        // slot 1 and slot 28.
        supportSQLiteStatement.bindLong(1, value.locationId);
        supportSQLiteStatement.bindLong(2, value.adId);
        supportSQLiteStatement.bindLong(3, value.active);
        supportSQLiteStatement.bindLong(4, value.createdDate);
        supportSQLiteStatement.bindLong(5, value.updatedDate);
        LocationAddress locationAddress = value.locationAddress;
        // Every SET column is assigned on each update, so a null address clears whatever address
        // the row held before. To change one field and keep the rest, pass a fully populated
        // entity.
        if (locationAddress != null) {
            String geoHash = locationAddress.geoHash;
            if (geoHash == null) {
                supportSQLiteStatement.bindNull(6);
            } else {
                supportSQLiteStatement.bindString(6, geoHash);
            }
            String postalCode = locationAddress.postalCode;
            if (postalCode == null) {
                supportSQLiteStatement.bindNull(7);
            } else {
                supportSQLiteStatement.bindString(7, postalCode);
            }
            String adminArea = locationAddress.adminArea;
            if (adminArea == null) {
                supportSQLiteStatement.bindNull(8);
            } else {
                supportSQLiteStatement.bindString(8, adminArea);
            }
            String subAdminArea = locationAddress.subAdminArea;
            if (subAdminArea == null) {
                supportSQLiteStatement.bindNull(9);
            } else {
                supportSQLiteStatement.bindString(9, subAdminArea);
            }
            String locality = locationAddress.locality;
            if (locality == null) {
                supportSQLiteStatement.bindNull(10);
            } else {
                supportSQLiteStatement.bindString(10, locality);
            }
            String subLocality = locationAddress.subLocality;
            if (subLocality == null) {
                supportSQLiteStatement.bindNull(11);
            } else {
                supportSQLiteStatement.bindString(11, subLocality);
            }
            String cyouMe = locationAddress.chome;
            if (cyouMe == null) {
                supportSQLiteStatement.bindNull(12);
            } else {
                supportSQLiteStatement.bindString(12, cyouMe);
            }
            String banChiAndGou = locationAddress.banChiAndGou;
            if (banChiAndGou == null) {
                supportSQLiteStatement.bindNull(13);
            } else {
                supportSQLiteStatement.bindString(13, banChiAndGou);
            }
            String buildingName = locationAddress.buildingName;
            if (buildingName == null) {
                supportSQLiteStatement.bindNull(14);
            } else {
                supportSQLiteStatement.bindString(14, buildingName);
            }
            String roomNumber = locationAddress.roomNumber;
            if (roomNumber == null) {
                supportSQLiteStatement.bindNull(15);
            } else {
                supportSQLiteStatement.bindString(15, roomNumber);
            }
            String shopName = locationAddress.shopName;
            if (shopName == null) {
                supportSQLiteStatement.bindNull(16);
            } else {
                supportSQLiteStatement.bindString(16, shopName);
            }
            String phoneNumber = locationAddress.phoneNumber;
            if (phoneNumber == null) {
                supportSQLiteStatement.bindNull(17);
            } else {
                supportSQLiteStatement.bindString(17, phoneNumber);
            }
            LocationLatLng locationLatLng = locationAddress.latLng;
            // Latitude and longitude are written together from one object, or both are nulled. A
            // stored row never gets only one of them from this adapter.
            if (locationLatLng != null) {
                supportSQLiteStatement.bindDouble(18, locationLatLng.latitude);
                supportSQLiteStatement.bindDouble(19, locationLatLng.longitude);
            } else {
                supportSQLiteStatement.bindNull(18);
                supportSQLiteStatement.bindNull(19);
            }
        } else {
            // With no address, slots 6 to 17 go to RoomSchemaHelper.bindNulls in groups of four,
            // and 18 and 19 are nulled directly. The slots are the same as in the insertion
            // adapter.
            RoomSchemaHelper.bindNulls(supportSQLiteStatement, 6, 7, 8, 9);
            RoomSchemaHelper.bindNulls(supportSQLiteStatement, 10, 11, 12, 13);
            RoomSchemaHelper.bindNulls(supportSQLiteStatement, 14, 15, 16, 17);
            supportSQLiteStatement.bindNull(18);
            supportSQLiteStatement.bindNull(19);
        }
        GeoFenceParam geoFenceParam = value.geofenceParam;
        // Only zoomLevel, meter, zoomType and actionIdArray are null-checked. The four numeric
        // time and delay fields below are bound directly into slots 23 to 26.
        if (geoFenceParam != null) {
            Integer zoomLevel = geoFenceParam.zoomLevel;
            if (zoomLevel == null) {
                supportSQLiteStatement.bindNull(20);
            } else {
                supportSQLiteStatement.bindLong(20, zoomLevel.intValue());
            }
            Integer meter = geoFenceParam.meter;
            if (meter == null) {
                supportSQLiteStatement.bindNull(21);
            } else {
                supportSQLiteStatement.bindLong(21, meter.intValue());
            }
            Integer zoomType = geoFenceParam.zoomType;
            if (zoomType == null) {
                supportSQLiteStatement.bindNull(22);
            } else {
                supportSQLiteStatement.bindLong(22, zoomType.intValue());
            }
            supportSQLiteStatement.bindLong(23, geoFenceParam.startTime);
            supportSQLiteStatement.bindLong(24, geoFenceParam.expirationTime);
            supportSQLiteStatement.bindLong(25, geoFenceParam.loiteringDelay);
            supportSQLiteStatement.bindLong(26, geoFenceParam.notificationResponsiveness);
            String actionIdArray = geoFenceParam.actionIdArray;
            if (actionIdArray == null) {
                supportSQLiteStatement.bindNull(27);
            } else {
                supportSQLiteStatement.bindString(27, actionIdArray);
            }
        } else {
            // A null GeoFenceParam sends slots 20 to 27 to RoomSchemaHelper.bindNulls. The stored
            // parameters are replaced rather than kept, since the SET list always names them.
            RoomSchemaHelper.bindNulls(supportSQLiteStatement, 20, 21, 22, 23);
            RoomSchemaHelper.bindNulls(supportSQLiteStatement, 24, 25, 26, 27);
        }
        // Slot 28 is the last placeholder in the SQL text, the one in WHERE location_id = ?. The
        // key is read from the entity again, so the row updated is the one whose stored id equals
        // the entity's current locationId.
        supportSQLiteStatement.bindLong(28, value.locationId);
    }
}
