package jp.co.valvilio.slide.feature.search.data.local.searchhistory

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Generated(value = arrayOf("androidx.room.RoomProcessor"))
@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"))
public class SearchHistoryDao_Impl(
  __db: RoomDatabase,
) : SearchHistoryDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSearchHistoryEntity: EntityInsertAdapter<SearchHistoryEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSearchHistoryEntity = object : EntityInsertAdapter<SearchHistoryEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `SearchHistory` (`insertionDate`,`queryText`,`searchEngine`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SearchHistoryEntity) {
        statement.bindLong(1, entity.insertionDate)
        statement.bindText(2, entity.queryText)
        statement.bindText(3, entity.searchEngine)
      }
    }
  }

  public override fun observeAll(): Flow<List<SearchHistoryEntity>> {
    val _sql: String = "SELECT * FROM SearchHistory ORDER BY insertionDate DESC"
    return createFlow(__db, false, arrayOf("SearchHistory")) {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfInsertionDate: Int = 0
        val _columnIndexOfQueryText: Int = getColumnIndexOrThrow(_stmt, "queryText")
        val _columnIndexOfSearchEngine: Int = getColumnIndexOrThrow(_stmt, "searchEngine")
        val _result: MutableList<SearchHistoryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchHistoryEntity
          val _tmpInsertionDate: Long
          _tmpInsertionDate = _stmt.getLong(_columnIndexOfInsertionDate)
          val _tmpQueryText: String
          _tmpQueryText = _stmt.getText(_columnIndexOfQueryText)
          val _tmpSearchEngine: String
          _tmpSearchEngine = _stmt.getText(_columnIndexOfSearchEngine)
          _item = SearchHistoryEntity(_tmpInsertionDate,_tmpQueryText,_tmpSearchEngine)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insert(entity: SearchHistoryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchHistoryEntity.insert(_connection, entity)
  }

  public override suspend fun delete(queryText: String, engine: SearchEngine): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM SearchHistory WHERE queryText = ? AND searchEngine = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, queryText)
      _argIndex = 2
      _stmt.bindText(_argIndex, engine.name)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getAll(): List<SearchHistoryEntity> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM SearchHistory ORDER BY insertionDate DESC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfInsertionDate: Int = 0
      val _columnIndexOfQueryText: Int = getColumnIndexOrThrow(_stmt, "queryText")
      val _columnIndexOfSearchEngine: Int = getColumnIndexOrThrow(_stmt, "searchEngine")
      val _result: MutableList<SearchHistoryEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: SearchHistoryEntity
        val _tmpInsertionDate: Long
        _tmpInsertionDate = _stmt.getLong(_columnIndexOfInsertionDate)
        val _tmpQueryText: String
        _tmpQueryText = _stmt.getText(_columnIndexOfQueryText)
        val _tmpSearchEngine: String
        _tmpSearchEngine = _stmt.getText(_columnIndexOfSearchEngine)
        _item = SearchHistoryEntity(_tmpInsertionDate,_tmpQueryText,_tmpSearchEngine)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM SearchHistory "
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
