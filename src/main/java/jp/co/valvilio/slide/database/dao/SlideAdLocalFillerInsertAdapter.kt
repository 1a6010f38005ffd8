/*
 * Writes SlideAdLocalFillerEntity rows for Room by flattening the entity, its embedded image set
 * and its time period into twelve columns. Room prepares the statement from createQuery and calls
 * bind once per entity, so the placeholder indexes in bind must follow the column order in the
 * query.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import jp.co.valvilio.slide.database.database.converters.DateConverter
import jp.co.valvilio.slide.database.entity.SlideAdImageSetEntity
import jp.co.valvilio.slide.database.entity.SlideAdLocalFillerEntity
import jp.co.valvilio.slide.database.entity.SlideTimePeriodEntity

class SlideAdLocalFillerInsertAdapter : EntityInsertAdapter<Any>() {
  /**
   * OR REPLACE means a row that clashes on a primary or unique key is deleted and replaced instead
   * of failing the insert.
   */
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `SlideAdLocalFillerEntity` (`SALFElpUrl`,`SALAdId`,`SALFEpointUnit`,`SALFEfillerTitle`,`SALFEadClick`,`SALFElastUpdateTimestamp`,`SALFEadImageSetldpi`,`SALFEadImageSetmdpi`,`SALFEadImageSethdpi`,`SALFEadImageSetlogo`,`SALFEperiodsdate`,`SALFEperiodedate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: Any) {
    val _stmtParam = (entity) as SlideAdLocalFillerEntity
    statement.bindText(1, _stmtParam.lpUrl)
    statement.bindLong(2, _stmtParam.adId)
    statement.bindLong(3, _stmtParam.pointUnit.toLong())
    // Nullable text is bound as NULL explicitly, because bindText accepts only a non-null String.
    val _tmpFillerTitle: String? = _stmtParam.fillerTitle
    if (_tmpFillerTitle == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpFillerTitle)
    }
    // SQLite has no boolean type, so click is stored as 1 for true and 0 for false.
    val _tmp: Int = if (_stmtParam.click) 1 else 0
    statement.bindLong(5, _tmp.toLong())
    statement.bindLong(6, DateConverter.toTimestamp(_stmtParam.lastUpdateTimestamp))
    // The image set URLs fill columns 7 to 10, ldpi through logo, and each missing one becomes
    // NULL.
    val _tmpAdImageSet: SlideAdImageSetEntity = _stmtParam.adImageSet
    val _tmpLdpi: String? = _tmpAdImageSet.ldpi
    if (_tmpLdpi == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpLdpi)
    }
    val _tmpMdpi: String? = _tmpAdImageSet.mdpi
    if (_tmpMdpi == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpMdpi)
    }
    val _tmpHdpi: String? = _tmpAdImageSet.hdpi
    if (_tmpHdpi == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpHdpi)
    }
    val _tmpLogo: String? = _tmpAdImageSet.logo
    if (_tmpLogo == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpLogo)
    }
    // The period's start and end dates go to columns 11 and 12 as DateConverter timestamps.
    val _tmpPeriod: SlideTimePeriodEntity = _stmtParam.period
    statement.bindLong(11, DateConverter.toTimestamp(_tmpPeriod.sdate))
    statement.bindLong(12, DateConverter.toTimestamp(_tmpPeriod.edate))
  }
}
