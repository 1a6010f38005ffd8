/*
 * Writes UserEntity rows for Room by flattening the entity id and six embedded groups into the
 * thirty columns of one INSERT OR REPLACE statement, so a clashing row is overwritten. Room
 * prepares the query from createQuery and calls bind for each entity. bind walks the groups in
 * column order, and each group ends with its own timestamp column converted by DateConverter. The
 * placeholder indexes in bind must stay aligned with the column list, or values land in the wrong
 * columns.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import jp.co.valvilio.slide.database.database.converters.DateConverter
import jp.co.valvilio.slide.database.entity.IchibaEasyIdEntity
import jp.co.valvilio.slide.database.entity.IchibaMemberNameEntity
import jp.co.valvilio.slide.database.entity.IchibaMemberPointsEntity
import jp.co.valvilio.slide.database.entity.RpCookieEntity
import jp.co.valvilio.slide.database.entity.SlideLuckyCoinStatusResponseEntity
import jp.co.valvilio.slide.database.entity.SlidePointsInfoEntity
import jp.co.valvilio.slide.database.entity.UserEntity

class UserInsertAdapter : EntityInsertAdapter<Any>() {
  /**
   * Each column name is a group prefix followed by a field name, and the thirty placeholders must
   * match the thirty columns one for one.
   */
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `UserEntity` (`entityId`,`ichibaEasyIdencryptedEasyId`,`ichibaEasyIdichibaEasyIdTimestamp`,`ichibaMemberNamenickname`,`ichibaMemberNamelastName`,`ichibaMemberNamefirstName`,`ichibaMemberNamefirstNameKatakana`,`ichibaMemberNamelastNameKatakana`,`ichibaMemberNameichibaMemberNameTimestamp`,`ichibaMemberPointsfixedPoint`,`ichibaMemberPointstemporaryPoint`,`ichibaMemberPointslimitedPoint`,`ichibaMemberPointsrank`,`ichibaMemberPointscash`,`ichibaMemberPointsichibaMemberPointsTimestamp`,`slidePointsInfoearnedPoints`,`slidePointsInfotargetPoints`,`slidePointsInfothisMonthTotalPoints`,`slidePointsInfothisWeekTotalPoints`,`slidePointsInfoslidePointsInfoTimestamp`,`luckyCoinStatusluckyStampCurrent`,`luckyCoinStatusluckyStampCumulative`,`luckyCoinStatusluckyStampMax`,`luckyCoinStatusluckyCanWatchVideoToday`,`luckyCoinStatusluckyStampForWatchingVideo`,`luckyCoinStatusluckyCoinToGetToday`,`luckyCoinStatusluckyAlreadyCheckedInToday`,`luckyCoinStatusslideLuckyCoinStatusTimestamp`,`rpCookierpCookie`,`rpCookierpCookieTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: Any) {
    // A non-UserEntity argument makes this cast throw ClassCastException before anything is bound.
    val _stmtParam = (entity) as UserEntity
    statement.bindLong(1, _stmtParam.entityId.toLong())
    // Columns 2 and 3 hold the first group: a nullable encrypted id and its timestamp.
    val _tmpIchibaEasyIdEntity: IchibaEasyIdEntity = _stmtParam.ichibaEasyIdEntity
    val _tmpEncryptedEasyId: String? = _tmpIchibaEasyIdEntity.encryptedEasyId
    if (_tmpEncryptedEasyId == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpEncryptedEasyId)
    }
    statement.bindLong(3, DateConverter.toTimestamp(_tmpIchibaEasyIdEntity.ichibaEasyIdTimestamp))
    // Columns 4 to 9 hold the name group; each of its five names may be null and is then bound as
    // NULL, while its timestamp is always bound.
    val _tmpIchibaMemberNameEntity: IchibaMemberNameEntity = _stmtParam.ichibaMemberNameEntity
    val _tmpNickname: String? = _tmpIchibaMemberNameEntity.nickname
    if (_tmpNickname == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpNickname)
    }
    val _tmpLastName: String? = _tmpIchibaMemberNameEntity.lastName
    if (_tmpLastName == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpLastName)
    }
    val _tmpFirstName: String? = _tmpIchibaMemberNameEntity.firstName
    if (_tmpFirstName == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpFirstName)
    }
    val _tmpFirstNameKatakana: String? = _tmpIchibaMemberNameEntity.firstNameKatakana
    if (_tmpFirstNameKatakana == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpFirstNameKatakana)
    }
    val _tmpLastNameKatakana: String? = _tmpIchibaMemberNameEntity.lastNameKatakana
    if (_tmpLastNameKatakana == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpLastNameKatakana)
    }
    statement.bindLong(9, DateConverter.toTimestamp(_tmpIchibaMemberNameEntity.ichibaMemberNameTimestamp))
    // Columns 10 to 15 hold five Int point fields widened to Long, followed by the group
    // timestamp; none of these can be NULL.
    val _tmpIchibaMemberPointsEntity: IchibaMemberPointsEntity = _stmtParam.ichibaMemberPointsEntity
    statement.bindLong(10, _tmpIchibaMemberPointsEntity.fixedPoint.toLong())
    statement.bindLong(11, _tmpIchibaMemberPointsEntity.temporaryPoint.toLong())
    statement.bindLong(12, _tmpIchibaMemberPointsEntity.limitedPoint.toLong())
    statement.bindLong(13, _tmpIchibaMemberPointsEntity.rank.toLong())
    statement.bindLong(14, _tmpIchibaMemberPointsEntity.cash.toLong())
    statement.bindLong(15, DateConverter.toTimestamp(_tmpIchibaMemberPointsEntity.ichibaMemberPointsTimestamp))
    // In columns 16 to 20 the four point totals are already Long, so they are bound without
    // conversion, followed by their timestamp.
    val _tmpSlidePointsInfoEntity: SlidePointsInfoEntity = _stmtParam.slidePointsInfoEntity
    statement.bindLong(16, _tmpSlidePointsInfoEntity.earnedPoints)
    statement.bindLong(17, _tmpSlidePointsInfoEntity.targetPoints)
    statement.bindLong(18, _tmpSlidePointsInfoEntity.thisMonthTotalPoints)
    statement.bindLong(19, _tmpSlidePointsInfoEntity.thisWeekTotalPoints)
    statement.bindLong(20, DateConverter.toTimestamp(_tmpSlidePointsInfoEntity.slidePointsInfoTimestamp))
    // Columns 21 to 28 hold the coin-status group: Int counters widened to Long, two booleans
    // turned into integers, and a closing timestamp.
    val _tmpSlideLuckyCoinStatusResponseEntity: SlideLuckyCoinStatusResponseEntity =
        _stmtParam.slideLuckyCoinStatusResponseEntity
    statement.bindLong(21, _tmpSlideLuckyCoinStatusResponseEntity.luckyStampCurrent.toLong())
    statement.bindLong(22, _tmpSlideLuckyCoinStatusResponseEntity.luckyStampCumulative.toLong())
    statement.bindLong(23, _tmpSlideLuckyCoinStatusResponseEntity.luckyStampMax.toLong())
    // Booleans become 1 or 0, so a true luckyCanWatchVideoToday stores 1 in column 24.
    val _tmp: Int = if (_tmpSlideLuckyCoinStatusResponseEntity.luckyCanWatchVideoToday) 1 else 0
    statement.bindLong(24, _tmp.toLong())
    statement.bindLong(25, _tmpSlideLuckyCoinStatusResponseEntity.luckyStampForWatchingVideo.toLong())
    statement.bindLong(26, _tmpSlideLuckyCoinStatusResponseEntity.luckyCoinToGetToday.toLong())
    // A separate _tmp_1 holds the second boolean, which goes to column 27.
    val _tmp_1: Int = if (_tmpSlideLuckyCoinStatusResponseEntity.luckyAlreadyCheckedInToday) 1 else 0
    statement.bindLong(27, _tmp_1.toLong())
    statement.bindLong(28, DateConverter.toTimestamp(_tmpSlideLuckyCoinStatusResponseEntity.slideLuckyCoinStatusTimestamp))
    // Columns 29 and 30 hold the cookie group: nullable cookie text and its timestamp.
    val _tmpRpCookieEntity: RpCookieEntity = _stmtParam.rpCookieEntity
    val _tmpRpCookie: String? = _tmpRpCookieEntity.rpCookie
    if (_tmpRpCookie == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpRpCookie)
    }
    // This last bind fills placeholder 30, so adding a column means extending both the query and
    // this sequence.
    statement.bindLong(30, DateConverter.toTimestamp(_tmpRpCookieEntity.rpCookieTimestamp))
  }
}
