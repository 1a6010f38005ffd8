/*
 * Supplies Room's delete for SlideAdLocalEngageEntity, removing a row only when both its generic
 * id and its ad filter type equal the entity's.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import jp.co.valvilio.slide.database.database.converters.EnumConverters
import jp.co.valvilio.slide.database.entity.SlideAdLocalEngageEntity

class SlideAdLocalEngageDeleteAdapter : EntityDeleteOrUpdateAdapter<Any>() {
  protected override fun createQuery(): String = "DELETE FROM `SlideAdLocalEngageEntity` WHERE `SALENEgenericId` = ? AND `SALENEadFilterType` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: Any) {
    // Any entity that is not a SlideAdLocalEngageEntity makes this cast throw ClassCastException
    // before anything is bound.
    val _stmtParam = (entity) as SlideAdLocalEngageEntity
    statement.bindText(1, _stmtParam.genericId)
    statement.bindLong(2, EnumConverters.adFilterTypeToCode(_stmtParam.adFilterType).toLong())
  }
}
