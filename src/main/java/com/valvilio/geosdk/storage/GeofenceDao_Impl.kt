/*
 * Implements GeofenceDao against the geofences table through LocationDatabase_Impl. Writes bind
 * each GeofenceModel field to a fixed column position. transitionType is stored as IntArray text
 * and transitionMap as JSON from TransitionListConverter. Reads reverse both conversions. Every
 * call runs through CoroutinesRoom.execute; insertAll and deleteAll wrap their work in a
 * transaction that commits only if no exception escapes. Each query reads columns by name, builds
 * GeofenceModel from the constructor fields, and then assigns uid separately.
 */
package com.valvilio.geosdk.storage

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.valvilio.geosdk.data.IntArrayConverter
import com.valvilio.geosdk.data.TransitionListConverter
import java.util.concurrent.Callable

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
public class GeofenceDao_Impl(
  private val __db: LocationDatabase_Impl,
) : GeofenceDao {
  /**
   * Built once in init and reused for every row; the statement it prepares is fixed by
   * createQuery.
   */
  private val __insertionAdapterOfGeofenceModel: EntityInsertionAdapter<GeofenceModel>

  private val __intArrayConverter: IntArrayConverter = IntArrayConverter()

  /**
   * Its mapJsonAdapter both writes transitionMap on insert and reads it back in getAll and
   * getById, so the two directions share one JSON format.
   */
  private val __transitionListConverter: TransitionListConverter = TransitionListConverter()

  /**
   * Pooled DELETE statement; deleteAll must release each acquired copy so that it can be reused.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfGeofenceModel = object : EntityInsertionAdapter<GeofenceModel>(__db) {
      // The placeholder order here sets the bind indices 1 to 10 in bind. nullif turns a uid of 0
      // into NULL, so zero is treated as unset rather than inserted literally.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `geofences` (`latitude`,`longitude`,`name`,`radius`,`dwellTime`,`externalId`,`transitionType`,`transitionMap`,`id`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))"

      protected override fun bind(statement: SupportSQLiteStatement, `value`: GeofenceModel) {
        statement.bindDouble(1, `value`.latitude)
        statement.bindDouble(2, `value`.longitude)
        if (`value`.name == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, `value`.name)
        }
        // The Float radius and Int dwellTime are widened for binding and read back with getFloat
        // and getInt.
        statement.bindDouble(4, `value`.radius.toDouble())
        statement.bindLong(5, `value`.dwellTime.toLong())
        if (`value`.externalId == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, `value`.externalId)
        }
        // contentToString renders the array as text; for example intArrayOf(1, 4) becomes "[1,
        // 4]", which the queries below pass to IntArrayConverter.parseIntArray.
        val _tmp: String? = `value`.transitionType.contentToString()

        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp)
        }
        statement.bindString(8, __transitionListConverter.mapJsonAdapter.toJson(`value`.transitionMap))
        statement.bindLong(9, `value`.id.toLong())
        statement.bindLong(10, `value`.uid.toLong())
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM geofences"
        return _query
      }
    }
  }

  /**
   * The transaction makes the whole list one unit: if any row conflicts, ABORT throws,
   * setTransactionSuccessful is skipped, and endTransaction rolls back rows already inserted from
   * the same list. An empty list commits nothing.
   */
  public override suspend fun insertAll(geofences: List<GeofenceModel>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfGeofenceModel.insert(geofences)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Runs as a read, with a cancellation signal so that cancelling the coroutine can stop the
   * query. The statement takes no arguments, hence the zero count.
   */
  public override suspend fun getAll(): List<GeofenceModel> {
    val _sql: String = "SELECT * FROM geofences"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), object :
        Callable<List<GeofenceModel>> {
      public override fun call(): List<GeofenceModel> {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          // Column positions are resolved once by name before the loop; a missing column throws
          // before any row is read.
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfRadius: Int = getColumnIndexOrThrow(_cursor, "radius")
          val _cursorIndexOfDwellTime: Int = getColumnIndexOrThrow(_cursor, "dwellTime")
          val _cursorIndexOfExternalId: Int = getColumnIndexOrThrow(_cursor, "externalId")
          val _cursorIndexOfTransitionType: Int = getColumnIndexOrThrow(_cursor, "transitionType")
          val _cursorIndexOfTransitionMap: Int = getColumnIndexOrThrow(_cursor, "transitionMap")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
          // Preallocated to the row count, so an empty table returns an empty list rather than
          // null.
          val _result: MutableList<GeofenceModel> = ArrayList<GeofenceModel>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: GeofenceModel
            val _tmpLatitude: Double
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
            val _tmpLongitude: Double
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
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
            val _tmpInput: String?
            if (_cursor.isNull(_cursorIndexOfTransitionType)) {
              _tmpInput = null
            } else {
              _tmpInput = _cursor.getString(_cursorIndexOfTransitionType)
            }
            val _tmpTransitionType: IntArray =
                IntArrayConverter.parseIntArray(_tmpInput!!)
            val _tmpInput_1: String?
            if (_cursor.isNull(_cursorIndexOfTransitionMap)) {
              _tmpInput_1 = null
            } else {
              _tmpInput_1 = _cursor.getString(_cursorIndexOfTransitionMap)
            }
            val _tmpTransitionMap: Map<Int, List<String>> =
                __transitionListConverter.mapJsonAdapter.fromJson(_tmpInput_1) as Map<Int, List<String>>
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            // Rows with NULL name or externalId throw here as well, so every returned model has
            // both values.
            _item =
                GeofenceModel(_tmpLatitude, _tmpLongitude, _tmpName!!,_tmpRadius,_tmpDwellTime,_tmpExternalId!!,_tmpTransitionType,_tmpTransitionMap,_tmpId)
            val _tmpUid: Int
            _tmpUid = _cursor.getInt(_cursorIndexOfUid)
            // uid is not a constructor parameter, so it is set after construction.
            _item.uid = _tmpUid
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
   * Uses the same column mapping as getAll, with requestId bound to the single placeholder.
   */
  public override suspend fun getById(requestId: Int): GeofenceModel? {
    val _sql: String = "SELECT * FROM geofences WHERE id=?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, requestId.toLong())
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), object :
        Callable<GeofenceModel> {
      public override fun call(): GeofenceModel? {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfRadius: Int = getColumnIndexOrThrow(_cursor, "radius")
          val _cursorIndexOfDwellTime: Int = getColumnIndexOrThrow(_cursor, "dwellTime")
          val _cursorIndexOfExternalId: Int = getColumnIndexOrThrow(_cursor, "externalId")
          val _cursorIndexOfTransitionType: Int = getColumnIndexOrThrow(_cursor, "transitionType")
          val _cursorIndexOfTransitionMap: Int = getColumnIndexOrThrow(_cursor, "transitionMap")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
          val _result: GeofenceModel?
          if (_cursor.moveToFirst()) {
            val _tmpLatitude: Double
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
            val _tmpLongitude: Double
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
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
            val _tmpInput: String?
            if (_cursor.isNull(_cursorIndexOfTransitionType)) {
              _tmpInput = null
            } else {
              _tmpInput = _cursor.getString(_cursorIndexOfTransitionType)
            }
            val _tmpTransitionType: IntArray =
                IntArrayConverter.parseIntArray(_tmpInput!!)
            val _tmpInput_1: String?
            if (_cursor.isNull(_cursorIndexOfTransitionMap)) {
              _tmpInput_1 = null
            } else {
              _tmpInput_1 = _cursor.getString(_cursorIndexOfTransitionMap)
            }
            val _tmpTransitionMap: Map<Int, List<String>> =
                __transitionListConverter.mapJsonAdapter.fromJson(_tmpInput_1) as Map<Int, List<String>>
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            _result =
                GeofenceModel(_tmpLatitude, _tmpLongitude, _tmpName!!,_tmpRadius,_tmpDwellTime,_tmpExternalId!!,_tmpTransitionType,_tmpTransitionMap,_tmpId)
            val _tmpUid: Int
            _tmpUid = _cursor.getInt(_cursorIndexOfUid)
            _result.uid = _tmpUid
          } else {
            _result = null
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
   * Runs as a write transaction around the shared DELETE statement.
   */
  public override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        // Released after the transaction ends, even on failure, so that the pooled statement is
        // not leaked.
        __preparedStmtOfDeleteAll.release(_stmt)
      }
    }
  })

  public companion object {
    // Reports an empty list of converters for the database to provide; this class builds the two
    // converters it uses itself.
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
