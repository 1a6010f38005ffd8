/*
 * Writes SlideUserAccountStatusDataEntity rows for Room with INSERT OR REPLACE, so a clashing row
 * is overwritten rather than rejected. bind maps each field to its numbered placeholder in the
 * query's column order.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus
import jp.co.valvilio.slide.database.database.converters.DateConverter
import jp.co.valvilio.slide.database.entity.SlideUserAccountStatusDataEntity

class SlideUserAccountStatusDataInsertAdapter : EntityInsertAdapter<Any>() {
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `SlideUserAccountStatusDataEntity` (`entityId`,`userStatus`,`accountId`,`accountStatus`,`accountUrl`,`timestamp`) VALUES (?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: Any) {
    val _stmtParam = (entity) as SlideUserAccountStatusDataEntity
    statement.bindLong(1, _stmtParam.entityId.toLong())
    val _tmpUserStatus: UserStatus = _stmtParam.userStatus
    // UserStatus is stored as the Int returned by value(), not by its name or ordinal.
    statement.bindLong(2, _tmpUserStatus.value().toLong())
    // The optional account id, status and URL go in columns 3 to 5, and each is bound as NULL when
    // absent.
    val _tmpAccountId: Int? = _stmtParam.accountId
    if (_tmpAccountId == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmpAccountId.toLong())
    }
    val _tmpAccountStatus: Int? = _stmtParam.accountStatus
    if (_tmpAccountStatus == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmpAccountStatus.toLong())
    }
    val _tmpAccountUrl: String? = _stmtParam.accountUrl
    if (_tmpAccountUrl == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpAccountUrl)
    }
    // The timestamp is stored as the Long that DateConverter.toTimestamp returns.
    statement.bindLong(6, DateConverter.toTimestamp(_stmtParam.timestamp))
  }
}
