/*
 * Deletes the SlideAdLocalFillerEntity row that matches on both SALAdId and SALFElpUrl, binding
 * the entity's adId and lpUrl to those two placeholders in that order.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import jp.co.valvilio.slide.database.entity.SlideAdLocalFillerEntity

@Suppress("DEPRECATION", "LocalVariableName")
class SlideAdLocalFillerDeleteOrUpdateAdapter : EntityDeleteOrUpdateAdapter<SlideAdLocalFillerEntity>() {
  override fun createQuery(): String =
      "DELETE FROM `SlideAdLocalFillerEntity` WHERE `SALAdId` = ? AND `SALFElpUrl` = ?"

  override fun bind(statement: SQLiteStatement, entity: SlideAdLocalFillerEntity) {
    statement.bindLong(1, entity.adId)
    statement.bindText(2, entity.lpUrl)
  }
}
