/*
 * Deletes LoggingAd rows by primary key only: bind fills the single placeholder with entity.id, so
 * the entity's other fields have no effect on which row is removed.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import jp.co.valvilio.slide.database.entity.LoggingAdEntity

class LoggingAdEntityDeleteOrUpdateAdapter : EntityDeleteOrUpdateAdapter<LoggingAdEntity>() {
    protected override fun bind(statement: SQLiteStatement, entity: LoggingAdEntity) {
        statement.bindLong(1, entity.id)
    }

    protected override fun createQuery(): String = "DELETE FROM `LoggingAd` WHERE `id` = ?"
}
