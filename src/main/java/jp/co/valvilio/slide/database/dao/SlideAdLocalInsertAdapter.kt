/*
 * Builds the insert statement Room runs for each SlideAdLocalEntity. It writes the entity's own
 * fields, its embedded image set and its time period into thirteen columns. bind fills slots 1–13
 * in the exact order that createQuery's column list names them, so adding or moving a column means
 * changing both. Absent nullable strings are bound as NULL. Booleans become 0 or 1, and dates
 * become Long values through the converters.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import jp.co.valvilio.slide.database.database.converters.DateConverter
import jp.co.valvilio.slide.database.database.converters.EnumConverters
import jp.co.valvilio.slide.database.entity.SlideAdImageSetEntity
import jp.co.valvilio.slide.database.entity.SlideAdLocalEntity
import jp.co.valvilio.slide.database.entity.SlideTimePeriodEntity

class SlideAdLocalInsertAdapter() : EntityInsertAdapter<SlideAdLocalEntity>() {
  /**
   * On a uniqueness conflict, OR REPLACE deletes the stored row and inserts this one. Inserting an
   * ad whose key is already stored therefore overwrites all thirteen columns.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `SlideAdLocalEntity` (`SALEgenericId`,`SALEadFilterType`,`SALElandingPageUrl`,`SALEpointUnit`,`SALEfillerTitle`,`SALEadClick`,`SALElastUpdateTimestamp`,`SALEadImageSetldpi`,`SALEadImageSetmdpi`,`SALEadImageSethdpi`,`SALEadImageSetlogo`,`SALEperiodsdate`,`SALEperiodedate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: SlideAdLocalEntity) {
      statement.bindText(1, entity.genericId)
      // The filter type is stored as the Int code EnumConverters produces, widened to Long for
      // binding.
      statement.bindLong(2, EnumConverters.adFilterTypeToCode(entity.adFilterType).toLong())
      // landingPageUrl may be null; when it is, slot 3 gets SQL NULL.
      val _tmpLandingPageUrl: String? = entity.landingPageUrl
      if (_tmpLandingPageUrl == null) {
          statement.bindNull(3)
      } else {
          statement.bindText(3, _tmpLandingPageUrl)
      }
      statement.bindLong(4, entity.pointUnit.toLong())
      val _tmpFillerTitle: String? = entity.fillerTitle
      if (_tmpFillerTitle == null) {
          statement.bindNull(5)
      } else {
          statement.bindText(5, _tmpFillerTitle)
      }
      // true becomes 1 and false 0; for example, a clicked ad stores 1 in SALEadClick.
      val _tmp: Int = if (entity.click) 1 else 0
      statement.bindLong(6, _tmp.toLong())
      statement.bindLong(7, DateConverter.toTimestamp(entity.lastUpdateTimestamp))
      // The embedded image set spreads over slots 8–11, one column per image field. Each is bound
      // as NULL when its field is null.
      val _tmpAdImageSet: SlideAdImageSetEntity = entity.adImageSet
      val _tmpAdImageSet_ldpi: String? = _tmpAdImageSet.ldpi
      if (_tmpAdImageSet_ldpi == null) {
          statement.bindNull(8)
      } else {
          statement.bindText(8, _tmpAdImageSet_ldpi)
      }
      val _tmpAdImageSet_mdpi: String? = _tmpAdImageSet.mdpi
      if (_tmpAdImageSet_mdpi == null) {
          statement.bindNull(9)
      } else {
          statement.bindText(9, _tmpAdImageSet_mdpi)
      }
      val _tmpAdImageSet_hdpi: String? = _tmpAdImageSet.hdpi
      if (_tmpAdImageSet_hdpi == null) {
          statement.bindNull(10)
      } else {
          statement.bindText(10, _tmpAdImageSet_hdpi)
      }
      val _tmpAdImageSet_logo: String? = _tmpAdImageSet.logo
      if (_tmpAdImageSet_logo == null) {
          statement.bindNull(11)
      } else {
          statement.bindText(11, _tmpAdImageSet_logo)
      }
      // sdate and edate go to slots 12 and 13 as Long values. Unlike the strings, they have no
      // null branch.
      val _tmpPeriod: SlideTimePeriodEntity = entity.period
      statement.bindLong(12, DateConverter.toTimestamp(_tmpPeriod.sdate))
      statement.bindLong(13, DateConverter.toTimestamp(_tmpPeriod.edate))
  }
}
