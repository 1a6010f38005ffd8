/*
 * Writes the logged-in entity's rows for Room as an entity id, a flag and a DateConverter
 * timestamp, replacing any row that clashes on a key.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import jp.co.valvilio.slide.database.database.converters.DateConverter
import jp.co.valvilio.slide.database.entity.UserRakutenLoggedInEntity

class UserRakutenLoggedInInsertAdapter : EntityInsertAdapter<Any>() {
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `UserRakutenLoggedInEntity` (`entityId`,`onlyRakutenLoggedIn`,`timestamp`) VALUES (?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: Any) {
    val _stmtParam = (entity) as UserRakutenLoggedInEntity
    statement.bindLong(1, _stmtParam.entityId.toLong())
    // The flag is stored as 1 for true and 0 for false, since SQLite lacks a boolean type.
    val _tmp: Int = if (_stmtParam.onlyRakutenLoggedIn) 1 else 0
    statement.bindLong(2, _tmp.toLong())
    statement.bindLong(3, DateConverter.toTimestamp(_stmtParam.timestamp))
  }
}
