/*
 * Implements the ad DAO on Room's SQLite connection API, running every operation through
 * performSuspending on the database passed to the constructor. Deletes and inserts run as writes
 * inside a transaction, while reads run read-only outside one. init creates one converter
 * instance: it turns SearchContent into text when rows are inserted and parses that text back when
 * rows are read. init also builds the insert adapter's SQL and binding, so insertAll only passes
 * it the list.
 */
package jp.co.valvilio.slide.feature.search.data.local.ad

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class SearchAdDao_Impl(
  __db: RoomDatabase,
) : SearchAdDao {
  private val __db: RoomDatabase

  /**
   * The insert adapter's bind and getAllAds both use this instance, so text is written and parsed
   * by the same converter.
   */
  internal val __entityTypeConverter: SearchAdEntityTypeConverter

  private val __insertAdapterOfSearchAdEntity: EntityInsertAdapter<SearchAdEntity>
  init {
    this.__db = __db
    this.__entityTypeConverter = SearchAdEntityTypeConverter()
    // INSERT OR ABORT makes the statement fail and throw if a row with the same id already exists,
    // instead of replacing that row.
    this.__insertAdapterOfSearchAdEntity = object : EntityInsertAdapter<SearchAdEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `SearchAd` (`id`,`searchContent`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SearchAdEntity) {
        val _tmpId: Int? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId.toLong())
        }
        val _tmp: String = this@SearchAdDao_Impl.__entityTypeConverter.toSearchAdContentString(entity.searchContent)
        statement.bindText(2, _tmp)
      }
    }
  }

  /**
   * Removes every ad row in a write transaction; on an empty table it changes nothing.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM SearchAd"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * The whole list is inserted in one transaction, so a failing row, such as a duplicate id,
   * throws out of the block and the batch is not committed; an empty list inserts nothing.
   */
  public override suspend fun insertAll(searchAdList: List<SearchAdEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchAdEntity.insert(_connection, searchAdList)
  }

  public override suspend fun getAllAds(): List<SearchAdEntity> {
    val _sql: String = "SELECT * FROM SearchAd"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name once per query, and a missing column throws before
        // any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSearchContent: Int = getColumnIndexOrThrow(_stmt, "searchContent")
        val _result: MutableList<SearchAdEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchAdEntity
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            // The stored integer is read as a Long and narrowed to Int.
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmpSearchContent: SearchContent
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfSearchContent)
          // If the converter returns null, an IllegalStateException is thrown and the whole read
          // fails; the row is not skipped.
          _tmpSearchContent = __entityTypeConverter.toSearchContent(_tmp)
              ?: error("Expected NON-NULL 'jp.co.valvilio.slide.feature.search.domain.model.SearchContent', but it was NULL.")
          _item = SearchAdEntity(
            id = _tmpId,
            searchContent = _tmpSearchContent,
          )
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed whether the loop finishes or the converter check throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The converter is created in init and not supplied from outside, so this list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
