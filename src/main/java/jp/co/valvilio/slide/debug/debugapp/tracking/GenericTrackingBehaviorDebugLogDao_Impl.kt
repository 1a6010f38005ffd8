/*
 * Implements the log DAO on a RoomDatabase. getAllEvents wraps a SELECT in a Flow that Room reruns
 * whenever the GenericTrackingDebugLogEntity table is invalidated. deleteAllEvents runs a DELETE
 * inside a suspending write. Rows are mapped to entities by column name, so the column order in
 * the table does not matter.
 */
package jp.co.valvilio.slide.debug.debugapp.tracking

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNNECESSARY_NOT_NULL_ASSERTION", "NAME_SHADOWING", "LocalVariableName"])
public class GenericTrackingBehaviorDebugLogDao_Impl(
  __db: RoomDatabase,
) : GenericTrackingBehaviorDebugLogDao {
  private val __db: RoomDatabase
  private val __insertAdapterOfGenericTrackingDebugLogEntity: EntityInsertAdapter<GenericTrackingDebugLogEntity>
  init {
    this.__db = __db
    // INSERT OR ABORT fails on a duplicate id, while a null id binds SQL NULL so SQLite assigns
    // the next rowid.
    this.__insertAdapterOfGenericTrackingDebugLogEntity = object :
        EntityInsertAdapter<GenericTrackingDebugLogEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `GenericTrackingDebugLogEntity` (`id`,`currentTime`,`genericBehaviorTrackingEventJson`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: GenericTrackingDebugLogEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindText(2, entity.currentTime)
        statement.bindText(3, entity.genericBehaviorTrackingEventJson)
      }
    }
  }

  public override fun getAllEvents(): Flow<List<GenericTrackingDebugLogEntity>> {
    val _sql: String = "SELECT * FROM GenericTrackingDebugLogEntity order by id desc"
    // false marks the query as not run in a transaction; the table name array is what invalidation
    // watches, so any write to that table triggers a new emission.
    return createFlow(__db, false, arrayOf("GenericTrackingDebugLogEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name once per run, and a missing column throws rather than
        // reading a wrong slot.
        val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCurrentTimeText: Int = getColumnIndexOrThrow(_stmt, "currentTime")
        val _columnIndexOfEventJson: Int = getColumnIndexOrThrow(_stmt, "genericBehaviorTrackingEventJson")
        val _result: MutableList<GenericTrackingDebugLogEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: GenericTrackingDebugLogEntity
          val _tmpEntityId: Long?
          if (_stmt.isNull(_columnIndexOfEntityId)) {
            _tmpEntityId = null
          } else {
            _tmpEntityId = _stmt.getLong(_columnIndexOfEntityId)
          }
          val _tmpCurrentTimeText: String
          _tmpCurrentTimeText = _stmt.getText(_columnIndexOfCurrentTimeText)
          val _tmpEventJson: String
          _tmpEventJson = _stmt.getText(_columnIndexOfEventJson)
          _item = GenericTrackingDebugLogEntity(_tmpEntityId,_tmpCurrentTimeText,_tmpEventJson)
          _result.add(_item)
        }
        _result
      } finally {
        // Closed in finally so the statement is released even if mapping a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * The flags are isReadOnly false and inTransaction true, so the delete runs as a write inside a
   * transaction and notifies observers of getAllEvents.
   */
  public override suspend fun deleteAllEvents(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM GenericTrackingDebugLogEntity"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
