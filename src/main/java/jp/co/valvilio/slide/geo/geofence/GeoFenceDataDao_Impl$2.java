package jp.co.valvilio.slide.geo.geofence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import unnamed.RoomSchemaHelper;

/**
 * Update adapter for geofence_data. Positions 1 to 27 are bound exactly as in the insertion
 * adapter and must stay in step with it and with the SET list. Position 28 is the WHERE key.
 */
class GeoFenceDataDao_Impl$2 extends EntityDeletionOrUpdateAdapter<GeoFenceDataEntity> {
    public GeoFenceDataDao_Impl$2(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        // OR ABORT: a constraint violation stops this statement and undoes its own changes, with
        // none of the delete-and-insert that OR REPLACE does. A row with no matching location_id
        // is left untouched.
        return "UPDATE OR ABORT `geofence_data` SET `location_id` = ?,`ad_id` = ?,`active` = ?,`created_date` = ?,`updated_date` = ?,`geo_hash` = ?,`postal_code` = ?,`admin_area` = ?,`sub_admin_area` = ?,`locality` = ?,`sub_locality` = ?,`cyou_me` = ?,`ban_chi_and_gou` = ?,`building_name` = ?,`room_number` = ?,`shop_name` = ?,`phone_number` = ?,`latitude` = ?,`longitude` = ?,`zoom_level` = ?,`meter` = ?,`zoom_type` = ?,`start_date` = ?,`expiration_date` = ?,`loitering_delay` = ?,`notification_responsiveness` = ?,`action_id_array` = ? WHERE `location_id` = ?";
    }

    @Override
    public final void e(SupportSQLiteStatement supportSQLiteStatement, GeoFenceDataEntity geoFenceDataEntity) {
        GeoFenceDataEntity value = geoFenceDataEntity;
        supportSQLiteStatement.x(1, value.locationId);
        supportSQLiteStatement.x(2, value.adId);
        supportSQLiteStatement.x(3, value.active);
        supportSQLiteStatement.x(4, value.createdDate);
        supportSQLiteStatement.x(5, value.updatedDate);
        LocationAddress locationAddress = value.address;
        // A null address is handled as in the insertion adapter; positions 6 to 19 are covered on
        // both branches.
        if (locationAddress != null) {
            String geoHash = locationAddress.geoHash;
            if (geoHash == null) {
                supportSQLiteStatement.K(6);
            } else {
                supportSQLiteStatement.u(6, geoHash);
            }
            String postalCode = locationAddress.postalCode;
            if (postalCode == null) {
                supportSQLiteStatement.K(7);
            } else {
                supportSQLiteStatement.u(7, postalCode);
            }
            String adminArea = locationAddress.adminArea;
            if (adminArea == null) {
                supportSQLiteStatement.K(8);
            } else {
                supportSQLiteStatement.u(8, adminArea);
            }
            String subAdminArea = locationAddress.subAdminArea;
            if (subAdminArea == null) {
                supportSQLiteStatement.K(9);
            } else {
                supportSQLiteStatement.u(9, subAdminArea);
            }
            String locality = locationAddress.locality;
            if (locality == null) {
                supportSQLiteStatement.K(10);
            } else {
                supportSQLiteStatement.u(10, locality);
            }
            String subLocality = locationAddress.subLocality;
            if (subLocality == null) {
                supportSQLiteStatement.K(11);
            } else {
                supportSQLiteStatement.u(11, subLocality);
            }
            String cyouMe = locationAddress.cyouMe;
            if (cyouMe == null) {
                supportSQLiteStatement.K(12);
            } else {
                supportSQLiteStatement.u(12, cyouMe);
            }
            String banChiAndGou = locationAddress.banChiAndGou;
            if (banChiAndGou == null) {
                supportSQLiteStatement.K(13);
            } else {
                supportSQLiteStatement.u(13, banChiAndGou);
            }
            String buildingName = locationAddress.buildingName;
            if (buildingName == null) {
                supportSQLiteStatement.K(14);
            } else {
                supportSQLiteStatement.u(14, buildingName);
            }
            String roomNumber = locationAddress.roomNumber;
            if (roomNumber == null) {
                supportSQLiteStatement.K(15);
            } else {
                supportSQLiteStatement.u(15, roomNumber);
            }
            String shopName = locationAddress.shopName;
            if (shopName == null) {
                supportSQLiteStatement.K(16);
            } else {
                supportSQLiteStatement.u(16, shopName);
            }
            String phoneNumber = locationAddress.phoneNumber;
            if (phoneNumber == null) {
                supportSQLiteStatement.K(17);
            } else {
                supportSQLiteStatement.u(17, phoneNumber);
            }
            LocationLatLng locationLatLng = locationAddress.latLng;
            if (locationLatLng != null) {
                // As in the insertion adapter, the position is the second argument here.
                supportSQLiteStatement.j0(locationLatLng.latitude, 18);
                supportSQLiteStatement.j0(locationLatLng.longitude, 19);
            } else {
                supportSQLiteStatement.K(18);
                supportSQLiteStatement.K(19);
            }
        } else {
            RoomSchemaHelper.bindNulls(supportSQLiteStatement, 6, 7, 8, 9);
            RoomSchemaHelper.bindNulls(supportSQLiteStatement, 10, 11, 12, 13);
            RoomSchemaHelper.bindNulls(supportSQLiteStatement, 14, 15, 16, 17);
            supportSQLiteStatement.K(18);
            supportSQLiteStatement.K(19);
        }
        GeoFenceParam geoFenceParam = value.geoFenceParam;
        // A null parameter group covers positions 20 to 27 in the else branch, matching what this
        // branch fills.
        if (geoFenceParam != null) {
            Integer zoomLevel = geoFenceParam.zoomLevel;
            if (zoomLevel == null) {
                supportSQLiteStatement.K(20);
            } else {
                supportSQLiteStatement.x(20, zoomLevel.intValue());
            }
            Integer meter = geoFenceParam.meter;
            if (meter == null) {
                supportSQLiteStatement.K(21);
            } else {
                supportSQLiteStatement.x(21, meter.intValue());
            }
            Integer zoomType = geoFenceParam.zoomType;
            if (zoomType == null) {
                supportSQLiteStatement.K(22);
            } else {
                supportSQLiteStatement.x(22, zoomType.intValue());
            }
            supportSQLiteStatement.x(23, geoFenceParam.startDate);
            supportSQLiteStatement.x(24, geoFenceParam.expirationDate);
            supportSQLiteStatement.x(25, geoFenceParam.loiteringDelay);
            supportSQLiteStatement.x(26, geoFenceParam.notificationResponsiveness);
            String actionIdArray = geoFenceParam.actionIdArray;
            if (actionIdArray == null) {
                supportSQLiteStatement.K(27);
            } else {
                supportSQLiteStatement.u(27, actionIdArray);
            }
        } else {
            RoomSchemaHelper.bindNulls(supportSQLiteStatement, 20, 21, 22, 23);
            RoomSchemaHelper.bindNulls(supportSQLiteStatement, 24, 25, 26, 27);
        }
        // The WHERE key is bound to the same locationId as SET position 1, so this update never
        // moves a row to a different key.
        supportSQLiteStatement.x(28, value.locationId);
    }
}
