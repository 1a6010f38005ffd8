/*
 * Carries out GenericKpiDao against the RoomDatabase passed in. Every write goes through
 * performSuspending as a writable transaction, and every read as a read-only call without one.
 * getRowCountFlow is built with createFlow so it re-runs whenever GenericKpiLoggingTable changes.
 * Inserts and entity deletes use two adapters made once in init, which bind id, JSON text and
 * insertion time by parameter position. The other queries prepare their own statement and close it
 * in finally. One converter instance turns the KPI into JSON on the way in and back again on the
 * way out.
 */
package jp.co.valvilio.slide.core.analytics.generic.data.database.kpi

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class GenericKpiDao_Impl(
    __db: RoomDatabase,
) : GenericKpiDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfGenericKpiEntity: EntityInsertAdapter<GenericKpiEntity>

  /**
   * Used directly by the adapters and row readers, so no converter is looked up from the database.
   */
  private val typeConverter: GenericTrackingKpiTypeConverter = GenericTrackingKpiTypeConverter()

  private val __deleteAdapterOfGenericKpiEntity: EntityDeleteOrUpdateAdapter<GenericKpiEntity>
  init {
    this.__db = __db
    // OR ABORT makes a row whose id already exists throw and undo the statement instead of
    // replacing the stored row.
    this.__insertAdapterOfGenericKpiEntity = object : EntityInsertAdapter<GenericKpiEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `GenericKpiLoggingTable` (`id`,`genericTrackingKpi`,`insertionTime`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: GenericKpiEntity) {
        // Binding null lets SQLite assign the next AUTOINCREMENT key; an id that is set is stored
        // as given.
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id)
        }
        // The entity field is non-null, so the converter returns a JSON string here, which fits
        // the NOT NULL column.
        val _tmp: String? = typeConverter.convertToJson(entity.genericTrackingKpi)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        statement.bindLong(3, entity.insertionTime)
      }
    }
    // Matches rows by primary key only; the entity's other fields play no part.
    this.__deleteAdapterOfGenericKpiEntity = object : EntityDeleteOrUpdateAdapter<GenericKpiEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `GenericKpiLoggingTable` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: GenericKpiEntity) {
        // A missing id binds NULL, and `id = NULL` matches no row, so that entity deletes nothing.
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.id)
        }
      }
    }
  }

  /**
   * The flags mean not read-only and inside a transaction.
   */
  public override suspend fun insert(entity: GenericKpiEntity): Unit = performSuspending(__db, false, true, { _connection ->
    __insertAdapterOfGenericKpiEntity.insert(_connection, entity)
  })

  /**
   * The whole array is inserted in one transaction, so if one insert aborts, the exception ends
   * the transaction and none of the batch is kept.
   */
  public override suspend fun insertAll(entities: Array<GenericKpiEntity>): Unit = performSuspending(__db, false, true, { _connection ->
    __insertAdapterOfGenericKpiEntity.insert(_connection, entities)
  })

  /**
   * handleMultiple runs the bound DELETE once per entity; an empty vararg deletes nothing.
   */
  public override suspend fun delete(vararg entities: GenericKpiEntity): Unit = performSuspending(__db, false, true, { _connection ->
    __deleteAdapterOfGenericKpiEntity.handleMultiple(_connection, entities)
  })

  public override suspend fun deleteById(id: Long): Unit = performSuspending(__db, false, true, { _connection ->
    val _sql: String = "DELETE FROM GenericKpiLoggingTable WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  public override suspend fun getRecent(limit: Int): List<GenericKpiEntity> = performSuspending(__db, true, false, { _connection ->
    val _sql: String = "SELECT * FROM GenericKpiLoggingTable ORDER BY id DESC LIMIT ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // In SQLite a negative limit means no upper bound, so getRecent(-1) returns every row.
      _stmt.bindLong(_argIndex, limit.toLong())
      // Columns are found by name once, before stepping; a missing column throws.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfGenericTrackingKpi: Int = getColumnIndexOrThrow(_stmt, "genericTrackingKpi")
      val _columnIndexOfInsertionTime: Int = getColumnIndexOrThrow(_stmt, "insertionTime")
      val _result: MutableList<GenericKpiEntity> = mutableListOf<GenericKpiEntity>()
      while (_stmt.step()) {
        val _item: GenericKpiEntity
        val _tmpId: Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId)
        }
        val _tmpGenericTrackingKpi: GenericTrackingKpi
        // Malformed JSON in any row makes Gson throw and ends the whole read.
        _tmpGenericTrackingKpi = typeConverter.toGenericTrackingKpi(_stmt.getText(_columnIndexOfGenericTrackingKpi))
        val _tmpInsertionTime: Long
        _tmpInsertionTime = _stmt.getLong(_columnIndexOfInsertionTime)
        _item = GenericKpiEntity(_tmpId, _tmpGenericTrackingKpi, _tmpInsertionTime)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  })

  /**
   * Same row mapping as getRecent, but with no ORDER BY the row order is whatever SQLite yields.
   */
  public override suspend fun getAll(): List<GenericKpiEntity> = performSuspending(__db, true, false, { _connection ->
    val _sql: String = "SELECT * FROM GenericKpiLoggingTable"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfGenericTrackingKpi: Int = getColumnIndexOrThrow(_stmt, "genericTrackingKpi")
      val _columnIndexOfInsertionTime: Int = getColumnIndexOrThrow(_stmt, "insertionTime")
      val _result: MutableList<GenericKpiEntity> = mutableListOf<GenericKpiEntity>()
      while (_stmt.step()) {
        val _item: GenericKpiEntity
        val _tmpId: Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId)
        }
        val _tmpGenericTrackingKpi: GenericTrackingKpi
        _tmpGenericTrackingKpi = typeConverter.toGenericTrackingKpi(_stmt.getText(_columnIndexOfGenericTrackingKpi))
        val _tmpInsertionTime: Long
        _tmpInsertionTime = _stmt.getLong(_columnIndexOfInsertionTime)
        _item = GenericKpiEntity(_tmpId, _tmpGenericTrackingKpi, _tmpInsertionTime)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  })

  public override suspend fun getRowCount(): Long = performSuspending(__db, true, false, { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM GenericKpiLoggingTable"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Long
      // COUNT(*) always yields one row, so the 0L branch is only a fallback.
      if (_stmt.step()) {
        val _tmp: Long
        _tmp = _stmt.getLong(0)
        _result = _tmp
      } else {
        _result = 0L
      }
      _result
    } finally {
      _stmt.close()
    }
  })

  public override fun getRowCountFlow(): Flow<Long> {
    val _tables: Array<String> = arrayOf("GenericKpiLoggingTable")
    // false means the query runs outside a transaction; createFlow emits a fresh count whenever
    // the invalidation tracker reports a write to the listed table.
    return createFlow(__db, false, _tables, { _connection ->
      val _sql: String = "SELECT COUNT(*) FROM GenericKpiLoggingTable"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  public companion object {
    /**
     * Empty because the DAO builds its converter itself rather than receiving one from the
     * database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
