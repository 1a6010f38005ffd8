/*
 * Builds the update statement Room runs for each SlideAdLocalEngageEntity. bind writes the four
 * SET values into slots 1–4, then repeats genericId and the filter code in slots 5–6 for the WHERE
 * match, so slot numbers must follow createQuery's order.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import jp.co.valvilio.slide.database.database.converters.DateConverter
import jp.co.valvilio.slide.database.database.converters.EnumConverters
import jp.co.valvilio.slide.database.entity.SlideAdLocalEngageEntity

class SlideAdLocalEngageUpdateAdapter() :
    EntityDeleteOrUpdateAdapter<SlideAdLocalEngageEntity>() {
  protected override fun createQuery(): String =
      "UPDATE OR REPLACE `SlideAdLocalEngageEntity` SET `SALENEgenericId` = ?,`SALENEadFilterType` = ?,`SALENEadEngagement` = ?,`SALENElastUpdateTimestamp` = ? WHERE `SALENEgenericId` = ? AND `SALENEadFilterType` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: SlideAdLocalEngageEntity) {
      statement.bindText(1, entity.genericId)
      statement.bindLong(2, EnumConverters.adFilterTypeToCode(entity.adFilterType).toLong())
      val _tmp: Int = if (entity.engagement) 1 else 0
      statement.bindLong(3, _tmp.toLong())
      statement.bindLong(4, DateConverter.toTimestamp(entity.lastUpdateTimestamp))
      // The key comes from the same entity as the SET values, so the key columns are rewritten
      // with the values they already hold. A pair that is not stored changes nothing.
      statement.bindText(5, entity.genericId)
      statement.bindLong(6, EnumConverters.adFilterTypeToCode(entity.adFilterType).toLong())
  }
}
