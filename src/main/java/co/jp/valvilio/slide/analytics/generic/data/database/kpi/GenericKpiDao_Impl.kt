/*
 * Implements the KPI DAO against GenericKpiLoggingTable, mapping GenericKpiEntity values to SQL
 * parameters and cursor rows back to entities. Writes use three statement holders built once in
 * the init block: an insertion adapter, a deletion adapter keyed by id, and a shared
 * delete-by-time statement. Reads build a query object, look up column positions by name, and turn
 * the genericTrackingKpi TEXT column back into an object with the Gson instance held in
 * __converters. Each write body runs between __db.c() and __db.h(), and setTransactionSuccessful
 * is reached only after the write returns without throwing.
 */
package co.jp.valvilio.slide.analytics.generic.data.database.kpi

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.gson.reflect.TypeToken
import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi
import kotlinx.coroutines.flow.Flow
import java.util.Collections
import java.util.concurrent.Callable

@Suppress("unused")
public class GenericKpiDao_Impl(
    __db: GenericKpiDatabase_Impl,
) : GenericKpiDao {
    /**
     * Every adapter and statement below is bound to this database, and every write body calls its
     * c() and h().
     */
    @JvmField
    public val __db: GenericKpiDatabase_Impl

    @JvmField
    public val __insertAdapterOfGenericKpiEntity: EntityInsertionAdapter<GenericKpiEntity>

    @JvmField
    public val __deleteAdapterOfGenericKpiEntity: EntityDeletionOrUpdateAdapter<GenericKpiEntity>

    /**
     * This converter instance is created here rather than passed in. It is declared above the init
     * block, so Kotlin sets it before the adapters that read its gson field are built.
     */
    @JvmField
    public val __converters: GenericTrackingKpiTypeConverter = GenericTrackingKpiTypeConverter()

    /**
     * This compiled DELETE-by-time statement is taken at the start of each deleteBefore call and
     * handed back at the end.
     */
    @JvmField
    public val __preparedStmtOfDeleteBefore: SharedSQLiteStatement

    init {
        this.__db = __db
        this.__insertAdapterOfGenericKpiEntity = object : EntityInsertionAdapter<GenericKpiEntity>(__db) {
            // With INSERT OR ABORT, a row whose explicit id already exists makes the statement
            // fail and throw instead of replacing the stored row.
            public override fun c(): String =
                    "INSERT OR ABORT INTO `GenericKpiLoggingTable` (`id`,`genericTrackingKpi`,`insertionTime`) VALUES (?,?,?)"

            // Values are bound in the same order as the column list above: 1 is id, 2 is the KPI
            // JSON and 3 is insertionTime.
            public override fun e(statement: SupportSQLiteStatement, entity: GenericKpiEntity) {
                // A null id binds NULL, and SQLite then assigns a fresh key to the AUTOINCREMENT
                // primary key. For example, GenericKpiEntity(null, kpi, 1000) is stored under the
                // next free id.
                if (entity.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, entity.id)
                }
                val genericTrackingKpi: GenericTrackingKpi? = entity.genericTrackingKpi
                val __tmpValue: String?
                if (genericTrackingKpi != null) {
                    // The KPI is stored as the JSON text Gson produces, and the read paths parse
                    // that same text back with the same Gson instance.
                    __tmpValue = __converters.gson.toJson(genericTrackingKpi)
                } else {
                    __tmpValue = null
                }
                if (__tmpValue == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, __tmpValue)
                }
                statement.bindLong(3, entity.insertionTime)
            }
        }
        this.__deleteAdapterOfGenericKpiEntity = object :
                EntityDeletionOrUpdateAdapter<GenericKpiEntity>(__db) {
            // Deletion matches on id alone, and the other fields of the passed entity play no
            // part.
            public override fun c(): String =
                    "DELETE FROM `GenericKpiLoggingTable` WHERE `id` = ?"

            public override fun e(statement: SupportSQLiteStatement, entity: GenericKpiEntity) {
                // A null id binds NULL, and because `id = NULL` is never true in SQL, such an
                // entity deletes no row.
                if (entity.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, entity.id)
                }
            }
        }
        this.__preparedStmtOfDeleteBefore = object : SharedSQLiteStatement(__db) {
            public override fun c(): String =
                    "DELETE FROM GenericKpiLoggingTable WHERE insertionTime <= ?"
        }
    }

    public override suspend fun insert(genericKpiEntity: GenericKpiEntity): Unit =
            CoroutinesRoom.c(__db, object : Callable<Unit> {
        public override fun call() {
            __db.c()
            try {
                // If the adapter throws, setTransactionSuccessful is skipped, but the finally
                // block still calls __db.h().
                __insertAdapterOfGenericKpiEntity.g(genericKpiEntity)
                __db.setTransactionSuccessful()
            } finally {
                __db.h()
            }
        }
    })

    public override suspend fun delete(genericKpis: Array<GenericKpiEntity>): Unit =
            CoroutinesRoom.c(__db, object : Callable<Unit> {
        public override fun call() {
            __db.c()
            try {
                // The whole array is handed to a single adapter call inside the same c()/h() pair.
                __deleteAdapterOfGenericKpiEntity.g(genericKpis)
                __db.setTransactionSuccessful()
            } finally {
                __db.h()
            }
        }
    })

    /**
     * Returns up to limit rows with the smallest insertionTime first. For example, rows at times
     * 30, 10 and 20 with limit 2 give the rows at 10 and 20. A limit of 0 gives an empty list, and
     * SQLite treats a negative limit as no limit.
     */
    public override suspend fun getOldest(limit: Int): List<GenericKpiEntity> {
        val _sql: String = "SELECT * FROM GenericKpiLoggingTable ORDER BY insertionTime ASC LIMIT ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.b(1, _sql)
        var _argIndex: Int = 1
        // The query has one placeholder, so the limit is bound at index 1, widened to a long.
        _statement.bindLong(_argIndex, limit.toLong())
        val _cancellationSignal = DBUtil.a()
        return CoroutinesRoom.b(__db, _cancellationSignal, object : Callable<List<GenericKpiEntity>> {
            public override fun call(): List<GenericKpiEntity> {
                val _cursor: Cursor = DBUtil.c(__db, _statement, false)
                try {
                    // Column positions are resolved by name once before the loop, so the mapping
                    // does not depend on the column order that SELECT * produces.
                    val _columnIndexOfId: Int =
                            CursorUtil.b(_cursor, "id")
                    val _columnIndexOfGenericTrackingKpi: Int =
                            CursorUtil.b(_cursor, "genericTrackingKpi")
                    val _columnIndexOfInsertionTime: Int =
                            CursorUtil.b(_cursor, "insertionTime")
                    val _result: MutableList<GenericKpiEntity> =
                            ArrayList(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: GenericKpiEntity
                        val _tmpId: Long?
                        if (_cursor.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _cursor.getLong(_columnIndexOfId)
                        }
                        var _tmpGenericTrackingKpi: GenericTrackingKpi? = null
                        val _tmp: String?
                        if (_cursor.isNull(_columnIndexOfGenericTrackingKpi)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_columnIndexOfGenericTrackingKpi)
                        }
                        // Parsing runs only for non-NULL text. Gson can still return null, for
                        // example for the JSON text null, so the check below catches both a NULL
                        // column and null JSON.
                        if (_tmp != null) {
                            val _type = object : TypeToken<GenericTrackingKpi>() {}.type
                            _tmpGenericTrackingKpi = __converters.gson.fromJson<GenericTrackingKpi>(_tmp, _type)
                        }
                        // A row with no KPI object throws instead of producing an entity with a
                        // missing KPI, and the exception also abandons the rows already collected.
                        if (_tmpGenericTrackingKpi == null) {
                            throw IllegalStateException("Expected NON-NULL 'jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi', but it was NULL.")
                        }
                        val _tmpInsertionTime: Long
                        // The insertionTime column is NOT NULL, so it is read directly as a long
                        // with no null check.
                        _tmpInsertionTime = _cursor.getLong(_columnIndexOfInsertionTime)
                        _item = GenericKpiEntity(_tmpId, _tmpGenericTrackingKpi, _tmpInsertionTime)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Both the cursor and the query are released in finally, so this happens even
                    // when a row fails to parse.
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Removes every row with insertionTime at or below the argument. For example, with rows at 10,
     * 20 and 30, deleteBefore(20) leaves only 30. Rows whose time equals the last one returned by
     * getOldest are removed as well, even if getOldest did not return them.
     */
    public override suspend fun deleteBefore(insertionTime: Long): Unit =
            CoroutinesRoom.c(__db, object : Callable<Unit> {
        public override fun call() {
            // The statement is bound before the try and handed back in the outer finally, which
            // runs after the inner c()/h() pair has finished.
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteBefore.a()
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, insertionTime)
            try {
                __db.c()
                try {
                    _stmt.A()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.h()
                }
            } finally {
                __preparedStmtOfDeleteBefore.release(_stmt)
            }
        }
    })

    /**
     * Uses the same row mapping as getOldest but has no ORDER BY, so the list comes back in
     * whatever order SQLite yields, and an empty table gives an empty list.
     */
    public override suspend fun getAll(): List<GenericKpiEntity> {
        val _sql: String = "SELECT * FROM GenericKpiLoggingTable"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.b(0, _sql)
        val _cancellationSignal = DBUtil.a()
        return CoroutinesRoom.b(__db, _cancellationSignal, object : Callable<List<GenericKpiEntity>> {
            public override fun call(): List<GenericKpiEntity> {
                val _cursor: Cursor = DBUtil.c(__db, _statement, false)
                try {
                    val _columnIndexOfId: Int =
                            CursorUtil.b(_cursor, "id")
                    val _columnIndexOfGenericTrackingKpi: Int =
                            CursorUtil.b(_cursor, "genericTrackingKpi")
                    val _columnIndexOfInsertionTime: Int =
                            CursorUtil.b(_cursor, "insertionTime")
                    val _result: MutableList<GenericKpiEntity> =
                            ArrayList(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: GenericKpiEntity
                        val _tmpId: Long?
                        if (_cursor.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _cursor.getLong(_columnIndexOfId)
                        }
                        var _tmpGenericTrackingKpi: GenericTrackingKpi? = null
                        val _tmp: String?
                        if (_cursor.isNull(_columnIndexOfGenericTrackingKpi)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_columnIndexOfGenericTrackingKpi)
                        }
                        if (_tmp != null) {
                            val _type = object : TypeToken<GenericTrackingKpi>() {}.type
                            _tmpGenericTrackingKpi = __converters.gson.fromJson<GenericTrackingKpi>(_tmp, _type)
                        }
                        if (_tmpGenericTrackingKpi == null) {
                            throw IllegalStateException("Expected NON-NULL 'jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi', but it was NULL.")
                        }
                        val _tmpInsertionTime: Long
                        _tmpInsertionTime = _cursor.getLong(_columnIndexOfInsertionTime)
                        _item = GenericKpiEntity(_tmpId, _tmpGenericTrackingKpi, _tmpInsertionTime)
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
     * COUNT(id) equals the number of rows because id is the integer primary key and is never NULL.
     * COUNT always yields exactly one row, so the 0L branch only covers a cursor that has no rows.
     */
    public override suspend fun getRowCount(): Long {
        val _sql: String = "SELECT COUNT(id) FROM GenericKpiLoggingTable"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.b(0, _sql)
        val _cancellationSignal = DBUtil.a()
        return CoroutinesRoom.b(__db, _cancellationSignal, object : Callable<Long> {
            public override fun call(): Long {
                val _cursor: Cursor = DBUtil.c(__db, _statement, false)
                try {
                    val _result: Long
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getLong(0)
                    } else {
                        _result = 0L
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
     * Each read of this property builds a new query object and callable. Unlike getRowCount, its
     * finally block closes only the cursor.
     */
    public override val rowCountFlow: Flow<Long>
        get() {
            val _sql: String = "SELECT COUNT(id) FROM GenericKpiLoggingTable"
            val _statement: RoomSQLiteQuery = RoomSQLiteQuery.b(0, _sql)
            return CoroutinesRoom.a(__db, arrayOf<String>("GenericKpiLoggingTable"
                    ), object : Callable<Long> {
                public override fun call(): Long {
                    val _cursor: Cursor = DBUtil.c(__db, _statement, false)
                    try {
                        val _result: Long
                        if (_cursor.moveToFirst()) {
                            _result = _cursor.getLong(0)
                        } else {
                            _result = 0L
                        }
                        return _result
                    } finally {
                        _cursor.close()
                    }
                }

                // The query is shared by every emission, so it is released only with the callable
                public fun finalize() {
                    _statement.release()
                }
            })
        }

    public companion object {
        @JvmStatic
        public fun getRequiredConverters(): List<Class<*>> = Collections.emptyList()
    }
}
