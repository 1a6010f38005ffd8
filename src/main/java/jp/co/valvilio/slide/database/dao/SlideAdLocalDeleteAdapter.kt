/*
 * Supplies Room's delete for SlideAdLocalEntity: createQuery gives a statement keyed on generic id
 * plus ad filter type, and bind fills both placeholders for each entity.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import jp.co.valvilio.slide.database.database.converters.EnumConverters
import jp.co.valvilio.slide.database.entity.SlideAdLocalEntity

class SlideAdLocalDeleteAdapter : EntityDeleteOrUpdateAdapter<Any>() {
  protected override fun createQuery(): String = "DELETE FROM `SlideAdLocalEntity` WHERE `SALEgenericId` = ? AND `SALEadFilterType` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: Any) {
    val _stmtParam = (entity) as SlideAdLocalEntity
    statement.bindText(1, _stmtParam.genericId)
    // The filter type is bound as its EnumConverters integer code widened to Long, not as a name.
    statement.bindLong(2, EnumConverters.adFilterTypeToCode(_stmtParam.adFilterType).toLong())
  }
}
