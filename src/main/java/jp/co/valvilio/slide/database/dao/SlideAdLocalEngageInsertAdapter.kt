/*
 * Builds the insert statement Room runs for each SlideAdLocalEngageEntity. createQuery supplies
 * the SQL with four placeholders, and bind fills them from one entity in the same column order.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import jp.co.valvilio.slide.database.database.converters.DateConverter
import jp.co.valvilio.slide.database.database.converters.EnumConverters
import jp.co.valvilio.slide.database.entity.SlideAdLocalEngageEntity

class SlideAdLocalEngageInsertAdapter() :
    EntityInsertAdapter<SlideAdLocalEngageEntity>() {
  /**
   * With OR REPLACE, a row that collides with a stored row on a uniqueness constraint replaces it
   * instead of failing the insert.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `SlideAdLocalEngageEntity` (`SALENEgenericId`,`SALENEadFilterType`,`SALENEadEngagement`,`SALENElastUpdateTimestamp`) VALUES (?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: SlideAdLocalEngageEntity) {
      statement.bindText(1, entity.genericId)
      statement.bindLong(2, EnumConverters.adFilterTypeToCode(entity.adFilterType).toLong())
      // SQLite has no boolean column type, so engagement is stored as 1 for true and 0 for false.
      val _tmp: Int = if (entity.engagement) 1 else 0
      statement.bindLong(3, _tmp.toLong())
      statement.bindLong(4, DateConverter.toTimestamp(entity.lastUpdateTimestamp))
  }
}
