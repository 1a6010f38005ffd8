/*
 * Implements AnnouncementDao against a RoomDatabase. Each write runs through performSuspending on
 * a writable connection inside a transaction. insertAll goes through a shared insert adapter, and
 * every other write prepares one statement, binds any id, steps it once and closes it in a finally
 * block. The two reads are built with createFlow and registered on announcementTable, so a change
 * to that table reruns the SELECT and emits a fresh list. Each row becomes an AnnouncementEntity:
 * columns are found by name and the integer readStatus is turned into a Boolean.
 */
package jp.co.valvilio.slide.data.announcements.data.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

public class AnnouncementDao_Impl(
  __db: RoomDatabase,
) : AnnouncementDao {
  private val __db: RoomDatabase

  /**
   * Holds the INSERT OR IGNORE statement and its binder, built once in init and reused by
   * insertAll for the whole list.
   */
  private val __insertAdapterOfAnnouncementEntity: EntityInsertAdapter<AnnouncementEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfAnnouncementEntity = object : EntityInsertAdapter<AnnouncementEntity>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `announcementTable` (`id`,`title`,`postDate`,`url`,`readStatus`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AnnouncementEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.postDate)
        statement.bindText(4, entity.url)
        // SQLite has no boolean type, so readStatus is stored as 1 for true and 0 for false. The
        // readStatus = 0 and readStatus = 1 filters in the DAO depend on this encoding.
        val _tmp: Int = if (entity.readStatus) 1 else 0
        statement.bindLong(5, _tmp.toLong())
      }
    }
  }

  /**
   * The flags request a writable connection and a transaction, so a failure partway through the
   * batch rolls the whole list back. Ids that already exist are skipped by the IGNORE clause
   * rather than failing the batch.
   */
  public override suspend fun insertAll(announcements: List<AnnouncementEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAnnouncementEntity.insert(_connection, announcements)
  }

  public override fun getAllAnnouncements(): Flow<List<AnnouncementEntity>> {
    val _sql: String = "SELECT * FROM announcementTable"
    // The table-name array tells the invalidation tracker what to watch. Any write below reruns
    // this block and the Flow emits the new list. The false flag runs the query outside a
    // transaction.
    return createFlow(__db, false, arrayOf("announcementTable")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are resolved by column name rather than assumed from SELECT *. A missing column
        // throws instead of silently reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPostDate: Int = getColumnIndexOrThrow(_stmt, "postDate")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "readStatus")
        val _result: MutableList<AnnouncementEntity> = mutableListOf()
        // step() returns false once the rows run out, so an empty table yields an empty list, not
        // null.
        while (_stmt.step()) {
          val _item: AnnouncementEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpPostDate: String
          _tmpPostDate = _stmt.getText(_columnIndexOfPostDate)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpReadStatus: Boolean
          val _tmp: Int
          // Any nonzero value counts as read, although the writes in this class store only 0 or 1.
          _tmp = _stmt.getLong(_columnIndexOfReadStatus).toInt()
          _tmpReadStatus = _tmp != 0
          _item = AnnouncementEntity(_tmpId,_tmpTitle,_tmpPostDate,_tmpUrl,_tmpReadStatus)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getUnreadAnnouncements(): Flow<List<AnnouncementEntity>> {
    val _sql: String = "SELECT * FROM announcementTable WHERE readStatus = 0"
    // The mapping is the same as in getAllAnnouncements; only the WHERE clause differs. It still
    // watches the whole table, so changes to rows that are already read also trigger a re-query.
    return createFlow(__db, false, arrayOf("announcementTable")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPostDate: Int = getColumnIndexOrThrow(_stmt, "postDate")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "readStatus")
        val _result: MutableList<AnnouncementEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AnnouncementEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpPostDate: String
          _tmpPostDate = _stmt.getText(_columnIndexOfPostDate)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpReadStatus: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfReadStatus).toInt()
          _tmpReadStatus = _tmp != 0
          _item = AnnouncementEntity(_tmpId,_tmpTitle,_tmpPostDate,_tmpUrl,_tmpReadStatus)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteRead() {
    val _sql: String = "DELETE FROM announcementTable WHERE readStatus = 1"
    // Each write is one step of one prepared statement; there are no result rows to read back.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM announcementTable"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteById(id: Int) {
    val _sql: String = "DELETE FROM announcementTable WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are 1-based, so the single ? placeholder is bound at index 1.
        _stmt.bindLong(1, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun markAsRead(id: Int) {
    val _sql: String = "UPDATE announcementTable SET readStatus = 1 WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun markAllAsRead() {
    val _sql: String = "UPDATE announcementTable SET readStatus = 1"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns no converter classes, since every field is mapped by the code above without a
     * TypeConverter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
