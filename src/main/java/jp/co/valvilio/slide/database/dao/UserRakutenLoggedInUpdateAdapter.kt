/*
 * Builds the update statement Room runs for each entity of this adapter's type. It sets three
 * columns and matches the row by entityId, which is bound again in slot 4.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import jp.co.valvilio.slide.database.database.converters.DateConverter
import jp.co.valvilio.slide.database.entity.UserRakutenLoggedInEntity

class UserRakutenLoggedInUpdateAdapter() :
    EntityDeleteOrUpdateAdapter<UserRakutenLoggedInEntity>() {
  protected override fun createQuery(): String =
      "UPDATE OR REPLACE `UserRakutenLoggedInEntity` SET `entityId` = ?,`onlyRakutenLoggedIn` = ?,`timestamp` = ? WHERE `entityId` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: UserRakutenLoggedInEntity) {
      statement.bindLong(1, entity.entityId.toLong())
      // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
      val _tmp: Int = if (entity.onlyRakutenLoggedIn) 1 else 0
      statement.bindLong(2, _tmp.toLong())
      statement.bindLong(3, DateConverter.toTimestamp(entity.timestamp))
      statement.bindLong(4, entity.entityId.toLong())
  }
}
