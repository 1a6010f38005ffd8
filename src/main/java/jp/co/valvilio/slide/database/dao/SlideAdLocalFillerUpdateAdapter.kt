/*
 * Builds the update statement Room runs for each SlideAdLocalFillerEntity. It flattens the entity,
 * its embedded image set and its time period into twelve SET slots plus two WHERE slots. Slots 1–6
 * hold the entity's own fields, 7–10 the image strings, 11–12 the period bounds, and 13–14 adId
 * and lpUrl to find the row. createQuery and bind must agree slot for slot.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import jp.co.valvilio.slide.database.database.converters.DateConverter
import jp.co.valvilio.slide.database.entity.SlideAdImageSetEntity
import jp.co.valvilio.slide.database.entity.SlideAdLocalFillerEntity
import jp.co.valvilio.slide.database.entity.SlideTimePeriodEntity

class SlideAdLocalFillerUpdateAdapter() :
    EntityDeleteOrUpdateAdapter<SlideAdLocalFillerEntity>() {
  /**
   * The WHERE matches on SALAdId and SALFElpUrl, taken from the same entity that fills the SET
   * list. A pair that is not stored leaves the table unchanged; no row is created.
   */
  protected override fun createQuery(): String =
      "UPDATE OR REPLACE `SlideAdLocalFillerEntity` SET `SALFElpUrl` = ?,`SALAdId` = ?,`SALFEpointUnit` = ?,`SALFEfillerTitle` = ?,`SALFEadClick` = ?,`SALFElastUpdateTimestamp` = ?,`SALFEadImageSetldpi` = ?,`SALFEadImageSetmdpi` = ?,`SALFEadImageSethdpi` = ?,`SALFEadImageSetlogo` = ?,`SALFEperiodsdate` = ?,`SALFEperiodedate` = ? WHERE `SALAdId` = ? AND `SALFElpUrl` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: SlideAdLocalFillerEntity) {
      statement.bindText(1, entity.lpUrl)
      statement.bindLong(2, entity.adId)
      statement.bindLong(3, entity.pointUnit.toLong())
      // The title column accepts NULL, so an absent title is stored as NULL.
      val _tmpFillerTitle: String? = entity.fillerTitle
      if (_tmpFillerTitle == null) {
          statement.bindNull(4)
      } else {
          statement.bindText(4, _tmpFillerTitle)
      }
      // click is stored as 1 for true and 0 for false.
      val _tmp: Int = if (entity.click) 1 else 0
      statement.bindLong(5, _tmp.toLong())
      statement.bindLong(6, DateConverter.toTimestamp(entity.lastUpdateTimestamp))
      // Each of the four image fields is checked for null on its own. For example, if only hdpi is
      // set, slots 7, 8 and 10 get NULL and slot 9 gets text.
      val _tmpAdImageSet: SlideAdImageSetEntity = entity.adImageSet
      val _tmpAdImageSet_ldpi: String? = _tmpAdImageSet.ldpi
      if (_tmpAdImageSet_ldpi == null) {
          statement.bindNull(7)
      } else {
          statement.bindText(7, _tmpAdImageSet_ldpi)
      }
      val _tmpAdImageSet_mdpi: String? = _tmpAdImageSet.mdpi
      if (_tmpAdImageSet_mdpi == null) {
          statement.bindNull(8)
      } else {
          statement.bindText(8, _tmpAdImageSet_mdpi)
      }
      val _tmpAdImageSet_hdpi: String? = _tmpAdImageSet.hdpi
      if (_tmpAdImageSet_hdpi == null) {
          statement.bindNull(9)
      } else {
          statement.bindText(9, _tmpAdImageSet_hdpi)
      }
      val _tmpAdImageSet_logo: String? = _tmpAdImageSet.logo
      if (_tmpAdImageSet_logo == null) {
          statement.bindNull(10)
      } else {
          statement.bindText(10, _tmpAdImageSet_logo)
      }
      val _tmpPeriod: SlideTimePeriodEntity = entity.period
      // Both period dates go through DateConverter to a Long. They have no null branch, unlike the
      // strings above.
      statement.bindLong(11, DateConverter.toTimestamp(_tmpPeriod.sdate))
      statement.bindLong(12, DateConverter.toTimestamp(_tmpPeriod.edate))
      statement.bindLong(13, entity.adId)
      statement.bindText(14, entity.lpUrl)
  }
}
