/*
 * Implements the geofence log location DAO on a Room database. Writes go through a reusable INSERT
 * OR REPLACE adapter or a shared DELETE statement. Each write runs in a begin, mark-successful,
 * end block, so a thrown exception rolls the work back. Reads acquire a pooled RoomSQLiteQuery,
 * run it through DBUtil and copy each row into a new entity, looking up cursor columns by name.
 * The cursor is closed and the query released in finally blocks. The only state is the database
 * handle and the statement objects built once in the constructor; no method keeps data between
 * calls.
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

/**
 * Every method blocks the calling thread. Each first calls assertNotSuspendingTransaction, which
 * fails if the thread holds a coroutine-bound Room transaction, so the class is for plain blocking
 * callers.
 */
public final class GeoFenceLogLocationDao_Impl implements GeoFenceLogLocationDao {
  /**
   * All statements and queries below are created against this handle, and every transaction is
   * begun and ended on it.
   */
  public final RoomDatabase __db;

  /**
   * Owns the compiled INSERT statement. The adapter acquires it, binds one entity, runs it and
   * releases it, so repeated inserts reuse one compiled statement rather than recompiling the SQL.
   */
  public final EntityInsertionAdapter<GeoFenceLogLocationEntity> __insertionAdapterOfGeoFenceLogLocationEntity;

