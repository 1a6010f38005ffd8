package unnamed

import androidx.sqlite.SQLiteConnection
import java.util.Date
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.database.database.converters.DateConverter
import jp.co.valvilio.slide.database.database.converters.EnumConverters

/**
 * Write step of AppDataDao_Impl's date-bounded deletes, run by performBlocking on the given
 * connection: kind 0 removes ads whose adTimestamp is before [before] (deleteAdsBefore), kind 1
 * local HISTORY rows and kind 2 local daily (NONE) rows last updated before it.
 */
class DateDeleteAdapter(val kind: Int, val before: Date) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        val sql = when (kind) {
            0 -> "DELETE FROM SlideAdEntity WHERE adTimestamp < ?"
            else -> "DELETE FROM SlideAdLocalEntity WHERE SALEadFilterType = ? AND SALElastUpdateTimestamp < ?"
        }
        val statement = connection.prepare(sql)
        try {
            if (kind == 0) {
                statement.bindLong(1, DateConverter.toTimestamp(before))
            } else {
                val type = if (kind == 1) AdFilterType.HISTORY else AdFilterType.NONE
                statement.bindLong(1, EnumConverters.adFilterTypeToCode(type).toLong())
                statement.bindLong(2, DateConverter.toTimestamp(before))
            }
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
