/*
 * Deletes the UserEntity row whose entityId equals the entity's own, binding entityId widened to
 * Long as the only placeholder. No other field is read.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import jp.co.valvilio.slide.database.entity.UserEntity

@Suppress("DEPRECATION", "LocalVariableName")
class UserEntityDeleteOrUpdateAdapter : EntityDeleteOrUpdateAdapter<UserEntity>() {
  override fun createQuery(): String = "DELETE FROM `UserEntity` WHERE `entityId` = ?"

  override fun bind(statement: SQLiteStatement, entity: UserEntity) {
    statement.bindLong(1, entity.entityId.toLong())
  }
}