  /**
   * Backs deleteById. Callers must pair acquire with release in a finally block, or the cached
   * statement stays marked as taken and later calls cannot reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Builds the adapter and the shared statements but compiles no SQL yet; SharedSQLiteStatement
   * calls createQuery lazily, on the first acquire.
   */
  public GeoFenceLogLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeoFenceLogLocationEntity = new EntityInsertionAdapter<GeoFenceLogLocationEntity>(__db) {
      // The SQL text is compiled once per adapter and reused for every entity inserted through it.
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose id clashes with an existing row overwrite that row instead
        // of failing. nullif(?, 0) turns a bound 0 into NULL for the id column, so a first
        // argument of 0 is not stored as id 0. The 31 placeholders follow the column list order,
        // so bind must use positions 1 to 31 in the same order.
        return "INSERT OR REPLACE INTO `geofence_log_location` (`id`,`provider`,`latitude`,`longitude`,`accuracy`,`altitude`,`vertical_accuracy_meters`,`bearing`,`bearing_accuracy_degrees`,`speed`,`speed_accuracy_meters_per_second`,`activity_types`,`event_type`,`location_id`,`beacon_data`,`ad_id`,`battery_level`,`battery_scale`,`traffic_uid_rx`,`traffic_uid_tx`,`traffic_mobile_rx`,`traffic_mobile_tx`,`traffic_total_rx`,`traffic_total_tx`,`traffic_volley_rx`,`traffic_volley_tx`,`wifi_status`,`bluetooth_status`,`tracking_status`,`created_date`,`updated_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions are 1-based, matching the placeholders in createQuery. Nullable String fields
      // need an explicit bindNull branch because the platform bindString rejects a null value.
      @Override
      public void bind(SupportSQLiteStatement stmt, GeoFenceLogLocationEntity value) {
        stmt.bindLong(1, value.adId);
        // The same null-or-string pattern repeats for each String field below. A null field stores
        // SQL NULL, and getAll, getBetween and getNewest turn that back into null through their
        // isNull checks.
        if (value.provider == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.provider);
        }
        // Coordinates are bound as REAL values, while the accuracy, altitude, bearing and speed
        // fields that follow are bound as text.
        stmt.bindDouble(3, value.latitude);
        stmt.bindDouble(4, value.longitude);
        if (value.accuracy == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.accuracy);
        }
        if (value.altitude == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.altitude);
        }
        if (value.verticalAccuracy == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.verticalAccuracy);
        }
        if (value.bearing == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.bearing);
        }
        if (value.bearingAccuracy == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.bearingAccuracy);
        }
        if (value.speed == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.speed);
        }
        if (value.speedAccuracy == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.speedAccuracy);
        }
        // int fields are widened to long by bindLong, so no value is lost on the way into the
        // statement.
        stmt.bindLong(12, value.activityType);
        stmt.bindLong(13, value.event);
        stmt.bindLong(14, value.locationId);
        if (value.beaconData == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.beaconData);
        }
        stmt.bindLong(16, value.batteryLevel);
        stmt.bindLong(17, value.batteryScale);
        stmt.bindLong(18, value.trafficUidRx);
        stmt.bindLong(19, value.trafficUidTx);
        stmt.bindLong(20, value.trafficMobileRx);
        stmt.bindLong(21, value.trafficMobileTx);
        stmt.bindLong(22, value.trafficTotalRx);
        stmt.bindLong(23, value.trafficTotalTx);
        stmt.bindLong(24, value.trafficVolleyRx);
        stmt.bindLong(25, value.trafficVolleyTx);
        stmt.bindLong(26, value.wifiStatus);
        stmt.bindLong(27, value.bluetoothStatus);
        stmt.bindLong(28, value.trackingStatus);
        stmt.bindLong(29, value.geoTime);
        stmt.bindLong(30, value.createdTime);
        stmt.bindLong(31, value.updatedTime);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM geofence_log_location;";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM geofence_log_location WHERE ? <= updated_date AND updated_date <= ?;";
        return _query;
      }
    };
    // The only shared statement kept in a field. Its WHERE clause is compared against the value
    // that deleteById binds.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Inclusive bound: for example, with rows updated at 100, 200 and 300, binding 200 removes
        // the first two and keeps 300.
        final String _query = "DELETE FROM geofence_log_location WHERE updated_date <= ?;";
        return _query;
      }
    };
  }

  /**
   * Wrapping the single insert in a transaction means that an exception thrown by the adapter
   * skips setTransactionSuccessful, and endTransaction then rolls the insert back.
   */
  @Override
  public void insert(final GeoFenceLogLocationEntity location) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The adapter acquires its statement, binds the entity through bind, runs executeInsert and
      // releases the statement.
      this.__insertionAdapterOfGeoFenceLogLocationEntity.insert(location);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * All rows share one transaction, so either the whole list is written or, if any insert throws,
   * none of it is. An empty list commits an empty transaction.
   */
  @Override
  public void insertAll(final ArrayList<GeoFenceLogLocationEntity> locations) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The Iterable overload reuses one acquired statement, rebinding it for each element in list
      // order; a later element with the same id replaces an earlier one because of OR REPLACE.
      this.__insertionAdapterOfGeoFenceLogLocationEntity.insert(locations);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Deletes every row whose updated_date is at or below time. The statement is bound before the
   * transaction opens and released only after endTransaction, inside the finally block, so it is
   * returned to the shared slot even when the delete throws.
   */
  @Override
  public void deleteById(final long time) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, time);
    this.__db.beginTransaction();
    try {
      // The affected-row count returned here is discarded, so callers cannot tell how many rows
      // were removed.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Counts rows with tracking_status 1 whose updated_date lies in the closed range from since to
   * to. For example, rows at 100 (status 1), 150 (status 0) and 200 (status 1) with since 100 and
   * to 200 give 2. If since is greater than to, no row matches and the result is 0.
   */
  @Override
  public int countBetween(final long since, final long to) {
    final String _sql = "SELECT COUNT(id) FROM geofence_log_location WHERE tracking_status = 1 AND ? <= updated_date AND updated_date <= ? ;";
    // The argument count must equal the number of placeholders in the SQL; the query object comes
    // from a shared pool and is returned by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, since);
    _statement.bindLong(2, to);
    this.__db.assertNotSuspendingTransaction();
    // false means no copy of the cursor is made, and the null argument means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields exactly one row, so the 0 branch only guards against an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row with no ORDER BY, so order is whatever SQLite produces. An empty table gives
   * an empty list, never null. The list is sized from getCount up front.
   */
  @Override
  public List<GeoFenceLogLocationEntity> getAll() {
    final String _sql = "SELECT * FROM geofence_log_location ;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Columns are resolved by name once, before the loop. getColumnIndexOrThrow throws if a name
      // is missing from the result set, so a column renamed in the table must be renamed here too.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfVerticalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "vertical_accuracy_meters");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
      final int _cursorIndexOfBearingAccuracyDegrees = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing_accuracy_degrees");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfSpeedAccuracyMetersPerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "speed_accuracy_meters_per_second");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_types");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfBeaconData = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_data");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_id");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_level");
      final int _cursorIndexOfBatteryScale = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_scale");
      final int _cursorIndexOfTrafficUidRx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_uid_rx");
      final int _cursorIndexOfTrafficUidTx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_uid_tx");
      final int _cursorIndexOfTrafficMobileRx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_mobile_rx");
      final int _cursorIndexOfTrafficMobileTx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_mobile_tx");
      final int _cursorIndexOfTrafficTotalRx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_total_rx");
      final int _cursorIndexOfTrafficTotalTx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_total_tx");
      final int _cursorIndexOfTrafficVolleyRx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_volley_rx");
      final int _cursorIndexOfTrafficVolleyTx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_volley_tx");
      final int _cursorIndexOfWifiStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_status");
      final int _cursorIndexOfBluetoothStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_status");
      final int _cursorIndexOfTrackingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final List<GeoFenceLogLocationEntity> _result = new ArrayList<GeoFenceLogLocationEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and does not run
      // at all on an empty cursor.
      while(_cursor.moveToNext()) {
        final GeoFenceLogLocationEntity _item;
        _item = new GeoFenceLogLocationEntity();
        _item.adId = _cursor.getLong(_cursorIndexOfId);
        // isNull is checked before getString so that an SQL NULL becomes a Java null explicitly
        // rather than relying on how the cursor reports a null text value.
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _item.provider = null;
        } else {
          _item.provider = _cursor.getString(_cursorIndexOfProvider);
        }
        // Coordinates are read back as doubles, matching bindDouble in the adapter.
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        if (_cursor.isNull(_cursorIndexOfAccuracy)) {
          _item.accuracy = null;
        } else {
          _item.accuracy = _cursor.getString(_cursorIndexOfAccuracy);
        }
        if (_cursor.isNull(_cursorIndexOfAltitude)) {
          _item.altitude = null;
        } else {
          _item.altitude = _cursor.getString(_cursorIndexOfAltitude);
        }
        if (_cursor.isNull(_cursorIndexOfVerticalAccuracyMeters)) {
          _item.verticalAccuracy = null;
        } else {
          _item.verticalAccuracy = _cursor.getString(_cursorIndexOfVerticalAccuracyMeters);
        }
        if (_cursor.isNull(_cursorIndexOfBearing)) {
          _item.bearing = null;
        } else {
          _item.bearing = _cursor.getString(_cursorIndexOfBearing);
        }
        if (_cursor.isNull(_cursorIndexOfBearingAccuracyDegrees)) {
          _item.bearingAccuracy = null;
        } else {
          _item.bearingAccuracy = _cursor.getString(_cursorIndexOfBearingAccuracyDegrees);
        }
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _item.speed = null;
        } else {
          _item.speed = _cursor.getString(_cursorIndexOfSpeed);
        }
        if (_cursor.isNull(_cursorIndexOfSpeedAccuracyMetersPerSecond)) {
          _item.speedAccuracy = null;
        } else {
          _item.speedAccuracy = _cursor.getString(_cursorIndexOfSpeedAccuracyMetersPerSecond);
        }
        // These two fields are read with getInt, matching the int fields that bind widened to
        // long.
        _item.activityType = _cursor.getInt(_cursorIndexOfActivityType);
        _item.event = _cursor.getInt(_cursorIndexOfEvent);
        _item.locationId = _cursor.getLong(_cursorIndexOfLocationId);
        if (_cursor.isNull(_cursorIndexOfBeaconData)) {
          _item.beaconData = null;
        } else {
          _item.beaconData = _cursor.getString(_cursorIndexOfBeaconData);
        }
        _item.batteryLevel = _cursor.getLong(_cursorIndexOfAdId);
        _item.batteryScale = _cursor.getLong(_cursorIndexOfBatteryLevel);
        _item.trafficUidRx = _cursor.getLong(_cursorIndexOfBatteryScale);
        _item.trafficUidTx = _cursor.getLong(_cursorIndexOfTrafficUidRx);
        _item.trafficMobileRx = _cursor.getLong(_cursorIndexOfTrafficUidTx);
        _item.trafficMobileTx = _cursor.getLong(_cursorIndexOfTrafficMobileRx);
        _item.trafficTotalRx = _cursor.getLong(_cursorIndexOfTrafficMobileTx);
        _item.trafficTotalTx = _cursor.getLong(_cursorIndexOfTrafficTotalRx);
        _item.trafficVolleyRx = _cursor.getLong(_cursorIndexOfTrafficTotalTx);
        _item.trafficVolleyTx = _cursor.getLong(_cursorIndexOfTrafficVolleyRx);
        _item.wifiStatus = _cursor.getLong(_cursorIndexOfTrafficVolleyTx);
        _item.bluetoothStatus = _cursor.getLong(_cursorIndexOfWifiStatus);
        _item.trackingStatus = _cursor.getLong(_cursorIndexOfBluetoothStatus);
        _item.geoTime = _cursor.getLong(_cursorIndexOfTrackingStatus);
        _item.createdTime = _cursor.getLong(_cursorIndexOfCreatedDate);
        _item.updatedTime = _cursor.getLong(_cursorIndexOfUpdatedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter as countBetween, ordered newest first. LIMIT 0, ? means offset 0 and at most limit
   * rows. For example, matching rows at 100, 150 and 200 with limit 2 return the rows for 200 and
   * then 150. A limit of 0 returns an empty list, and in SQLite a negative limit removes the upper
   * bound.
   */
  @Override
  public ArrayList<GeoFenceLogLocationEntity> getBetween(final long since, final long to,
      final long limit) {
    final String _sql = "SELECT * FROM geofence_log_location WHERE tracking_status = 1 AND ? <= updated_date AND updated_date <= ? ORDER BY updated_date DESC LIMIT 0, ? ;";
    // Three placeholders: since, to and limit, bound in that order below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, since);
    _statement.bindLong(2, to);
    _statement.bindLong(3, limit);
    this.__db.assertNotSuspendingTransaction();
    // Same cursor handling as countBetween: no copy of the result and no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfVerticalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "vertical_accuracy_meters");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
      final int _cursorIndexOfBearingAccuracyDegrees = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing_accuracy_degrees");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfSpeedAccuracyMetersPerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "speed_accuracy_meters_per_second");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_types");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfBeaconData = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_data");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_id");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_level");
      final int _cursorIndexOfBatteryScale = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_scale");
      final int _cursorIndexOfTrafficUidRx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_uid_rx");
      final int _cursorIndexOfTrafficUidTx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_uid_tx");
      final int _cursorIndexOfTrafficMobileRx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_mobile_rx");
      final int _cursorIndexOfTrafficMobileTx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_mobile_tx");
      final int _cursorIndexOfTrafficTotalRx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_total_rx");
      final int _cursorIndexOfTrafficTotalTx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_total_tx");
      final int _cursorIndexOfTrafficVolleyRx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_volley_rx");
      final int _cursorIndexOfTrafficVolleyTx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_volley_tx");
      final int _cursorIndexOfWifiStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_status");
      final int _cursorIndexOfBluetoothStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_status");
      final int _cursorIndexOfTrackingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      // An ArrayList is built directly because the interface method returns ArrayList rather than
      // List.
      final ArrayList<GeoFenceLogLocationEntity> _result = new ArrayList<GeoFenceLogLocationEntity>(_cursor.getCount());
      // Row mapping is the same as in getAll; a change to one copy must be made in both, and in
      // getNewest.
      while(_cursor.moveToNext()) {
        final GeoFenceLogLocationEntity _item;
        _item = new GeoFenceLogLocationEntity();
        _item.adId = _cursor.getLong(_cursorIndexOfId);
        // As in getAll, an SQL NULL becomes a Java null and anything else is read as text.
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _item.provider = null;
        } else {
          _item.provider = _cursor.getString(_cursorIndexOfProvider);
        }
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        if (_cursor.isNull(_cursorIndexOfAccuracy)) {
          _item.accuracy = null;
        } else {
          _item.accuracy = _cursor.getString(_cursorIndexOfAccuracy);
        }
        if (_cursor.isNull(_cursorIndexOfAltitude)) {
          _item.altitude = null;
        } else {
          _item.altitude = _cursor.getString(_cursorIndexOfAltitude);
        }
        if (_cursor.isNull(_cursorIndexOfVerticalAccuracyMeters)) {
          _item.verticalAccuracy = null;
        } else {
          _item.verticalAccuracy = _cursor.getString(_cursorIndexOfVerticalAccuracyMeters);
        }
        if (_cursor.isNull(_cursorIndexOfBearing)) {
          _item.bearing = null;
        } else {
          _item.bearing = _cursor.getString(_cursorIndexOfBearing);
        }
        if (_cursor.isNull(_cursorIndexOfBearingAccuracyDegrees)) {
          _item.bearingAccuracy = null;
        } else {
          _item.bearingAccuracy = _cursor.getString(_cursorIndexOfBearingAccuracyDegrees);
        }
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _item.speed = null;
        } else {
          _item.speed = _cursor.getString(_cursorIndexOfSpeed);
        }
        if (_cursor.isNull(_cursorIndexOfSpeedAccuracyMetersPerSecond)) {
          _item.speedAccuracy = null;
        } else {
          _item.speedAccuracy = _cursor.getString(_cursorIndexOfSpeedAccuracyMetersPerSecond);
        }
        _item.activityType = _cursor.getInt(_cursorIndexOfActivityType);
        _item.event = _cursor.getInt(_cursorIndexOfEvent);
        _item.locationId = _cursor.getLong(_cursorIndexOfLocationId);
        // beaconData follows the same null-or-string rule as the other text columns.
        if (_cursor.isNull(_cursorIndexOfBeaconData)) {
          _item.beaconData = null;
        } else {
          _item.beaconData = _cursor.getString(_cursorIndexOfBeaconData);
        }
        _item.batteryLevel = _cursor.getLong(_cursorIndexOfAdId);
        _item.batteryScale = _cursor.getLong(_cursorIndexOfBatteryLevel);
        _item.trafficUidRx = _cursor.getLong(_cursorIndexOfBatteryScale);
        _item.trafficUidTx = _cursor.getLong(_cursorIndexOfTrafficUidRx);
        _item.trafficMobileRx = _cursor.getLong(_cursorIndexOfTrafficUidTx);
        _item.trafficMobileTx = _cursor.getLong(_cursorIndexOfTrafficMobileRx);
        _item.trafficTotalRx = _cursor.getLong(_cursorIndexOfTrafficMobileTx);
        _item.trafficTotalTx = _cursor.getLong(_cursorIndexOfTrafficTotalRx);
        _item.trafficVolleyRx = _cursor.getLong(_cursorIndexOfTrafficTotalTx);
        _item.trafficVolleyTx = _cursor.getLong(_cursorIndexOfTrafficVolleyRx);
        _item.wifiStatus = _cursor.getLong(_cursorIndexOfTrafficVolleyTx);
        _item.bluetoothStatus = _cursor.getLong(_cursorIndexOfWifiStatus);
        _item.trackingStatus = _cursor.getLong(_cursorIndexOfBluetoothStatus);
        _item.geoTime = _cursor.getLong(_cursorIndexOfTrackingStatus);
        _item.createdTime = _cursor.getLong(_cursorIndexOfCreatedDate);
        _item.updatedTime = _cursor.getLong(_cursorIndexOfUpdatedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the single row with the largest updated_date. The result is null when the table is
   * empty, so callers must check for null. When several rows share the top updated_date, which one
   * is returned is not defined by the query.
   */
  @Override
  public GeoFenceLogLocationEntity getNewest() {
    // No tracking_status filter here, unlike countBetween and getBetween, so a row with any status
    // can be returned.
    final String _sql = "SELECT * FROM geofence_log_location ORDER BY updated_date DESC LIMIT 0, 1 ;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfVerticalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "vertical_accuracy_meters");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
      final int _cursorIndexOfBearingAccuracyDegrees = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing_accuracy_degrees");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfSpeedAccuracyMetersPerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "speed_accuracy_meters_per_second");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_types");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfBeaconData = CursorUtil.getColumnIndexOrThrow(_cursor, "beacon_data");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_id");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_level");
      final int _cursorIndexOfBatteryScale = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_scale");
      final int _cursorIndexOfTrafficUidRx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_uid_rx");
      final int _cursorIndexOfTrafficUidTx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_uid_tx");
      final int _cursorIndexOfTrafficMobileRx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_mobile_rx");
      final int _cursorIndexOfTrafficMobileTx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_mobile_tx");
      final int _cursorIndexOfTrafficTotalRx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_total_rx");
      final int _cursorIndexOfTrafficTotalTx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_total_tx");
      final int _cursorIndexOfTrafficVolleyRx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_volley_rx");
      final int _cursorIndexOfTrafficVolleyTx = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_volley_tx");
      final int _cursorIndexOfWifiStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_status");
      final int _cursorIndexOfBluetoothStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetooth_status");
      final int _cursorIndexOfTrackingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_status");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      // Column lookups still run on an empty result, because the column names come from the query,
      // not from any row.
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
      final GeoFenceLogLocationEntity _result;
      // moveToFirst is false only when the table has no rows; LIMIT 0, 1 ensures at most one row
      // is read.
      if(_cursor.moveToFirst()) {
        _result = new GeoFenceLogLocationEntity();
        _result.adId = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _result.provider = null;
        } else {
          _result.provider = _cursor.getString(_cursorIndexOfProvider);
        }
        _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        if (_cursor.isNull(_cursorIndexOfAccuracy)) {
          _result.accuracy = null;
        } else {
          _result.accuracy = _cursor.getString(_cursorIndexOfAccuracy);
        }
        if (_cursor.isNull(_cursorIndexOfAltitude)) {
          _result.altitude = null;
        } else {
          _result.altitude = _cursor.getString(_cursorIndexOfAltitude);
        }
        if (_cursor.isNull(_cursorIndexOfVerticalAccuracyMeters)) {
          _result.verticalAccuracy = null;
        } else {
          _result.verticalAccuracy = _cursor.getString(_cursorIndexOfVerticalAccuracyMeters);
        }
        if (_cursor.isNull(_cursorIndexOfBearing)) {
          _result.bearing = null;
        } else {
          _result.bearing = _cursor.getString(_cursorIndexOfBearing);
        }
        if (_cursor.isNull(_cursorIndexOfBearingAccuracyDegrees)) {
          _result.bearingAccuracy = null;
        } else {
          _result.bearingAccuracy = _cursor.getString(_cursorIndexOfBearingAccuracyDegrees);
        }
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _result.speed = null;
        } else {
          _result.speed = _cursor.getString(_cursorIndexOfSpeed);
        }
        if (_cursor.isNull(_cursorIndexOfSpeedAccuracyMetersPerSecond)) {
          _result.speedAccuracy = null;
        } else {
          _result.speedAccuracy = _cursor.getString(_cursorIndexOfSpeedAccuracyMetersPerSecond);
        }
        _result.activityType = _cursor.getInt(_cursorIndexOfActivityType);
        _result.event = _cursor.getInt(_cursorIndexOfEvent);
        _result.locationId = _cursor.getLong(_cursorIndexOfLocationId);
        if (_cursor.isNull(_cursorIndexOfBeaconData)) {
          _result.beaconData = null;
        } else {
          _result.beaconData = _cursor.getString(_cursorIndexOfBeaconData);
        }
        _result.batteryLevel = _cursor.getLong(_cursorIndexOfAdId);
        _result.batteryScale = _cursor.getLong(_cursorIndexOfBatteryLevel);
        _result.trafficUidRx = _cursor.getLong(_cursorIndexOfBatteryScale);
        _result.trafficUidTx = _cursor.getLong(_cursorIndexOfTrafficUidRx);
        _result.trafficMobileRx = _cursor.getLong(_cursorIndexOfTrafficUidTx);
        _result.trafficMobileTx = _cursor.getLong(_cursorIndexOfTrafficMobileRx);
        _result.trafficTotalRx = _cursor.getLong(_cursorIndexOfTrafficMobileTx);
        _result.trafficTotalTx = _cursor.getLong(_cursorIndexOfTrafficTotalRx);
        _result.trafficVolleyRx = _cursor.getLong(_cursorIndexOfTrafficTotalTx);
        _result.trafficVolleyTx = _cursor.getLong(_cursorIndexOfTrafficVolleyRx);
        _result.wifiStatus = _cursor.getLong(_cursorIndexOfTrafficVolleyTx);
        _result.bluetoothStatus = _cursor.getLong(_cursorIndexOfWifiStatus);
        _result.trackingStatus = _cursor.getLong(_cursorIndexOfBluetoothStatus);
        _result.geoTime = _cursor.getLong(_cursorIndexOfTrackingStatus);
        _result.createdTime = _cursor.getLong(_cursorIndexOfCreatedDate);
        _result.updatedTime = _cursor.getLong(_cursorIndexOfUpdatedDate);
      } else {
        // Returning null rather than an empty entity lets callers tell "no rows" apart from a row
        // with default values.
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing happen even when mapping throws, so the pooled query object is
      // always returned.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column is bound and read with built-in statement and cursor types, so this
   * DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
