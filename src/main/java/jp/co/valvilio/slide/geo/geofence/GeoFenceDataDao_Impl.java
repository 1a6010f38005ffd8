/*
 * Reads and writes the geofence_data table through Room: it inserts a batch of GeoFenceDataEntity
 * rows, deletes them all, counts them and returns active ones. Writes go through the adapter and
 * shared statement built in the constructor, each inside a database transaction. Reads take a
 * pooled query, run it through DBUtil and rebuild entities column by column, and they always close
 * the cursor and release the query in finally. The three read methods share one row-to-entity
 * mapping that reverses the insertion adapter's binding. That mapping restores a nested
 * LocationAddress or GeoFenceParam as null when all of its columns are NULL. All database work
 * runs synchronously on the calling thread.
 */
package jp.co.valvilio.slide.geo.geofence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GeoFenceDataDao_Impl implements GeoFenceDataDao {
    /**
     * The database that every statement and transaction here runs on. The adapter and the shared
     * statement are tied to this same instance in the constructor.
     */
    public final RoomDatabase database;

    /**
     * Built once and reused by every insertAll call. It supplies the INSERT OR REPLACE text and
     * the 27-slot binding from GeoFenceDataDao_Impl$1.
     */
    public final EntityInsertionAdapter<GeoFenceDataEntity> insertionAdapter;

    /**
     * Pooled DELETE statement from GeoFenceDataDao_Impl$3. Each use must pair acquire with
     * release, as deleteAll does, or the pooled statement is not handed back.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * The constructor only wraps the given database in adapter objects and runs no query itself.
     */
    public GeoFenceDataDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new GeoFenceDataDao_Impl$1(database);
        // The update adapter is built but never kept.
        new GeoFenceDataDao_Impl$2(database);
        this.deleteAllStatement = new GeoFenceDataDao_Impl$3(database);
    }

    /**
     * Inserts every element in one transaction, so the batch is all or nothing. If any row throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the rows already written.
     * Each element must be a GeoFenceDataEntity, because the adapter binds it as one. An empty
     * list commits an empty transaction and changes nothing.
     */
    @Override
    public final void insertAll(final ArrayList entities) {
        // Room's check that throws when this blocking call clashes with a suspending,
        // coroutine-based transaction in progress. Each method here that touches the database
        // performs it before doing any work.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Conflicts follow INSERT OR REPLACE: when two elements of one batch collide on the
            // table's key, the one inserted later is the row that remains.
            insertionAdapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran. After an exception it
            // rolls back, and the exception still reaches the caller.
            database.endTransaction();
        }
    }

    /**
     * Removes every row, active or not, with one DELETE inside a transaction. An already empty
     * table is not an error.
     */
    @Override
    public final void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released only after it ends.
        // That order returns the pooled statement to Room even when the delete throws.
        SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // The count of removed rows that executeUpdateDelete returns is discarded here, so
            // callers cannot tell how many rows were deleted.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    /**
     * Counts rows with a non-NULL location_id regardless of active, so the result can exceed
     * getAll().size(). For example, 5 rows with active = 1 and 2 with active = 0 give 7 here but 5
     * from getAll.
     */
    @Override
    public long getEntitiesCount() {
        final String _sql = "SELECT COUNT(location_id) FROM geofence_data ;";
        // Query objects come from Room's shared pool. The second argument is the number of
        // placeholders, zero here, and release in finally returns the object to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // Passing false tells DBUtil not to copy the cursor into memory, and null means no
        // cancellation signal. The query runs on the calling thread.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // A COUNT aggregate yields one row even for an empty table, where that row holds 0.
            // The 0 fallback covers a cursor with no rows at all.
            if (_cursor.moveToFirst()) {
                return _cursor.getLong(0);
            } else {
                return 0;
            }
        } finally {
            // Close, then release, both in finally, so the cursor and the pooled query are freed
            // on every path, including the early return above.
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * Returns active rows whose location_id equals the argument. The value is bound to the
     * location_id placeholder, and no date column appears in the query. The list is never null and
     * is empty when nothing matches.
     */
    @Override
    public final ArrayList findByTimestamp(long timestamp) {
        final String _sql = "SELECT * FROM geofence_data WHERE active = 1 AND location_id = ? ;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Index 1 is the only placeholder in the SQL, and bindLong passes the full 64-bit value
        // unchanged.
        _statement.bindLong(_argIndex, timestamp);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, so the mapping does not
            // depend on the column order of SELECT *. getColumnIndexOrThrow throws if any of these
            // 27 columns is absent.
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_id");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
            final int _cursorIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
            final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
            final int _cursorIndexOfAdminArea = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_area");
            final int _cursorIndexOfSubAdminArea = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_admin_area");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfSubLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_locality");
            final int _cursorIndexOfCyouMe = CursorUtil.getColumnIndexOrThrow(_cursor, "cyou_me");
            final int _cursorIndexOfBanChiAndGou = CursorUtil.getColumnIndexOrThrow(_cursor, "ban_chi_and_gou");
            final int _cursorIndexOfBuildingName = CursorUtil.getColumnIndexOrThrow(_cursor, "building_name");
            final int _cursorIndexOfRoomNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "room_number");
            final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_name");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfZoomLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_level");
            final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter");
            final int _cursorIndexOfZoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_type");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
            final int _cursorIndexOfLoiteringDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "loitering_delay");
            final int _cursorIndexOfNotificationResponsiveness = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_responsiveness");
            final int _cursorIndexOfActionIdArray = CursorUtil.getColumnIndexOrThrow(_cursor, "action_id_array");
            // Sized from getCount so the list does not have to grow. When no row matches, it is
            // returned empty.
            final ArrayList<GeoFenceDataEntity> _result = new ArrayList<GeoFenceDataEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final GeoFenceDataEntity _item;
                LocationAddress _tmpLocationAddress;
                // The address is rebuilt only if at least one of its 14 columns, 12 text plus
                // latitude and longitude, is non-NULL. Otherwise locationAddress becomes null, the
                // same shape the insertion adapter writes for a null address. An address stored
                // with every field null therefore reads back as null, not as an empty object.
                if (!(_cursor.isNull(_cursorIndexOfGeoHash) && _cursor.isNull(_cursorIndexOfPostalCode) && _cursor.isNull(_cursorIndexOfAdminArea) && _cursor.isNull(_cursorIndexOfSubAdminArea) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfSubLocality) && _cursor.isNull(_cursorIndexOfCyouMe) && _cursor.isNull(_cursorIndexOfBanChiAndGou) && _cursor.isNull(_cursorIndexOfBuildingName) && _cursor.isNull(_cursorIndexOfRoomNumber) && _cursor.isNull(_cursorIndexOfShopName) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
                    final LocationLatLng _tmpLocationAddressLatLng;
                    // latLng is null only when both coordinates are NULL. If just one is NULL, the
                    // object is still created and both columns are read from the cursor.
                    if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                        _tmpLocationAddressLatLng = null;
                    } else {
                        _tmpLocationAddressLatLng = new LocationLatLng();
                        _tmpLocationAddressLatLng.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _tmpLocationAddressLatLng.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                    }
                    // Each text field is copied only when its column is non-NULL. NULL columns
                    // stay Java null rather than becoming empty strings.
                    _tmpLocationAddress = new LocationAddress();
                    if (_cursor.isNull(_cursorIndexOfGeoHash)) {
                        _tmpLocationAddress.geoHash = null;
                    } else {
                        _tmpLocationAddress.geoHash = _cursor.getString(_cursorIndexOfGeoHash);
                    }
                    if (_cursor.isNull(_cursorIndexOfPostalCode)) {
                        _tmpLocationAddress.postalCode = null;
                    } else {
                        _tmpLocationAddress.postalCode = _cursor.getString(_cursorIndexOfPostalCode);
                    }
                    if (_cursor.isNull(_cursorIndexOfAdminArea)) {
                        _tmpLocationAddress.adminArea = null;
                    } else {
                        _tmpLocationAddress.adminArea = _cursor.getString(_cursorIndexOfAdminArea);
                    }
                    if (_cursor.isNull(_cursorIndexOfSubAdminArea)) {
                        _tmpLocationAddress.subAdminArea = null;
                    } else {
                        _tmpLocationAddress.subAdminArea = _cursor.getString(_cursorIndexOfSubAdminArea);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocality)) {
                        _tmpLocationAddress.locality = null;
                    } else {
                        _tmpLocationAddress.locality = _cursor.getString(_cursorIndexOfLocality);
                    }
                    if (_cursor.isNull(_cursorIndexOfSubLocality)) {
                        _tmpLocationAddress.subLocality = null;
                    } else {
                        _tmpLocationAddress.subLocality = _cursor.getString(_cursorIndexOfSubLocality);
                    }
                    if (_cursor.isNull(_cursorIndexOfCyouMe)) {
                        _tmpLocationAddress.chome = null;
                    } else {
                        _tmpLocationAddress.chome = _cursor.getString(_cursorIndexOfCyouMe);
                    }
                    if (_cursor.isNull(_cursorIndexOfBanChiAndGou)) {
                        _tmpLocationAddress.banChiAndGou = null;
                    } else {
                        _tmpLocationAddress.banChiAndGou = _cursor.getString(_cursorIndexOfBanChiAndGou);
                    }
                    if (_cursor.isNull(_cursorIndexOfBuildingName)) {
                        _tmpLocationAddress.buildingName = null;
                    } else {
                        _tmpLocationAddress.buildingName = _cursor.getString(_cursorIndexOfBuildingName);
                    }
                    if (_cursor.isNull(_cursorIndexOfRoomNumber)) {
                        _tmpLocationAddress.roomNumber = null;
                    } else {
                        _tmpLocationAddress.roomNumber = _cursor.getString(_cursorIndexOfRoomNumber);
                    }
                    if (_cursor.isNull(_cursorIndexOfShopName)) {
                        _tmpLocationAddress.shopName = null;
                    } else {
                        _tmpLocationAddress.shopName = _cursor.getString(_cursorIndexOfShopName);
                    }
                    if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                        _tmpLocationAddress.phoneNumber = null;
                    } else {
                        _tmpLocationAddress.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                    }
                    // The coordinates object is attached last. It may be null while the address is
                    // not, for example for a row that has only postal_code set.
                    _tmpLocationAddress.latLng = _tmpLocationAddressLatLng;
                } else  {
                    _tmpLocationAddress = null;
                }
                final GeoFenceParam _tmpGeoFenceParam;
                // GeoFenceParam is null only when all eight parameter columns are NULL. The
                // insertion adapter binds slots 23 to 26 as numbers whenever a GeoFenceParam
                // exists, so any row written with one reads back non-null.
                if (_cursor.isNull(_cursorIndexOfZoomLevel) && _cursor.isNull(_cursorIndexOfMeter) && _cursor.isNull(_cursorIndexOfZoomType) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfLoiteringDelay) && _cursor.isNull(_cursorIndexOfNotificationResponsiveness) && _cursor.isNull(_cursorIndexOfActionIdArray)) {
                    _tmpGeoFenceParam = null;
                } else {
                    _tmpGeoFenceParam = new GeoFenceParam();
                    if (_cursor.isNull(_cursorIndexOfZoomLevel)) {
                        _tmpGeoFenceParam.zoomLevel = null;
                    } else {
                        // The int from getInt is boxed into the Integer field. These three fields
                        // are null only when their own column is NULL.
                        _tmpGeoFenceParam.zoomLevel = _cursor.getInt(_cursorIndexOfZoomLevel);
                    }
                    if (_cursor.isNull(_cursorIndexOfMeter)) {
                        _tmpGeoFenceParam.meter = null;
                    } else {
                        _tmpGeoFenceParam.meter = _cursor.getInt(_cursorIndexOfMeter);
                    }
                    if (_cursor.isNull(_cursorIndexOfZoomType)) {
                        _tmpGeoFenceParam.zoomType = null;
                    } else {
                        _tmpGeoFenceParam.zoomType = _cursor.getInt(_cursorIndexOfZoomType);
                    }
                    // The four numeric parameters are read with no NULL check. Rows written by the
                    // insertion adapter hold numbers in these columns whenever a GeoFenceParam was
                    // stored.
                    _tmpGeoFenceParam.startTime = _cursor.getLong(_cursorIndexOfStartDate);
                    _tmpGeoFenceParam.expirationTime = _cursor.getLong(_cursorIndexOfExpirationDate);
                    _tmpGeoFenceParam.loiteringDelay = _cursor.getInt(_cursorIndexOfLoiteringDelay);
                    _tmpGeoFenceParam.notificationResponsiveness = _cursor.getInt(_cursorIndexOfNotificationResponsiveness);
                    if (_cursor.isNull(_cursorIndexOfActionIdArray)) {
                        _tmpGeoFenceParam.actionIdArray = null;
                    } else {
                        _tmpGeoFenceParam.actionIdArray = _cursor.getString(_cursorIndexOfActionIdArray);
                    }
                }
                // The entity's own columns are read last and combined with the nested objects
                // built above. locationId, adId, active and the two dates are always read as
                // numbers.
                _item = new GeoFenceDataEntity();
                _item.locationId = _cursor.getLong(_cursorIndexOfLocationId);
                _item.adId = _cursor.getLong(_cursorIndexOfAdId);
                _item.active = _cursor.getInt(_cursorIndexOfActive);
                _item.createdDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _item.updatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
                _item.locationAddress = _tmpLocationAddress;
                _item.geofenceParam = _tmpGeoFenceParam;
                _result.add(_item);
            }
            // The caller receives the list built here and owns it; nothing else in this class
            // keeps a reference to it.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns active rows whose geo_hash equals hash, using the same row mapping as
     * findByTimestamp. A column change has to be made in all three read methods and in both
     * adapters.
     */
    @Override
    public final ArrayList findByGeofenceId(String hash) {
        final String _sql = "SELECT * FROM geofence_data WHERE active = 1 AND geo_hash = ? ;";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null hash is bound as SQL NULL. Because geo_hash = NULL is never true in SQLite, the
        // result is then an empty list rather than the rows that have no hash.
        if (hash == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, hash);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The lookup is the same as in findByTimestamp. A renamed or dropped column makes this
            // read throw here, before any row is read.
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_id");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
            final int _cursorIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
            final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
            final int _cursorIndexOfAdminArea = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_area");
            final int _cursorIndexOfSubAdminArea = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_admin_area");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfSubLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_locality");
            final int _cursorIndexOfCyouMe = CursorUtil.getColumnIndexOrThrow(_cursor, "cyou_me");
            final int _cursorIndexOfBanChiAndGou = CursorUtil.getColumnIndexOrThrow(_cursor, "ban_chi_and_gou");
            final int _cursorIndexOfBuildingName = CursorUtil.getColumnIndexOrThrow(_cursor, "building_name");
            final int _cursorIndexOfRoomNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "room_number");
            final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_name");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfZoomLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_level");
            final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter");
            final int _cursorIndexOfZoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_type");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
            final int _cursorIndexOfLoiteringDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "loitering_delay");
            final int _cursorIndexOfNotificationResponsiveness = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_responsiveness");
            final int _cursorIndexOfActionIdArray = CursorUtil.getColumnIndexOrThrow(_cursor, "action_id_array");
            // Sized from the cursor count. When no active row has this hash, the list is returned
            // empty.
            final ArrayList<GeoFenceDataEntity> _result = new ArrayList<GeoFenceDataEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final GeoFenceDataEntity _item;
                LocationAddress _tmpLocationAddress;
                // The address is kept if any of its 14 columns holds a value. Every row this query
                // matches has a non-NULL geo_hash, so for a non-null hash each returned entity has
                // a non-null locationAddress.
                if (!(_cursor.isNull(_cursorIndexOfGeoHash) && _cursor.isNull(_cursorIndexOfPostalCode) && _cursor.isNull(_cursorIndexOfAdminArea) && _cursor.isNull(_cursorIndexOfSubAdminArea) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfSubLocality) && _cursor.isNull(_cursorIndexOfCyouMe) && _cursor.isNull(_cursorIndexOfBanChiAndGou) && _cursor.isNull(_cursorIndexOfBuildingName) && _cursor.isNull(_cursorIndexOfRoomNumber) && _cursor.isNull(_cursorIndexOfShopName) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
                    final LocationLatLng _tmpLocationAddressLatLng;
                    // latLng is null only when both latitude and longitude are NULL. A single NULL
                    // coordinate still produces an object.
                    if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                        _tmpLocationAddressLatLng = null;
                    } else {
                        _tmpLocationAddressLatLng = new LocationLatLng();
                        _tmpLocationAddressLatLng.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _tmpLocationAddressLatLng.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                    }
                    // Text fields are copied column by column, and a NULL column stays Java null.
                    _tmpLocationAddress = new LocationAddress();
                    if (_cursor.isNull(_cursorIndexOfGeoHash)) {
                        _tmpLocationAddress.geoHash = null;
                    } else {
                        _tmpLocationAddress.geoHash = _cursor.getString(_cursorIndexOfGeoHash);
                    }
                    if (_cursor.isNull(_cursorIndexOfPostalCode)) {
                        _tmpLocationAddress.postalCode = null;
                    } else {
                        _tmpLocationAddress.postalCode = _cursor.getString(_cursorIndexOfPostalCode);
                    }
                    if (_cursor.isNull(_cursorIndexOfAdminArea)) {
                        _tmpLocationAddress.adminArea = null;
                    } else {
                        _tmpLocationAddress.adminArea = _cursor.getString(_cursorIndexOfAdminArea);
                    }
                    if (_cursor.isNull(_cursorIndexOfSubAdminArea)) {
                        _tmpLocationAddress.subAdminArea = null;
                    } else {
                        _tmpLocationAddress.subAdminArea = _cursor.getString(_cursorIndexOfSubAdminArea);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocality)) {
                        _tmpLocationAddress.locality = null;
                    } else {
                        _tmpLocationAddress.locality = _cursor.getString(_cursorIndexOfLocality);
                    }
                    if (_cursor.isNull(_cursorIndexOfSubLocality)) {
                        _tmpLocationAddress.subLocality = null;
                    } else {
                        _tmpLocationAddress.subLocality = _cursor.getString(_cursorIndexOfSubLocality);
                    }
                    if (_cursor.isNull(_cursorIndexOfCyouMe)) {
                        _tmpLocationAddress.chome = null;
                    } else {
                        _tmpLocationAddress.chome = _cursor.getString(_cursorIndexOfCyouMe);
                    }
                    if (_cursor.isNull(_cursorIndexOfBanChiAndGou)) {
                        _tmpLocationAddress.banChiAndGou = null;
                    } else {
                        _tmpLocationAddress.banChiAndGou = _cursor.getString(_cursorIndexOfBanChiAndGou);
                    }
                    if (_cursor.isNull(_cursorIndexOfBuildingName)) {
                        _tmpLocationAddress.buildingName = null;
                    } else {
                        _tmpLocationAddress.buildingName = _cursor.getString(_cursorIndexOfBuildingName);
                    }
                    if (_cursor.isNull(_cursorIndexOfRoomNumber)) {
                        _tmpLocationAddress.roomNumber = null;
                    } else {
                        _tmpLocationAddress.roomNumber = _cursor.getString(_cursorIndexOfRoomNumber);
                    }
                    if (_cursor.isNull(_cursorIndexOfShopName)) {
                        _tmpLocationAddress.shopName = null;
                    } else {
                        _tmpLocationAddress.shopName = _cursor.getString(_cursorIndexOfShopName);
                    }
                    if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                        _tmpLocationAddress.phoneNumber = null;
                    } else {
                        _tmpLocationAddress.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                    }
                    // The address may carry a null latLng even here, for example when the row has
                    // a geo_hash but no coordinates.
                    _tmpLocationAddress.latLng = _tmpLocationAddressLatLng;
                } else  {
                    _tmpLocationAddress = null;
                }
                final GeoFenceParam _tmpGeoFenceParam;
                // An all-NULL set of eight parameter columns yields a null geofenceParam. Any
                // value in one of them creates the object.
                if (_cursor.isNull(_cursorIndexOfZoomLevel) && _cursor.isNull(_cursorIndexOfMeter) && _cursor.isNull(_cursorIndexOfZoomType) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfLoiteringDelay) && _cursor.isNull(_cursorIndexOfNotificationResponsiveness) && _cursor.isNull(_cursorIndexOfActionIdArray)) {
                    _tmpGeoFenceParam = null;
                } else {
                    _tmpGeoFenceParam = new GeoFenceParam();
                    if (_cursor.isNull(_cursorIndexOfZoomLevel)) {
                        _tmpGeoFenceParam.zoomLevel = null;
                    } else {
                        // Each of these three Integers is null only when its own column is NULL.
                        // Otherwise it holds the boxed getInt value.
                        _tmpGeoFenceParam.zoomLevel = _cursor.getInt(_cursorIndexOfZoomLevel);
                    }
                    if (_cursor.isNull(_cursorIndexOfMeter)) {
                        _tmpGeoFenceParam.meter = null;
                    } else {
                        _tmpGeoFenceParam.meter = _cursor.getInt(_cursorIndexOfMeter);
                    }
                    if (_cursor.isNull(_cursorIndexOfZoomType)) {
                        _tmpGeoFenceParam.zoomType = null;
                    } else {
                        _tmpGeoFenceParam.zoomType = _cursor.getInt(_cursorIndexOfZoomType);
                    }
                    // These four numeric parameters are read without a NULL check. The insertion
                    // adapter writes them as numbers whenever a GeoFenceParam was stored.
                    _tmpGeoFenceParam.startTime = _cursor.getLong(_cursorIndexOfStartDate);
                    _tmpGeoFenceParam.expirationTime = _cursor.getLong(_cursorIndexOfExpirationDate);
                    _tmpGeoFenceParam.loiteringDelay = _cursor.getInt(_cursorIndexOfLoiteringDelay);
                    _tmpGeoFenceParam.notificationResponsiveness = _cursor.getInt(_cursorIndexOfNotificationResponsiveness);
                    if (_cursor.isNull(_cursorIndexOfActionIdArray)) {
                        _tmpGeoFenceParam.actionIdArray = null;
                    } else {
                        _tmpGeoFenceParam.actionIdArray = _cursor.getString(_cursorIndexOfActionIdArray);
                    }
                }
                // The entity's own numeric columns are read last and combined with the nested
                // address and parameter objects.
                _item = new GeoFenceDataEntity();
                _item.locationId = _cursor.getLong(_cursorIndexOfLocationId);
                _item.adId = _cursor.getLong(_cursorIndexOfAdId);
                _item.active = _cursor.getInt(_cursorIndexOfActive);
                _item.createdDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _item.updatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
                _item.locationAddress = _tmpLocationAddress;
                _item.geofenceParam = _tmpGeoFenceParam;
                _result.add(_item);
            }
            // The caller owns the returned list. It is empty when no active row matched.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every active row, using the row mapping shared with the other two reads. The method
     * is declared as List but builds an ArrayList. Rows whose active is anything other than 1 are
     * stored and counted by getEntitiesCount but left out here.
     */
    @Override
    public List<GeoFenceDataEntity> getAll() {
        final String _sql = "SELECT * FROM geofence_data WHERE active = 1 ;";
        // The SQL has no placeholders, so the query takes zero arguments and nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indexes are resolved by name before the loop. A schema change to any of these
            // columns throws here, before any entity is built.
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_id");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
            final int _cursorIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
            final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
            final int _cursorIndexOfAdminArea = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_area");
            final int _cursorIndexOfSubAdminArea = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_admin_area");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            final int _cursorIndexOfSubLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_locality");
            final int _cursorIndexOfCyouMe = CursorUtil.getColumnIndexOrThrow(_cursor, "cyou_me");
            final int _cursorIndexOfBanChiAndGou = CursorUtil.getColumnIndexOrThrow(_cursor, "ban_chi_and_gou");
            final int _cursorIndexOfBuildingName = CursorUtil.getColumnIndexOrThrow(_cursor, "building_name");
            final int _cursorIndexOfRoomNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "room_number");
            final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_name");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfZoomLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_level");
            final int _cursorIndexOfMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "meter");
            final int _cursorIndexOfZoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_type");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
            final int _cursorIndexOfLoiteringDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "loitering_delay");
            final int _cursorIndexOfNotificationResponsiveness = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_responsiveness");
            final int _cursorIndexOfActionIdArray = CursorUtil.getColumnIndexOrThrow(_cursor, "action_id_array");
            // Sized from the cursor count. An empty or fully inactive table gives an empty list,
            // never null.
            final List<GeoFenceDataEntity> _result = new ArrayList<GeoFenceDataEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GeoFenceDataEntity _item;
                LocationAddress _tmpLocationAddress;
                // The address is null only when all 14 of its columns are NULL, so a row whose
                // address was stored with every field null comes back with a null locationAddress.
                if (!(_cursor.isNull(_cursorIndexOfGeoHash) && _cursor.isNull(_cursorIndexOfPostalCode) && _cursor.isNull(_cursorIndexOfAdminArea) && _cursor.isNull(_cursorIndexOfSubAdminArea) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfSubLocality) && _cursor.isNull(_cursorIndexOfCyouMe) && _cursor.isNull(_cursorIndexOfBanChiAndGou) && _cursor.isNull(_cursorIndexOfBuildingName) && _cursor.isNull(_cursorIndexOfRoomNumber) && _cursor.isNull(_cursorIndexOfShopName) && _cursor.isNull(_cursorIndexOfPhoneNumber) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
                    final LocationLatLng _tmpLocationAddressLatLng;
                    // Both coordinates must be NULL for latLng to be null. One NULL coordinate
                    // still yields an object.
                    if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                        _tmpLocationAddressLatLng = null;
                    } else {
                        _tmpLocationAddressLatLng = new LocationLatLng();
                        _tmpLocationAddressLatLng.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _tmpLocationAddressLatLng.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                    }
                    // Text fields are copied only from non-NULL columns.
                    _tmpLocationAddress = new LocationAddress();
                    if (_cursor.isNull(_cursorIndexOfGeoHash)) {
                        _tmpLocationAddress.geoHash = null;
                    } else {
                        _tmpLocationAddress.geoHash = _cursor.getString(_cursorIndexOfGeoHash);
                    }
                    if (_cursor.isNull(_cursorIndexOfPostalCode)) {
                        _tmpLocationAddress.postalCode = null;
                    } else {
                        _tmpLocationAddress.postalCode = _cursor.getString(_cursorIndexOfPostalCode);
                    }
                    if (_cursor.isNull(_cursorIndexOfAdminArea)) {
                        _tmpLocationAddress.adminArea = null;
                    } else {
                        _tmpLocationAddress.adminArea = _cursor.getString(_cursorIndexOfAdminArea);
                    }
                    if (_cursor.isNull(_cursorIndexOfSubAdminArea)) {
                        _tmpLocationAddress.subAdminArea = null;
                    } else {
                        _tmpLocationAddress.subAdminArea = _cursor.getString(_cursorIndexOfSubAdminArea);
                    }
                    if (_cursor.isNull(_cursorIndexOfLocality)) {
                        _tmpLocationAddress.locality = null;
                    } else {
                        _tmpLocationAddress.locality = _cursor.getString(_cursorIndexOfLocality);
                    }
                    if (_cursor.isNull(_cursorIndexOfSubLocality)) {
                        _tmpLocationAddress.subLocality = null;
                    } else {
                        _tmpLocationAddress.subLocality = _cursor.getString(_cursorIndexOfSubLocality);
                    }
                    if (_cursor.isNull(_cursorIndexOfCyouMe)) {
                        _tmpLocationAddress.chome = null;
                    } else {
                        _tmpLocationAddress.chome = _cursor.getString(_cursorIndexOfCyouMe);
                    }
                    if (_cursor.isNull(_cursorIndexOfBanChiAndGou)) {
                        _tmpLocationAddress.banChiAndGou = null;
                    } else {
                        _tmpLocationAddress.banChiAndGou = _cursor.getString(_cursorIndexOfBanChiAndGou);
                    }
                    if (_cursor.isNull(_cursorIndexOfBuildingName)) {
                        _tmpLocationAddress.buildingName = null;
                    } else {
                        _tmpLocationAddress.buildingName = _cursor.getString(_cursorIndexOfBuildingName);
                    }
                    if (_cursor.isNull(_cursorIndexOfRoomNumber)) {
                        _tmpLocationAddress.roomNumber = null;
                    } else {
                        _tmpLocationAddress.roomNumber = _cursor.getString(_cursorIndexOfRoomNumber);
                    }
                    if (_cursor.isNull(_cursorIndexOfShopName)) {
                        _tmpLocationAddress.shopName = null;
                    } else {
                        _tmpLocationAddress.shopName = _cursor.getString(_cursorIndexOfShopName);
                    }
                    if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                        _tmpLocationAddress.phoneNumber = null;
                    } else {
                        _tmpLocationAddress.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                    }
                    // The coordinates object is attached last and may be null while the address
                    // itself is not.
                    _tmpLocationAddress.latLng = _tmpLocationAddressLatLng;
                } else  {
                    _tmpLocationAddress = null;
                }
                final GeoFenceParam _tmpGeoFenceParam;
                // All eight parameter columns must be NULL for geofenceParam to be null.
                if (_cursor.isNull(_cursorIndexOfZoomLevel) && _cursor.isNull(_cursorIndexOfMeter) && _cursor.isNull(_cursorIndexOfZoomType) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfLoiteringDelay) && _cursor.isNull(_cursorIndexOfNotificationResponsiveness) && _cursor.isNull(_cursorIndexOfActionIdArray)) {
                    _tmpGeoFenceParam = null;
                } else {
                    _tmpGeoFenceParam = new GeoFenceParam();
                    if (_cursor.isNull(_cursorIndexOfZoomLevel)) {
                        _tmpGeoFenceParam.zoomLevel = null;
                    } else {
                        // These three Integers stay null only when their own column is NULL.
                        _tmpGeoFenceParam.zoomLevel = _cursor.getInt(_cursorIndexOfZoomLevel);
                    }
                    if (_cursor.isNull(_cursorIndexOfMeter)) {
                        _tmpGeoFenceParam.meter = null;
                    } else {
                        _tmpGeoFenceParam.meter = _cursor.getInt(_cursorIndexOfMeter);
                    }
                    if (_cursor.isNull(_cursorIndexOfZoomType)) {
                        _tmpGeoFenceParam.zoomType = null;
                    } else {
                        _tmpGeoFenceParam.zoomType = _cursor.getInt(_cursorIndexOfZoomType);
                    }
                    // The four numeric parameters are read without a NULL check. Rows from the
                    // insertion adapter hold numbers here whenever a GeoFenceParam was stored.
                    _tmpGeoFenceParam.startTime = _cursor.getLong(_cursorIndexOfStartDate);
                    _tmpGeoFenceParam.expirationTime = _cursor.getLong(_cursorIndexOfExpirationDate);
                    _tmpGeoFenceParam.loiteringDelay = _cursor.getInt(_cursorIndexOfLoiteringDelay);
                    _tmpGeoFenceParam.notificationResponsiveness = _cursor.getInt(_cursorIndexOfNotificationResponsiveness);
                    if (_cursor.isNull(_cursorIndexOfActionIdArray)) {
                        _tmpGeoFenceParam.actionIdArray = null;
                    } else {
                        _tmpGeoFenceParam.actionIdArray = _cursor.getString(_cursorIndexOfActionIdArray);
                    }
                }
                // The top-level numeric columns are read last and combined with the nested
                // objects.
                _item = new GeoFenceDataEntity();
                _item.locationId = _cursor.getLong(_cursorIndexOfLocationId);
                _item.adId = _cursor.getLong(_cursorIndexOfAdId);
                _item.active = _cursor.getInt(_cursorIndexOfActive);
                _item.createdDate = _cursor.getLong(_cursorIndexOfCreatedDate);
                _item.updatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
                _item.locationAddress = _tmpLocationAddress;
                _item.geofenceParam = _tmpGeoFenceParam;
                _result.add(_item);
            }
            // The list returned is the one built here, in cursor order. The query has no ORDER BY,
            // so that order is whatever SQLite yields.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Room asks each DAO for the type converters it needs. This one needs none, because every
     * column is bound and read directly as a long, int, double or string. It returns an immutable
     * empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
