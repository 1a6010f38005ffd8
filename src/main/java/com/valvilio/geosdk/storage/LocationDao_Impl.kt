/*
 * Stores location records in the SQLite table locations through Room and reads them back. Each
 * LocationModel, with its optional ConnectionParams and GeofenceModel, is flattened into one
 * 29-column row. Writes go through the insertion adapter or one of two pooled DELETE statements
 * built in init, and each write runs in a transaction opened with beginTransaction and closed in
 * finally with endTransaction. Reads acquire a pooled RoomSQLiteQuery, walk the cursor by column
 * name and rebuild the nested objects. A nested geofence comes back null only when every one of
 * its columns is NULL. Geofence transition types are stored as Arrays.toString text and parsed
 * back with IntArrayConverter.parseIntArray, while the transition map is carried as JSON through
 * the shared converter's mapJsonAdapter.
 */
package com.valvilio.geosdk.storage

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import com.valvilio.geosdk.data.IntArrayConverter
import com.valvilio.geosdk.data.TransitionListConverter

import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Callable

/**
 * Takes the generated database that every query, statement and transaction here runs against. One
 * instance holds one set of compiled statements, which all calls on that instance share.
 */
public class LocationDao_Impl(
  __db: LocationDatabase_Impl,
) : LocationDao {
  /**
   * The one database handle shared by the insertion adapter, both DELETE statements and all three
   * readers. Every transaction below begins and ends on it.
   */
  val __db: LocationDatabase_Impl

  /**
   * Compiles the INSERT once and reuses it for each row. Its bind method must fill placeholders in
   * exactly the order of the column list in createQuery.
   */
  val __insertionAdapterOfLocationModel: EntityInsertionAdapter<LocationModel>

  val __intArrayConverter: IntArrayConverter = IntArrayConverter()

  /**
   * Used in both directions: bind writes the geofence transitionMap through mapJsonAdapter.toJson
   * into placeholder 27, and each reader parses that same column back with
   * mapJsonAdapter.fromJson.
   */
  val __transitionListConverter: TransitionListConverter = TransitionListConverter()

  /**
   * Pooled "uid <= ?" delete, used by deleteUpTo and, through it, by clearLocations.
   */
  val __preparedStmtOfDeleteUpToUid: SharedSQLiteStatement

  /**
   * Pooled "uid = ?" delete, used only by deleteLocationById.
   */
  val __preparedStmtOfDeleteByUid: SharedSQLiteStatement

  /**
   * Runs once per instance and assigns every val declared above, so the adapter and both pooled
   * statements exist before any DAO method can run.
   */
  init {
    this.__db = __db
    // Anonymous subclass, so that bind can reach this@LocationDao_Impl's transition converter
    // while filling the geofence columns.
    this.__insertionAdapterOfLocationModel = object :
        EntityInsertionAdapter<LocationModel>(__db) {
      // INSERT OR ABORT makes a constraint conflict abort the statement and throw out of insert.
      // Wrapping placeholder 13 in nullif(?, 0) turns a uid of 0 into NULL, so a model whose uid
      // was never set is not stored under the key 0.
      public override fun createQuery(): String =
          "INSERT OR ABORT INTO `locations` (`latitude`,`longitude`,`altitude`,`speed`,`accuracy`,`bearing`,`provider`,`timestamp`,`source`,`geoEventId`,`eventType`,`userAction`,`uid`,`ipAddress`,`platform`,`mcn`,`mnetw`,`advertisingId`,`id`,`geofence_latitude`,`geofence_longitude`,`geofence_name`,`geofence_radius`,`geofence_dwellTime`,`geofence_externalId`,`geofence_transitionType`,`geofence_transitionMap`,`geofence_id`,`geofence_uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills placeholders 1 to 29 in column-list order: 1–13 hold the location's own fields,
      // 14–19 the connection fields and 20–29 the geofence fields. If a column moves in
      // createQuery without its index moving here, the value lands in the wrong column with no
      // error.
      public override fun bind(statement: SupportSQLiteStatement, entity: LocationModel) {
        statement.bindDouble(1, entity.latitude)
        statement.bindDouble(2, entity.longitude)
        statement.bindDouble(3, entity.altitude)
        // The Float fields speed, accuracy and bearing widen to Double because the statement binds
        // reals only as double; a speed of 1.5f binds as 1.5.
        statement.bindDouble(4, entity.speed.toDouble())
        statement.bindDouble(5, entity.accuracy.toDouble())
        statement.bindDouble(6, entity.bearing.toDouble())
        // A null provider is bound as SQL NULL at position 7, and each reader maps it back to null
        // after checking isNull.
        if (entity.provider == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.provider)
        }
        statement.bindLong(8, entity.timestamp)
        if (entity.source == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.source)
        }
        if (entity.geoEventId == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.geoEventId)
        }
        // Copying eventType to a local lets the same value serve both the null check and the bind;
        // a null eventType becomes SQL NULL at position 11.
        val _tmpEventType: Int? = entity.eventType
        if (_tmpEventType == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpEventType.toLong())
        }
        if (entity.userAction == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, entity.userAction)
        }
        // uid is bound at position 13, inside nullif in the SQL: uid 0 is stored as NULL and uid
        // 42 as 42.
        statement.bindLong(13, entity.uid.toLong())
        // A null connectionParams writes NULL into all six slots 14–19. Readers treat that
        // all-NULL pattern as "no connection data".
        val _tmpConnectionParams: ConnectionParams? = entity.connectionParams
        if (_tmpConnectionParams != null) {
          if (_tmpConnectionParams.ipAddress == null) {
            statement.bindNull(14)
          } else {
            statement.bindString(14, _tmpConnectionParams.ipAddress)
          }
          if (_tmpConnectionParams.platform == null) {
            statement.bindNull(15)
          } else {
            statement.bindString(15, _tmpConnectionParams.platform)
          }
          if (_tmpConnectionParams.mcn == null) {
            statement.bindNull(16)
          } else {
            statement.bindString(16, _tmpConnectionParams.mcn)
          }
          // mNetworkType is written to the column named mnetw.
          statement.bindLong(17, _tmpConnectionParams.mNetworkType.toLong())
          if (_tmpConnectionParams.advertisingId == null) {
            statement.bindNull(18)
          } else {
            statement.bindString(18, _tmpConnectionParams.advertisingId)
          }
          // The connection object's own id goes into the column id, which is separate from the
          // location's uid at position 13.
          statement.bindLong(19, _tmpConnectionParams.id.toLong())
        } else {
          statement.bindNull(14)
          statement.bindNull(15)
          statement.bindNull(16)
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
        }
        // The geofence follows the same rule: it writes either ten real values or ten NULLs into
        // positions 20–29, which is how readers tell a missing geofence from one that has some
        // empty fields.
        val _tmpGeofence: GeofenceModel? = entity.geofence
        if (_tmpGeofence != null) {
          statement.bindDouble(20, _tmpGeofence.latitude)
          statement.bindDouble(21, _tmpGeofence.longitude)
          if (_tmpGeofence.name == null) {
            statement.bindNull(22)
          } else {
            statement.bindString(22, _tmpGeofence.name)
          }
          statement.bindDouble(23, _tmpGeofence.radius.toDouble())
          statement.bindLong(24, _tmpGeofence.dwellTime.toLong())
          if (_tmpGeofence.externalId == null) {
            statement.bindNull(25)
          } else {
            statement.bindString(25, _tmpGeofence.externalId)
          }
          // The IntArray is stored as its Arrays.toString text; for example, intArrayOf(1, 4)
          // becomes "[1, 4]". Readers rebuild it with IntArrayConverter.parseIntArray, so a change
          // to either side must keep the two formats in agreement.
          val _tmp: String? = Arrays.toString(_tmpGeofence.transitionType)
          if (_tmp == null) {
            statement.bindNull(26)
          } else {
            statement.bindString(26, _tmp)
          }
          // transitionMap is always written as the string returned by mapJsonAdapter.toJson at
          // position 27, and readers parse it with fromJson on the same adapter instance.
          statement.bindString(27, this@LocationDao_Impl.__transitionListConverter.mapJsonAdapter.toJson(_tmpGeofence.transitionMap))
          statement.bindLong(28, _tmpGeofence.id.toLong())
          statement.bindLong(29, _tmpGeofence.uid.toLong())
        } else {
          statement.bindNull(20)
          statement.bindNull(21)
          statement.bindNull(22)
          statement.bindNull(23)
          statement.bindNull(24)
          statement.bindNull(25)
          statement.bindNull(26)
          statement.bindNull(27)
          statement.bindNull(28)
          statement.bindNull(29)
        }
      }
    }
    // Created but never kept or used.
    object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM locations"
        return _query
      }
    }
    // Built once here. When this compiled statement is not in use, acquire in deleteUpTo returns
    // it rather than compiling the SQL again.
    this.__preparedStmtOfDeleteUpToUid = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM locations WHERE uid <=?"
        return _query
      }
    }
    // Built once here and handed out by acquire in deleteLocationById, with the same reuse as the
    // statement above.
    this.__preparedStmtOfDeleteByUid = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM locations WHERE uid =?"
        return _query
      }
    }
  }

  /**
   * Passing true to CoroutinesRoom.execute runs the Callable as a transactional write. If the
   * insert throws, setTransactionSuccessful is skipped and __db.endTransaction() still runs in finally.
   */
  public override suspend fun insertLocation(locationModel: LocationModel) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __insertionAdapterOfLocationModel.insert(locationModel)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Inserts the whole list inside one transaction. If any row aborts, setTransactionSuccessful is
   * skipped and endTransaction rolls back the rows already inserted from this batch. An empty list
   * commits without writing anything.
   */
  public override suspend fun insertAllLocations(locationModels: ArrayList<LocationModel>) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          // The adapter rebinds its single compiled statement for each element in list order, so
          // the first failing element stops the loop.
          __insertionAdapterOfLocationModel.insert(locationModels)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Removes every row whose uid is at most maxId; maxId 5 deletes uids 1 through 5 and keeps uid
   * 6. A row with a NULL uid never satisfies the comparison, so it stays.
   */
  public override suspend fun deleteUpTo(maxId: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // The bound value stays on the acquired statement until executeUpdateDelete runs inside
        // the transaction below.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteUpToUid.acquire()
        _stmt.bindLong(1, maxId.toLong())
        __db.beginTransaction()
        try {
          // The deleted-row count returned here is not passed back, so callers cannot tell from
          // this method whether any row matched.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          // Release comes after __db.endTransaction(), so the statement is not handed to another caller while
          // this call is still using it.
          __preparedStmtOfDeleteUpToUid.release(_stmt)
        }
      }
    })
  }

  /**
   * Deletes the row or rows whose uid equals the argument. A uid that matches nothing commits an
   * empty delete and raises no error.
   */
  public override suspend fun deleteLocationById(uid: Int) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // Follows the same order as deleteUpTo: acquire, bind, begin, execute, then endTransaction
        // before the release.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByUid.acquire()
        _stmt.bindLong(1, uid.toLong())
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          __preparedStmtOfDeleteByUid.release(_stmt)
        }
      }
    })
  }

  /**
   * Returns only rows whose source is the literal 'sdk_visit' and maps them exactly as
   * getAllLocations does. Because the filter requires a non-NULL source, the _tmpSource!! below
   * cannot throw for these rows.
   */
  public suspend fun getVisitLocations(): List<LocationModel> {
    val _sql: String = "SELECT * FROM locations WHERE source = 'sdk_visit'"
    // Acquires a pooled query declared with 0 bind arguments. It must be released exactly once,
    // which the finally block inside call does after the cursor closes.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The signal is created outside the Callable and passed to CoroutinesRoom.execute together
    // with false, which marks the work as a read that opens no transaction.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<LocationModel>> {
      public override fun call(): List<LocationModel> {
        // The third argument, false, tells Room's query helper not to copy the cursor into memory,
        // so rows are read from the live cursor until it is closed.
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          // Every column index is looked up by name once, before the loop. getColumnIndexOrThrow
          // throws if the table lacks a column, for example if mnetw were renamed.
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfAltitude: Int = getColumnIndexOrThrow(_cursor, "altitude")
          val _cursorIndexOfSpeed: Int = getColumnIndexOrThrow(_cursor, "speed")
          val _cursorIndexOfAccuracy: Int = getColumnIndexOrThrow(_cursor, "accuracy")
          val _cursorIndexOfBearing: Int = getColumnIndexOrThrow(_cursor, "bearing")
          val _cursorIndexOfProvider: Int = getColumnIndexOrThrow(_cursor, "provider")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _cursorIndexOfGeoEventId: Int = getColumnIndexOrThrow(_cursor, "geoEventId")
          val _cursorIndexOfEventType: Int = getColumnIndexOrThrow(_cursor, "eventType")
          val _cursorIndexOfUserAction: Int = getColumnIndexOrThrow(_cursor, "userAction")
          val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
          val _cursorIndexOfIpAddress: Int = getColumnIndexOrThrow(_cursor, "ipAddress")
          val _cursorIndexOfPlatform: Int = getColumnIndexOrThrow(_cursor, "platform")
          val _cursorIndexOfMcn: Int = getColumnIndexOrThrow(_cursor, "mcn")
          val _cursorIndexOfMNetworkType: Int = getColumnIndexOrThrow(_cursor, "mnetw")
          val _cursorIndexOfAdvertisingId: Int = getColumnIndexOrThrow(_cursor, "advertisingId")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLatitude_1: Int = getColumnIndexOrThrow(_cursor, "geofence_latitude")
          val _cursorIndexOfLongitude_1: Int = getColumnIndexOrThrow(_cursor, "geofence_longitude")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "geofence_name")
          val _cursorIndexOfRadius: Int = getColumnIndexOrThrow(_cursor, "geofence_radius")
          val _cursorIndexOfDwellTime: Int = getColumnIndexOrThrow(_cursor, "geofence_dwellTime")
          val _cursorIndexOfExternalId: Int = getColumnIndexOrThrow(_cursor, "geofence_externalId")
          val _cursorIndexOfTransitionType: Int = getColumnIndexOrThrow(_cursor, "geofence_transitionType")
          val _cursorIndexOfTransitionMap: Int = getColumnIndexOrThrow(_cursor, "geofence_transitionMap")
          val _cursorIndexOfId_1: Int = getColumnIndexOrThrow(_cursor, "geofence_id")
          val _cursorIndexOfUid_1: Int = getColumnIndexOrThrow(_cursor, "geofence_uid")
          // The list is sized from the cursor's row count, so an empty result is an empty list,
          // never null.
          val _result: MutableList<LocationModel> = ArrayList<LocationModel>(_cursor.getCount())
          // Each pass turns the current row into one LocationModel and appends it, so the result
          // keeps the cursor's row order.
          while (_cursor.moveToNext()) {
            val _item: LocationModel
            val _tmpLatitude: Double
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
            val _tmpLongitude: Double
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
            val _tmpAltitude: Double
            _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude)
            val _tmpSpeed: Float
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed)
            val _tmpAccuracy: Float
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy)
            val _tmpBearing: Float
            _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing)
            // Each nullable text column is tested with isNull before getString, so SQL NULL comes
            // back as a Kotlin null rather than being read as text.
            val _tmpProvider: String?
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider)
            }
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSource: String?
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource)
            }
            val _tmpGeoEventId: String?
            if (_cursor.isNull(_cursorIndexOfGeoEventId)) {
              _tmpGeoEventId = null
            } else {
              _tmpGeoEventId = _cursor.getString(_cursorIndexOfGeoEventId)
            }
            val _tmpEventType: Int?
            if (_cursor.isNull(_cursorIndexOfEventType)) {
              _tmpEventType = null
            } else {
              _tmpEventType = _cursor.getInt(_cursorIndexOfEventType)
            }
            val _tmpUserAction: String?
            if (_cursor.isNull(_cursorIndexOfUserAction)) {
              _tmpUserAction = null
            } else {
              _tmpUserAction = _cursor.getString(_cursorIndexOfUserAction)
            }
            // Connection data counts as absent only when all six of its columns are NULL. A single
            // non-NULL column, even just id, sends the row to the else branch, which builds a
            // ConnectionParams.
            val _tmpConnectionParams: ConnectionParams?
            if (_cursor.isNull(_cursorIndexOfIpAddress) && _cursor.isNull(_cursorIndexOfPlatform) &&
                _cursor.isNull(_cursorIndexOfMcn) && _cursor.isNull(_cursorIndexOfMNetworkType) &&
                _cursor.isNull(_cursorIndexOfAdvertisingId) && _cursor.isNull(_cursorIndexOfId)) {
              _tmpConnectionParams = null
            } else {
              val _tmpIpAddress: String?
              if (_cursor.isNull(_cursorIndexOfIpAddress)) {
                _tmpIpAddress = null
              } else {
                _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress)
              }
              val _tmpPlatform: String?
              if (_cursor.isNull(_cursorIndexOfPlatform)) {
                _tmpPlatform = null
              } else {
                _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform)
              }
              val _tmpMcn: String?
              if (_cursor.isNull(_cursorIndexOfMcn)) {
                _tmpMcn = null
              } else {
                _tmpMcn = _cursor.getString(_cursorIndexOfMcn)
              }
              val _tmpMNetworkType: Int
              _tmpMNetworkType = _cursor.getInt(_cursorIndexOfMNetworkType)
              val _tmpAdvertisingId: String?
              if (_cursor.isNull(_cursorIndexOfAdvertisingId)) {
                _tmpAdvertisingId = null
              } else {
                _tmpAdvertisingId = _cursor.getString(_cursorIndexOfAdvertisingId)
              }
              // platform is forced non-null here, so a row that has some connection column set but
              // a NULL platform throws NullPointerException and ends the whole read. id is not a
              // constructor argument, so it is assigned on the next lines.
              _tmpConnectionParams = ConnectionParams(ipAddress = _tmpIpAddress, mNetworkType = _tmpMNetworkType, platform = _tmpPlatform!!, mcn = _tmpMcn, advertisingId = _tmpAdvertisingId)
              val _tmpId: Int
              _tmpId = _cursor.getInt(_cursorIndexOfId)
              _tmpConnectionParams.id = _tmpId
            }
            // The geofence is absent only when all ten geofence_ columns, geofence_uid included,
            // are NULL. Any single value makes the branch below build a GeofenceModel.
            val _tmpGeofence: GeofenceModel?
            if (_cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfLongitude_1) &&
                _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRadius) &&
                _cursor.isNull(_cursorIndexOfDwellTime) && _cursor.isNull(_cursorIndexOfExternalId) &&
                _cursor.isNull(_cursorIndexOfTransitionType) && _cursor.isNull(_cursorIndexOfTransitionMap) &&
                _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfUid_1)) {
              _tmpGeofence = null
            } else {
              val _tmpLatitude_1: Double
              _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude_1)
              val _tmpLongitude_1: Double
              _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude_1)
              val _tmpName: String?
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName)
              }
              val _tmpRadius: Float
              _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius)
              val _tmpDwellTime: Int
              _tmpDwellTime = _cursor.getInt(_cursorIndexOfDwellTime)
              val _tmpExternalId: String?
              if (_cursor.isNull(_cursorIndexOfExternalId)) {
                _tmpExternalId = null
              } else {
                _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId)
              }
              val _tmpTransitionType: IntArray
              val _tmp: String?
              if (_cursor.isNull(_cursorIndexOfTransitionType)) {
                _tmp = null
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTransitionType)
              }
              // The !! requires the transition-type text to be present whenever any other geofence
              // column is set; a NULL there throws before parsing starts.
              _tmpTransitionType = IntArrayConverter.parseIntArray(_tmp!!)
              val _tmpTransitionMap: Map<Int, List<String>>?
              val _tmp_1: String?
              if (_cursor.isNull(_cursorIndexOfTransitionMap)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTransitionMap)
              }
              // Parses the JSON that bind wrote at position 27, using the same converter instance.
              _tmpTransitionMap = __transitionListConverter.mapJsonAdapter.fromJson(_tmp_1)
              val _tmpId_1: Int
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1)
              // name and externalId are forced non-null, so a geofence row missing either one
              // throws. The geofence uid is not a constructor argument and is set just after.
              _tmpGeofence = GeofenceModel(_tmpLatitude_1, _tmpLongitude_1, _tmpName!!, _tmpRadius, _tmpDwellTime, _tmpExternalId!!, _tmpTransitionType, _tmpTransitionMap, _tmpId_1)
              val _tmpUid: Int
              _tmpUid = _cursor.getInt(_cursorIndexOfUid_1)
              _tmpGeofence.uid = _tmpUid
            }
            // Both source and connectionParams must be non-null here. A row whose six connection
            // columns are all NULL leaves _tmpConnectionParams null, and this !! then throws,
            // losing the results for every row. The location's own uid is set after construction.
            _item = LocationModel(_tmpLatitude, _tmpLongitude, _tmpAltitude, _tmpSpeed, _tmpAccuracy, _tmpBearing, _tmpProvider, _tmpTimestamp, _tmpSource!!, _tmpGeoEventId, _tmpEventType, _tmpConnectionParams!!, _tmpUserAction, _tmpGeofence)
            val _tmpUid_1: Int
            _tmpUid_1 = _cursor.getInt(_cursorIndexOfUid)
            _item.uid = _tmpUid_1
            _result.add(_item)
          }
          // Returned only once the loop has finished. On both the normal and the exception path,
          // the finally block closes the cursor and then returns the pooled query.
          return _result
        } finally {
          // The cursor is closed before the query is released, whether mapping finished normally
          // or threw partway through.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reuses the "uid <= ?" delete with Int.MAX_VALUE, the largest Int, so every row with a non-NULL
   * uid is removed. It does not run a plain DELETE FROM locations.
   */
  public override suspend fun clearLocations() = deleteUpTo(Int.MAX_VALUE)

  /**
   * Loads every row through getAllLocations and then filters in memory on connectionParams.id, not
   * on the location uid. An id of 3 returns every location whose id column is 3, and an empty list
   * if none matches.
   */
  public override suspend fun getLocationsById(id: Int): List<LocationModel> =
      getAllLocations().filter { it.connectionParams.id == id }

  /**
   * Reads the whole table with no WHERE or ORDER BY, so the list follows whatever row order SQLite
   * returns. The mapping here matches getVisitLocations line for line.
   */
  public override suspend fun getAllLocations(): List<LocationModel> {
    val _sql: String = "SELECT * FROM locations"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<LocationModel>> {
      public override fun call(): List<LocationModel> {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfAltitude: Int = getColumnIndexOrThrow(_cursor, "altitude")
          val _cursorIndexOfSpeed: Int = getColumnIndexOrThrow(_cursor, "speed")
          val _cursorIndexOfAccuracy: Int = getColumnIndexOrThrow(_cursor, "accuracy")
          val _cursorIndexOfBearing: Int = getColumnIndexOrThrow(_cursor, "bearing")
          val _cursorIndexOfProvider: Int = getColumnIndexOrThrow(_cursor, "provider")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _cursorIndexOfGeoEventId: Int = getColumnIndexOrThrow(_cursor, "geoEventId")
          val _cursorIndexOfEventType: Int = getColumnIndexOrThrow(_cursor, "eventType")
          val _cursorIndexOfUserAction: Int = getColumnIndexOrThrow(_cursor, "userAction")
          val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
          val _cursorIndexOfIpAddress: Int = getColumnIndexOrThrow(_cursor, "ipAddress")
          val _cursorIndexOfPlatform: Int = getColumnIndexOrThrow(_cursor, "platform")
          val _cursorIndexOfMcn: Int = getColumnIndexOrThrow(_cursor, "mcn")
          val _cursorIndexOfMNetworkType: Int = getColumnIndexOrThrow(_cursor, "mnetw")
          val _cursorIndexOfAdvertisingId: Int = getColumnIndexOrThrow(_cursor, "advertisingId")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLatitude_1: Int = getColumnIndexOrThrow(_cursor, "geofence_latitude")
          val _cursorIndexOfLongitude_1: Int = getColumnIndexOrThrow(_cursor, "geofence_longitude")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "geofence_name")
          val _cursorIndexOfRadius: Int = getColumnIndexOrThrow(_cursor, "geofence_radius")
          val _cursorIndexOfDwellTime: Int = getColumnIndexOrThrow(_cursor, "geofence_dwellTime")
          val _cursorIndexOfExternalId: Int = getColumnIndexOrThrow(_cursor, "geofence_externalId")
          val _cursorIndexOfTransitionType: Int = getColumnIndexOrThrow(_cursor, "geofence_transitionType")
          val _cursorIndexOfTransitionMap: Int = getColumnIndexOrThrow(_cursor, "geofence_transitionMap")
          val _cursorIndexOfId_1: Int = getColumnIndexOrThrow(_cursor, "geofence_id")
          val _cursorIndexOfUid_1: Int = getColumnIndexOrThrow(_cursor, "geofence_uid")
          // Presized from the cursor count in the same way as the visit query, so an empty table
          // gives an empty list.
          val _result: MutableList<LocationModel> = ArrayList<LocationModel>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: LocationModel
            val _tmpLatitude: Double
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
            val _tmpLongitude: Double
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
            val _tmpAltitude: Double
            _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude)
            val _tmpSpeed: Float
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed)
            val _tmpAccuracy: Float
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy)
            val _tmpBearing: Float
            _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing)
            val _tmpProvider: String?
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider)
            }
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSource: String?
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource)
            }
            val _tmpGeoEventId: String?
            if (_cursor.isNull(_cursorIndexOfGeoEventId)) {
              _tmpGeoEventId = null
            } else {
              _tmpGeoEventId = _cursor.getString(_cursorIndexOfGeoEventId)
            }
            val _tmpEventType: Int?
            if (_cursor.isNull(_cursorIndexOfEventType)) {
              _tmpEventType = null
            } else {
              _tmpEventType = _cursor.getInt(_cursorIndexOfEventType)
            }
            val _tmpUserAction: String?
            if (_cursor.isNull(_cursorIndexOfUserAction)) {
              _tmpUserAction = null
            } else {
              _tmpUserAction = _cursor.getString(_cursorIndexOfUserAction)
            }
            // Uses the same six-column all-NULL test as the other readers; a new connection column
            // must be added to all three tests and to bind.
            val _tmpConnectionParams: ConnectionParams?
            if (_cursor.isNull(_cursorIndexOfIpAddress) && _cursor.isNull(_cursorIndexOfPlatform) &&
                _cursor.isNull(_cursorIndexOfMcn) && _cursor.isNull(_cursorIndexOfMNetworkType) &&
                _cursor.isNull(_cursorIndexOfAdvertisingId) && _cursor.isNull(_cursorIndexOfId)) {
              _tmpConnectionParams = null
            } else {
              val _tmpIpAddress: String?
              if (_cursor.isNull(_cursorIndexOfIpAddress)) {
                _tmpIpAddress = null
              } else {
                _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress)
              }
              val _tmpPlatform: String?
              if (_cursor.isNull(_cursorIndexOfPlatform)) {
                _tmpPlatform = null
              } else {
                _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform)
              }
              val _tmpMcn: String?
              if (_cursor.isNull(_cursorIndexOfMcn)) {
                _tmpMcn = null
              } else {
                _tmpMcn = _cursor.getString(_cursorIndexOfMcn)
              }
              val _tmpMNetworkType: Int
              _tmpMNetworkType = _cursor.getInt(_cursorIndexOfMNetworkType)
              val _tmpAdvertisingId: String?
              if (_cursor.isNull(_cursorIndexOfAdvertisingId)) {
                _tmpAdvertisingId = null
              } else {
                _tmpAdvertisingId = _cursor.getString(_cursorIndexOfAdvertisingId)
              }
              _tmpConnectionParams = ConnectionParams(ipAddress = _tmpIpAddress, mNetworkType = _tmpMNetworkType, platform = _tmpPlatform!!, mcn = _tmpMcn, advertisingId = _tmpAdvertisingId)
              val _tmpId: Int
              _tmpId = _cursor.getInt(_cursorIndexOfId)
              _tmpConnectionParams.id = _tmpId
            }
            // The geofence presence test lists all ten geofence_ columns; adding a geofence column
            // means adding it to this test, to bind and to the INSERT column list.
            val _tmpGeofence: GeofenceModel?
            if (_cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfLongitude_1) &&
                _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRadius) &&
                _cursor.isNull(_cursorIndexOfDwellTime) && _cursor.isNull(_cursorIndexOfExternalId) &&
                _cursor.isNull(_cursorIndexOfTransitionType) && _cursor.isNull(_cursorIndexOfTransitionMap) &&
                _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfUid_1)) {
              _tmpGeofence = null
            } else {
              val _tmpLatitude_1: Double
              _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude_1)
              val _tmpLongitude_1: Double
              _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude_1)
              val _tmpName: String?
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName)
              }
              val _tmpRadius: Float
              _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius)
              val _tmpDwellTime: Int
              _tmpDwellTime = _cursor.getInt(_cursorIndexOfDwellTime)
              val _tmpExternalId: String?
              if (_cursor.isNull(_cursorIndexOfExternalId)) {
                _tmpExternalId = null
              } else {
                _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId)
              }
              val _tmpTransitionType: IntArray
              val _tmp: String?
              if (_cursor.isNull(_cursorIndexOfTransitionType)) {
                _tmp = null
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTransitionType)
              }
              // If the transition-type column is NULL while any other geofence column holds a
              // value, this !! throws, just as in the visit query.
              _tmpTransitionType = IntArrayConverter.parseIntArray(_tmp!!)
              val _tmpTransitionMap: Map<Int, List<String>>?
              val _tmp_1: String?
              if (_cursor.isNull(_cursorIndexOfTransitionMap)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTransitionMap)
              }
              _tmpTransitionMap = __transitionListConverter.mapJsonAdapter.fromJson(_tmp_1)
              val _tmpId_1: Int
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1)
              _tmpGeofence = GeofenceModel(_tmpLatitude_1, _tmpLongitude_1, _tmpName!!, _tmpRadius, _tmpDwellTime, _tmpExternalId!!, _tmpTransitionType, _tmpTransitionMap, _tmpId_1)
              val _tmpUid: Int
              _tmpUid = _cursor.getInt(_cursorIndexOfUid_1)
              _tmpGeofence.uid = _tmpUid
            }
            // Same non-null requirements as in getVisitLocations, except that source is not
            // filtered here, so a NULL source also throws at _tmpSource!!.
            _item = LocationModel(_tmpLatitude, _tmpLongitude, _tmpAltitude, _tmpSpeed, _tmpAccuracy, _tmpBearing, _tmpProvider, _tmpTimestamp, _tmpSource!!, _tmpGeoEventId, _tmpEventType, _tmpConnectionParams!!, _tmpUserAction, _tmpGeofence)
            val _tmpUid_1: Int
            _tmpUid_1 = _cursor.getInt(_cursorIndexOfUid)
            _item.uid = _tmpUid_1
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Looks up one location by its uid and returns null when no row matches.
   */
  public override suspend fun getLocation(locId: Int): LocationModel? {
    val _sql: String = "SELECT * FROM locations WHERE uid =?"
    // Acquires a pooled query sized for one bind argument; the finally block in call releases it.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    // locId is bound before execute is called, so the query is fully prepared when call runs on
    // Room's executor.
    _statement.bindLong(1, locId.toLong())
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<LocationModel?> {
      public override fun call(): LocationModel? {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfAltitude: Int = getColumnIndexOrThrow(_cursor, "altitude")
          val _cursorIndexOfSpeed: Int = getColumnIndexOrThrow(_cursor, "speed")
          val _cursorIndexOfAccuracy: Int = getColumnIndexOrThrow(_cursor, "accuracy")
          val _cursorIndexOfBearing: Int = getColumnIndexOrThrow(_cursor, "bearing")
          val _cursorIndexOfProvider: Int = getColumnIndexOrThrow(_cursor, "provider")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _cursorIndexOfGeoEventId: Int = getColumnIndexOrThrow(_cursor, "geoEventId")
          val _cursorIndexOfEventType: Int = getColumnIndexOrThrow(_cursor, "eventType")
          val _cursorIndexOfUserAction: Int = getColumnIndexOrThrow(_cursor, "userAction")
          val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
          val _cursorIndexOfIpAddress: Int = getColumnIndexOrThrow(_cursor, "ipAddress")
          val _cursorIndexOfPlatform: Int = getColumnIndexOrThrow(_cursor, "platform")
          val _cursorIndexOfMcn: Int = getColumnIndexOrThrow(_cursor, "mcn")
          val _cursorIndexOfMNetworkType: Int = getColumnIndexOrThrow(_cursor, "mnetw")
          val _cursorIndexOfAdvertisingId: Int = getColumnIndexOrThrow(_cursor, "advertisingId")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLatitude_1: Int = getColumnIndexOrThrow(_cursor, "geofence_latitude")
          val _cursorIndexOfLongitude_1: Int = getColumnIndexOrThrow(_cursor, "geofence_longitude")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "geofence_name")
          val _cursorIndexOfRadius: Int = getColumnIndexOrThrow(_cursor, "geofence_radius")
          val _cursorIndexOfDwellTime: Int = getColumnIndexOrThrow(_cursor, "geofence_dwellTime")
          val _cursorIndexOfExternalId: Int = getColumnIndexOrThrow(_cursor, "geofence_externalId")
          val _cursorIndexOfTransitionType: Int = getColumnIndexOrThrow(_cursor, "geofence_transitionType")
          val _cursorIndexOfTransitionMap: Int = getColumnIndexOrThrow(_cursor, "geofence_transitionMap")
          val _cursorIndexOfId_1: Int = getColumnIndexOrThrow(_cursor, "geofence_id")
          val _cursorIndexOfUid_1: Int = getColumnIndexOrThrow(_cursor, "geofence_uid")
          val _result: LocationModel?
          if (_cursor.moveToFirst()) {
            val _tmpLatitude: Double
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
            val _tmpLongitude: Double
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
            val _tmpAltitude: Double
            _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude)
            val _tmpSpeed: Float
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed)
            val _tmpAccuracy: Float
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy)
            val _tmpBearing: Float
            _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing)
            val _tmpProvider: String?
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider)
            }
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpSource: String?
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource)
            }
            val _tmpGeoEventId: String?
            if (_cursor.isNull(_cursorIndexOfGeoEventId)) {
              _tmpGeoEventId = null
            } else {
              _tmpGeoEventId = _cursor.getString(_cursorIndexOfGeoEventId)
            }
            val _tmpEventType: Int?
            if (_cursor.isNull(_cursorIndexOfEventType)) {
              _tmpEventType = null
            } else {
              _tmpEventType = _cursor.getInt(_cursorIndexOfEventType)
            }
            val _tmpUserAction: String?
            if (_cursor.isNull(_cursorIndexOfUserAction)) {
              _tmpUserAction = null
            } else {
              _tmpUserAction = _cursor.getString(_cursorIndexOfUserAction)
            }
            val _tmpConnectionParams: ConnectionParams?
            if (_cursor.isNull(_cursorIndexOfIpAddress) && _cursor.isNull(_cursorIndexOfPlatform) &&
                _cursor.isNull(_cursorIndexOfMcn) && _cursor.isNull(_cursorIndexOfMNetworkType) &&
                _cursor.isNull(_cursorIndexOfAdvertisingId) && _cursor.isNull(_cursorIndexOfId)) {
              _tmpConnectionParams = null
            } else {
              val _tmpIpAddress: String?
              if (_cursor.isNull(_cursorIndexOfIpAddress)) {
                _tmpIpAddress = null
              } else {
                _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress)
              }
              val _tmpPlatform: String?
              if (_cursor.isNull(_cursorIndexOfPlatform)) {
                _tmpPlatform = null
              } else {
                _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform)
              }
              val _tmpMcn: String?
              if (_cursor.isNull(_cursorIndexOfMcn)) {
                _tmpMcn = null
              } else {
                _tmpMcn = _cursor.getString(_cursorIndexOfMcn)
              }
              val _tmpMNetworkType: Int
              _tmpMNetworkType = _cursor.getInt(_cursorIndexOfMNetworkType)
              val _tmpAdvertisingId: String?
              if (_cursor.isNull(_cursorIndexOfAdvertisingId)) {
                _tmpAdvertisingId = null
              } else {
                _tmpAdvertisingId = _cursor.getString(_cursorIndexOfAdvertisingId)
              }
              _tmpConnectionParams = ConnectionParams(ipAddress = _tmpIpAddress, mNetworkType = _tmpMNetworkType, platform = _tmpPlatform!!, mcn = _tmpMcn, advertisingId = _tmpAdvertisingId)
              val _tmpId: Int
              _tmpId = _cursor.getInt(_cursorIndexOfId)
              _tmpConnectionParams.id = _tmpId
            }
            val _tmpGeofence: GeofenceModel?
            if (_cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfLongitude_1) &&
                _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRadius) &&
                _cursor.isNull(_cursorIndexOfDwellTime) && _cursor.isNull(_cursorIndexOfExternalId) &&
                _cursor.isNull(_cursorIndexOfTransitionType) && _cursor.isNull(_cursorIndexOfTransitionMap) &&
                _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfUid_1)) {
              _tmpGeofence = null
            } else {
              val _tmpLatitude_1: Double
              _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude_1)
              val _tmpLongitude_1: Double
              _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude_1)
              val _tmpName: String?
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName)
              }
              val _tmpRadius: Float
              _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius)
              val _tmpDwellTime: Int
              _tmpDwellTime = _cursor.getInt(_cursorIndexOfDwellTime)
              val _tmpExternalId: String?
              if (_cursor.isNull(_cursorIndexOfExternalId)) {
                _tmpExternalId = null
              } else {
                _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId)
              }
              val _tmpTransitionType: IntArray
              val _tmp: String?
              if (_cursor.isNull(_cursorIndexOfTransitionType)) {
                _tmp = null
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTransitionType)
              }
              _tmpTransitionType = IntArrayConverter.parseIntArray(_tmp!!)
              val _tmpTransitionMap: Map<Int, List<String>>?
              val _tmp_1: String?
              if (_cursor.isNull(_cursorIndexOfTransitionMap)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTransitionMap)
              }
              _tmpTransitionMap = __transitionListConverter.mapJsonAdapter.fromJson(_tmp_1)
              val _tmpId_1: Int
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1)
              _tmpGeofence = GeofenceModel(_tmpLatitude_1, _tmpLongitude_1, _tmpName!!, _tmpRadius, _tmpDwellTime, _tmpExternalId!!, _tmpTransitionType, _tmpTransitionMap, _tmpId_1)
              val _tmpUid: Int
              _tmpUid = _cursor.getInt(_cursorIndexOfUid_1)
              _tmpGeofence.uid = _tmpUid
            }
            // Applies the same non-null rules as the list readers: a matching row with a NULL
            // source or with no connection data throws instead of returning null.
            _result = LocationModel(_tmpLatitude, _tmpLongitude, _tmpAltitude, _tmpSpeed, _tmpAccuracy, _tmpBearing, _tmpProvider, _tmpTimestamp, _tmpSource!!, _tmpGeoEventId, _tmpEventType, _tmpConnectionParams!!, _tmpUserAction, _tmpGeofence)
            val _tmpUid_1: Int
            _tmpUid_1 = _cursor.getInt(_cursorIndexOfUid)
            _result.uid = _tmpUid_1
          } else {
            _result = null
          }
          return _result
        } finally {
          // Closing the cursor and releasing the query also happen when no row matched or when
          // mapping threw.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Room calls getRequiredConverters to learn which type converters must be supplied to the
   * database from outside. The empty list means none are needed for this DAO.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = Collections.emptyList()
  }
}
