/*
 * Implements the mission DAO on Room's SQLite connection API. Each call runs through
 * performSuspending: inserts and deletes run as transactional writes, and the lookup runs as a
 * read-only query. insertionDate is the primary key, so INSERT OR ABORT throws when a mission with
 * the same date already exists. deleteByInsertionDate removes all missions except those with one
 * given date, and findByQueryText returns at most one mission for an exact query text.
 */
package jp.co.valvilio.slide.feature.search.data.local.mission

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class SearchMissionDao_Impl(
  __db: RoomDatabase,
) : SearchMissionDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSearchMissionEntity: EntityInsertAdapter<SearchMissionEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSearchMissionEntity = object : EntityInsertAdapter<SearchMissionEntity>()
        {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `SearchMission` (`insertionDate`,`queryText`,`searchEngine`) VALUES (?,?,?)"

      // Bind positions follow the column list in createQuery: 1 is insertionDate, 2 is queryText
      // and 3 is searchEngine.
      protected override fun bind(statement: SQLiteStatement, entity: SearchMissionEntity) {
        statement.bindLong(1, entity.insertionDate)
        statement.bindText(2, entity.queryText)
        statement.bindText(3, entity.searchEngine)
      }
    }
  }

  public override suspend fun insert(mission: SearchMissionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchMissionEntity.insert(_connection, mission)
  }

  public override suspend fun findByQueryText(queryText: String): SearchMissionEntity? {
    val _sql: String = "SELECT * FROM SearchMission WHERE queryText = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The query text is bound as a parameter and matched by exact equality, so it is never
        // spliced into the SQL.
        _stmt.bindText(_argIndex, queryText)
        val _columnIndexOfInsertionDate: Int = getColumnIndexOrThrow(_stmt, "insertionDate")
        val _columnIndexOfQueryText: Int = getColumnIndexOrThrow(_stmt, "queryText")
        val _columnIndexOfSearchEngine: Int = getColumnIndexOrThrow(_stmt, "searchEngine")
        val _result: SearchMissionEntity?
        if (_stmt.step()) {
          val _tmpInsertionDate: Long
          _tmpInsertionDate = _stmt.getLong(_columnIndexOfInsertionDate)
          val _tmpQueryText: String
          _tmpQueryText = _stmt.getText(_columnIndexOfQueryText)
          val _tmpSearchEngine: String
          _tmpSearchEngine = _stmt.getText(_columnIndexOfSearchEngine)
          _result = SearchMissionEntity(
            insertionDate = _tmpInsertionDate,
            queryText = _tmpQueryText,
            searchEngine = _tmpSearchEngine,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed on success and on any exception from the column lookup or the
        // reads.
        _stmt.close()
      }
    }
  }

  /**
   * Keeps only rows whose insertionDate equals time. With rows dated 100, 200 and 300 and time
   * 200, the rows dated 100 and 300 are deleted. If no row has that date, the table ends up empty.
   */
  public override suspend fun deleteByInsertionDate(time: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM SearchMission WHERE insertionDate != ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, time)
      _stmt.step()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
