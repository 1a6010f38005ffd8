/*
 * Builds the update statement Room runs for each UserEntity. It flattens six embedded groups into
 * thirty SET columns and matches the row on entityId in slot 31. bind walks the groups in column
 * order: entityId in 1, the encrypted-id group in 2–3, the name group in 4–9, the member points in
 * 10–15, the points info in 16–20, the lucky-coin status in 21–28 and the cookie group in 29–30.
 * Each group ends with its own timestamp column, so every group keeps a separate time. Absent
 * nullable strings bind NULL, Int fields widen to Long, and booleans become 1 or 0.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import jp.co.valvilio.slide.database.database.converters.DateConverter
import jp.co.valvilio.slide.database.entity.IchibaEasyIdEntity
import jp.co.valvilio.slide.database.entity.IchibaMemberNameEntity
import jp.co.valvilio.slide.database.entity.IchibaMemberPointsEntity
import jp.co.valvilio.slide.database.entity.RpCookieEntity
import jp.co.valvilio.slide.database.entity.SlideLuckyCoinStatusResponseEntity
import jp.co.valvilio.slide.database.entity.SlidePointsInfoEntity
import jp.co.valvilio.slide.database.entity.UserEntity

class UserUpdateAdapter() : EntityDeleteOrUpdateAdapter<UserEntity>() {
  /**
   * Only an existing row whose entityId equals the entity's is changed; with no such row, nothing
   * is written. The SET list writes entityId with the same value, so the key never changes.
   */
  protected override fun createQuery(): String =
      "UPDATE OR REPLACE `UserEntity` SET `entityId` = ?,`ichibaEasyIdencryptedEasyId` = ?,`ichibaEasyIdichibaEasyIdTimestamp` = ?,`ichibaMemberNamenickname` = ?,`ichibaMemberNamelastName` = ?,`ichibaMemberNamefirstName` = ?,`ichibaMemberNamefirstNameKatakana` = ?,`ichibaMemberNamelastNameKatakana` = ?,`ichibaMemberNameichibaMemberNameTimestamp` = ?,`ichibaMemberPointsfixedPoint` = ?,`ichibaMemberPointstemporaryPoint` = ?,`ichibaMemberPointslimitedPoint` = ?,`ichibaMemberPointsrank` = ?,`ichibaMemberPointscash` = ?,`ichibaMemberPointsichibaMemberPointsTimestamp` = ?,`slidePointsInfoearnedPoints` = ?,`slidePointsInfotargetPoints` = ?,`slidePointsInfothisMonthTotalPoints` = ?,`slidePointsInfothisWeekTotalPoints` = ?,`slidePointsInfoslidePointsInfoTimestamp` = ?,`luckyCoinStatusluckyStampCurrent` = ?,`luckyCoinStatusluckyStampCumulative` = ?,`luckyCoinStatusluckyStampMax` = ?,`luckyCoinStatusluckyCanWatchVideoToday` = ?,`luckyCoinStatusluckyStampForWatchingVideo` = ?,`luckyCoinStatusluckyCoinToGetToday` = ?,`luckyCoinStatusluckyAlreadyCheckedInToday` = ?,`luckyCoinStatusslideLuckyCoinStatusTimestamp` = ?,`rpCookierpCookie` = ?,`rpCookierpCookieTimestamp` = ? WHERE `entityId` = ?"

  /**
   * Slot numbers are absolute positions in the query. Adding a column to createQuery without
   * renumbering every later bind call would write values into the wrong columns.
   */
  protected override fun bind(statement: SQLiteStatement, entity: UserEntity) {
      statement.bindLong(1, entity.entityId.toLong())
      // Slots 2–3: encryptedEasyId may be null and is then stored as NULL. Its group timestamp is
      // bound in every case.
      val _tmpIchibaEasyIdEntity: IchibaEasyIdEntity = entity.ichibaEasyIdEntity
      val _tmpIchibaEasyIdEntity_encryptedEasyId: String? = _tmpIchibaEasyIdEntity.encryptedEasyId
      if (_tmpIchibaEasyIdEntity_encryptedEasyId == null) {
          statement.bindNull(2)
      } else {
          statement.bindText(2, _tmpIchibaEasyIdEntity_encryptedEasyId)
      }
      statement.bindLong(3,
          DateConverter.toTimestamp(_tmpIchibaEasyIdEntity.ichibaEasyIdTimestamp))
      // Slots 4–8 hold five nullable name strings, each tested separately, and slot 9 holds the
      // group timestamp. For example, a nickname with no other names stores text in 4 and NULL in
      // 5–8.
      val _tmpIchibaMemberNameEntity: IchibaMemberNameEntity = entity.ichibaMemberNameEntity
      val _tmpIchibaMemberNameEntity_nickname: String? = _tmpIchibaMemberNameEntity.nickname
      if (_tmpIchibaMemberNameEntity_nickname == null) {
          statement.bindNull(4)
      } else {
          statement.bindText(4, _tmpIchibaMemberNameEntity_nickname)
      }
      val _tmpIchibaMemberNameEntity_lastName: String? = _tmpIchibaMemberNameEntity.lastName
      if (_tmpIchibaMemberNameEntity_lastName == null) {
          statement.bindNull(5)
      } else {
          statement.bindText(5, _tmpIchibaMemberNameEntity_lastName)
      }
      val _tmpIchibaMemberNameEntity_firstName: String? = _tmpIchibaMemberNameEntity.firstName
      if (_tmpIchibaMemberNameEntity_firstName == null) {
          statement.bindNull(6)
      } else {
          statement.bindText(6, _tmpIchibaMemberNameEntity_firstName)
      }
      val _tmpIchibaMemberNameEntity_firstNameKatakana: String? =
          _tmpIchibaMemberNameEntity.firstNameKatakana
      if (_tmpIchibaMemberNameEntity_firstNameKatakana == null) {
          statement.bindNull(7)
      } else {
          statement.bindText(7, _tmpIchibaMemberNameEntity_firstNameKatakana)
      }
      val _tmpIchibaMemberNameEntity_lastNameKatakana: String? =
          _tmpIchibaMemberNameEntity.lastNameKatakana
      if (_tmpIchibaMemberNameEntity_lastNameKatakana == null) {
          statement.bindNull(8)
      } else {
          statement.bindText(8, _tmpIchibaMemberNameEntity_lastNameKatakana)
      }
      statement.bindLong(9,
          DateConverter.toTimestamp(_tmpIchibaMemberNameEntity.ichibaMemberNameTimestamp))
      // Slots 10–14 take five non-null Int fields widened to Long, followed by the group timestamp
      // in 15.
      val _tmpIchibaMemberPointsEntity: IchibaMemberPointsEntity =
          entity.ichibaMemberPointsEntity
      statement.bindLong(10, _tmpIchibaMemberPointsEntity.fixedPoint.toLong())
      statement.bindLong(11, _tmpIchibaMemberPointsEntity.temporaryPoint.toLong())
      statement.bindLong(12, _tmpIchibaMemberPointsEntity.limitedPoint.toLong())
      statement.bindLong(13, _tmpIchibaMemberPointsEntity.rank.toLong())
      statement.bindLong(14, _tmpIchibaMemberPointsEntity.cash.toLong())
      statement.bindLong(15,
          DateConverter.toTimestamp(_tmpIchibaMemberPointsEntity.ichibaMemberPointsTimestamp))
      // Slots 16–19 take four Int point totals, followed by this group's timestamp in 20.
      val _tmpSlidePointsInfoEntity: SlidePointsInfoEntity = entity.slidePointsInfoEntity
      statement.bindLong(16, _tmpSlidePointsInfoEntity.earnedPoints.toLong())
      statement.bindLong(17, _tmpSlidePointsInfoEntity.targetPoints.toLong())
      statement.bindLong(18, _tmpSlidePointsInfoEntity.thisMonthTotalPoints.toLong())
      statement.bindLong(19, _tmpSlidePointsInfoEntity.thisWeekTotalPoints.toLong())
      statement.bindLong(20,
          DateConverter.toTimestamp(_tmpSlidePointsInfoEntity.slidePointsInfoTimestamp))
      // The lucky-coin group covers slots 21–28: three Int fields, a boolean, two more Int fields,
      // a second boolean, then the timestamp.
      val _tmpSlideLuckyCoinStatusResponseEntity: SlideLuckyCoinStatusResponseEntity =
          entity.slideLuckyCoinStatusResponseEntity
      statement.bindLong(21,
          _tmpSlideLuckyCoinStatusResponseEntity.luckyStampCurrent.toLong())
      statement.bindLong(22,
          _tmpSlideLuckyCoinStatusResponseEntity.luckyStampCumulative.toLong())
      statement.bindLong(23, _tmpSlideLuckyCoinStatusResponseEntity.luckyStampMax.toLong())
      // true stores 1 in slot 24, false stores 0.
      val _tmp: Int = if (_tmpSlideLuckyCoinStatusResponseEntity.luckyCanWatchVideoToday) 1
      else 0
      statement.bindLong(24, _tmp.toLong())
      statement.bindLong(25,
          _tmpSlideLuckyCoinStatusResponseEntity.luckyStampForWatchingVideo.toLong())
      statement.bindLong(26,
          _tmpSlideLuckyCoinStatusResponseEntity.luckyCoinToGetToday.toLong())
      // The same 1/0 mapping applies to the boolean in slot 27.
      val _tmp_1: Int = if (_tmpSlideLuckyCoinStatusResponseEntity.luckyAlreadyCheckedInToday)
          1 else 0
      statement.bindLong(27, _tmp_1.toLong())
      statement.bindLong(28,
          DateConverter.toTimestamp(_tmpSlideLuckyCoinStatusResponseEntity.slideLuckyCoinStatusTimestamp))
      // Slots 29–30: the cookie string may be NULL, but its timestamp is always bound as a Long.
      val _tmpRpCookieEntity: RpCookieEntity = entity.rpCookieEntity
      val _tmpRpCookieEntity_rpCookie: String? = _tmpRpCookieEntity.rpCookie
      if (_tmpRpCookieEntity_rpCookie == null) {
          statement.bindNull(29)
      } else {
          statement.bindText(29, _tmpRpCookieEntity_rpCookie)
      }
      statement.bindLong(30,
          DateConverter.toTimestamp(_tmpRpCookieEntity.rpCookieTimestamp))
      // The WHERE slot reuses entityId from slot 1, so the row is matched by its own key.
      statement.bindLong(31, entity.entityId.toLong())
  }
}
