/*
 * Builds the update statement Room runs for each SlideUserAccountStatusDataEntity. There are six
 * SET slots, then entityId again in slot 7 for the WHERE match. The account id, account status and
 * URL are nullable and bound as NULL when absent, while Int fields are widened to Long.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus
import jp.co.valvilio.slide.database.database.converters.DateConverter
import jp.co.valvilio.slide.database.entity.SlideUserAccountStatusDataEntity

class SlideUserAccountStatusDataUpdateAdapter() :
    EntityDeleteOrUpdateAdapter<SlideUserAccountStatusDataEntity>() {
  protected override fun createQuery(): String =
      "UPDATE OR REPLACE `SlideUserAccountStatusDataEntity` SET `entityId` = ?,`userStatus` = ?,`accountId` = ?,`accountStatus` = ?,`accountUrl` = ?,`timestamp` = ? WHERE `entityId` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: SlideUserAccountStatusDataEntity) {
      statement.bindLong(1, entity.entityId.toLong())
      // The user status is stored as its numeric value
      val _tmpUserStatus: UserStatus = entity.userStatus
      statement.bindLong(2, _tmpUserStatus.value().toLong())
      // A null accountId is stored as NULL, not 0, so an absent id stays distinct from an id of 0.
      // accountStatus in slot 4 follows the same rule.
      val _tmpAccountId: Int? = entity.accountId
      if (_tmpAccountId == null) {
          statement.bindNull(3)
      } else {
          statement.bindLong(3, _tmpAccountId.toLong())
      }
      val _tmpAccountStatus: Int? = entity.accountStatus
      if (_tmpAccountStatus == null) {
          statement.bindNull(4)
      } else {
          statement.bindLong(4, _tmpAccountStatus.toLong())
      }
      val _tmpAccountUrl: String? = entity.accountUrl
      if (_tmpAccountUrl == null) {
          statement.bindNull(5)
      } else {
          statement.bindText(5, _tmpAccountUrl)
      }
      // The timestamp has no null branch; DateConverter's Long result is bound directly.
      statement.bindLong(6, DateConverter.toTimestamp(entity.timestamp))
      // The WHERE uses the entity's own entityId. A row that does not exist is neither updated nor
      // created.
      statement.bindLong(7, entity.entityId.toLong())
  }
}
