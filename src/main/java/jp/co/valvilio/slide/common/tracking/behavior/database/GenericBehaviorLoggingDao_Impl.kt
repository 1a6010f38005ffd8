/*
 * Implements the logging DAO over a Room database with explicit SQL. Writes go through two
 * adapters built once in init. They bind an entity's id, its action (turned into text by the
 * converter) and its insertion time to positional parameters. Reads prepare a statement, resolve
 * column indexes by name, and rebuild entities row by row, turning the stored text back into an
 * action. Each suspend method runs its block through performSuspending, writes on a writable
 * connection inside a transaction and reads on a read-only one without. The row count is also
 * offered as a Flow that re-runs whenever the table changes.
 */
package jp.co.valvilio.slide.common.tracking.behavior.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.slide.database.typeconverter.GenericTrackingBehaviorActionTypeConverter

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class GenericBehaviorLoggingDao_Impl(
  __db: RoomDatabase,
) : GenericBehaviorLoggingDao {
  /**
   * Database whose connections every method borrows; it is assigned once in init from the
   * constructor argument.
   */
  private val __db: RoomDatabase

  /**
   * Shared by the insert adapter and both list reads, so an action written as text and read back
   * goes through this one converter both ways.
   */
  private val __genericTrackingBehaviorActionTypeConverter: GenericTrackingBehaviorActionTypeConverter
    = GenericTrackingBehaviorActionTypeConverter()

  private val __insertAdapterOfGenericBehaviorLoggingEntity:
      EntityInsertAdapter<GenericBehaviorLoggingEntity>

  private val __deleteAdapterOfGenericBehaviorLoggingEntity:
      EntityDeleteOrUpdateAdapter<GenericBehaviorLoggingEntity>

  init {
    this.__db = __db
    // Binds parameters 1 to 3 in the same order as the INSERT's column list: id, action text,
    // insertion time.
    this.__insertAdapterOfGenericBehaviorLoggingEntity = object :
        EntityInsertAdapter<GenericBehaviorLoggingEntity>() {
      // OR ABORT makes a constraint failure, such as a duplicate id, fail the statement with an
      // exception instead of replacing or skipping the row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `GenericBehaviorLoggingTable` (`id`,`genericBehaviorAction`,`insertionTime`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: GenericBehaviorLoggingEntity) {
        val _tmpId: Long? = entity.id
        // A null id is bound as SQL NULL rather than a number.
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmp: String =
            __genericTrackingBehaviorActionTypeConverter.toGenericTrackingBehaviorActionString(entity.genericBehaviorAction)
        statement.bindText(2, _tmp)
        statement.bindLong(3, entity.insertionTime)
      }
    }
    this.__deleteAdapterOfGenericBehaviorLoggingEntity = object :
        EntityDeleteOrUpdateAdapter<GenericBehaviorLoggingEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `GenericBehaviorLoggingTable` WHERE `id` = ?"

      // With a null id the statement becomes WHERE id = NULL, which in SQL matches no row, so such
      // an entity deletes nothing.
      protected override fun bind(statement: SQLiteStatement, entity: GenericBehaviorLoggingEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
  }

  /**
   * All entities are written inside one transaction, so an exception from any row under OR ABORT
   * ends the whole call.
   */
  public override suspend fun insertAll(vararg users: GenericBehaviorLoggingEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfGenericBehaviorLoggingEntity.insert(_connection, users)
  }

  public override suspend fun delete(user: GenericBehaviorLoggingEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfGenericBehaviorLoggingEntity.handle(_connection, user)
  }

  /**
   * Deleting an id that is not present changes no row and raises no error.
   */
  public override suspend fun deleteById(id: Long): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM GenericBehaviorLoggingTable where id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      // A single step runs the DELETE; it produces no result rows.
      _stmt.step()
    }
  }

  public override suspend fun getAll(): List<GenericBehaviorLoggingEntity> {
    val _sql: String = "SELECT * FROM GenericBehaviorLoggingTable"
    // Read-only access without a transaction; with no ORDER BY, the list order is whatever SQLite
    // scans.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfGenericBehaviorAction: Int = getColumnIndexOrThrow(_stmt,
            "genericBehaviorAction")
        val _columnIndexOfInsertionTime: Int = getColumnIndexOrThrow(_stmt, "insertionTime")
        val _result: MutableList<GenericBehaviorLoggingEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: GenericBehaviorLoggingEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmp: String
          // The stored text must be one the converter can map back; rows written by the insert
          // adapter used the same converter.
          _tmp = _stmt.getText(_columnIndexOfGenericBehaviorAction)
          val _tmpGenericBehaviorAction: GenericBehaviorAction =
              __genericTrackingBehaviorActionTypeConverter.toGenericBehaviorAction(_tmp)
          val _tmpInsertionTime: Long
          _tmpInsertionTime = _stmt.getLong(_columnIndexOfInsertionTime)
          // Constructor order is id, action, time, the column order.
          _item = GenericBehaviorLoggingEntity(_tmpId,_tmpGenericBehaviorAction,_tmpInsertionTime)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override suspend fun getEntitiesWithLimit(limit: Int): List<GenericBehaviorLoggingEntity> {
    val _sql: String = "SELECT * FROM GenericBehaviorLoggingTable LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The limit is widened to Long for binding; for example limit 0 returns an empty list, and
        // SQLite treats a negative limit as no limit.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfGenericBehaviorAction: Int = getColumnIndexOrThrow(_stmt,
            "genericBehaviorAction")
        val _columnIndexOfInsertionTime: Int = getColumnIndexOrThrow(_stmt, "insertionTime")
        val _result: MutableList<GenericBehaviorLoggingEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: GenericBehaviorLoggingEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGenericBehaviorAction)
          val _tmpGenericBehaviorAction: GenericBehaviorAction =
              __genericTrackingBehaviorActionTypeConverter.toGenericBehaviorAction(_tmp)
          val _tmpInsertionTime: Long
          _tmpInsertionTime = _stmt.getLong(_columnIndexOfInsertionTime)
          _item = GenericBehaviorLoggingEntity(_tmpId,_tmpGenericBehaviorAction,_tmpInsertionTime)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override suspend fun getRowCount(): Long? {
    val _sql: String = "SELECT count(*) FROM GenericBehaviorLoggingTable"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override fun getRowCountFlow(): Flow<Long> {
    val _sql: String = "SELECT count(*) FROM GenericBehaviorLoggingTable"
    // Room re-runs this block and emits a new count whenever it sees a write to
    // GenericBehaviorLoggingTable; the false argument means no transaction.
    return createFlow(__db, false, arrayOf("GenericBehaviorLoggingTable")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          // Unlike getRowCount, a missing or NULL count here throws IllegalStateException inside
          // the flow instead of giving null.
          if (_tmp == null) {
            error("Expected a value of type 'kotlin.Long' but got 'null' for column at index 0")
          } else {
            _result = _tmp
          }
        } else {
          error("Cannot invoke getLong on empty result set")
        }
        _result
      }
    }
  }

  public companion object {
    /**
     * The action converter is created as a field in this class, so no converter class is reported
     * as required.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
