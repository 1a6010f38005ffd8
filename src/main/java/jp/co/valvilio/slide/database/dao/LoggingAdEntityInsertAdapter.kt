/*
 * Binds a LoggingAdEntity into a single INSERT OR ABORT on LoggingAd, one placeholder per column,
 * in the order listed in createQuery. The parent EntityInsertAdapter runs that statement for each
 * entity. LoggingAdDao_Impl calls it inside a write transaction.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import jp.co.valvilio.slide.database.entity.LoggingAdEntity

class LoggingAdEntityInsertAdapter : EntityInsertAdapter<LoggingAdEntity>() {
    protected override fun bind(statement: SQLiteStatement, entity: LoggingAdEntity) {
        // An id of 0 reaches the query's nullif(?, 0) and is stored as NULL, so the database
        // chooses the key. Any other id is inserted as given, and a duplicate aborts the
        // statement.
        statement.bindLong(1, entity.id)
        // The Boolean is stored as 1 or 0, which matches the reader's != 0 check.
        statement.bindLong(2, if (entity.guestMode) 1L else 0L)
        statement.bindLong(3, entity.adId)
        statement.bindLong(4, entity.actionType.toLong())
        statement.bindLong(5, entity.screen.toLong())
        statement.bindLong(6, entity.position.toLong())
        statement.bindLong(7, entity.appVersion.toLong())
        statement.bindLong(8, entity.osVersion.toLong())
        statement.bindLong(9, entity.theme.toLong())
        statement.bindLong(10, entity.wifi.toLong())
        // Floats are widened to Double for binding; narrowing them back on read gives the same
        // values.
        statement.bindDouble(11, entity.lat.toDouble())
        statement.bindDouble(12, entity.lng.toDouble())
        statement.bindDouble(13, entity.accu.toDouble())
        statement.bindDouble(14, entity.alt.toDouble())
        statement.bindDouble(15, entity.altAccu.toDouble())
        statement.bindDouble(16, entity.bearing.toDouble())
        statement.bindDouble(17, entity.bearingAcc.toDouble())
        statement.bindDouble(18, entity.speed.toDouble())
        statement.bindDouble(19, entity.speedAcc.toDouble())
        statement.bindLong(20, entity.tms)
        statement.bindLong(21, entity.activity.toLong())
        statement.bindLong(22, entity.event.toLong())
        statement.bindLong(23, entity.locId)
        statement.bindLong(24, entity.geoAdId)
        statement.bindLong(25, entity.duration.toLong())
        statement.bindLong(26, entity.scroll.toLong())
        // Nullable text is bound as an explicit NULL because bindText takes only a non-null
        // String.
        val _tmpTrackId: String? = entity.trackId
        if (_tmpTrackId == null) {
            statement.bindNull(27)
        } else {
            statement.bindText(27, _tmpTrackId)
        }
        statement.bindText(28, entity.deviceId)
        statement.bindLong(29, entity.requestDatetime)
        statement.bindText(30, entity.genericId)
        val _tmpGenericServerTracking: String? = entity.genericServerTracking
        if (_tmpGenericServerTracking == null) {
            statement.bindNull(31)
        } else {
            statement.bindText(31, _tmpGenericServerTracking)
        }
    }

    /**
     * The bind indexes 1 to 31 must follow this column list exactly; adding or reordering a column
     * means changing both together.
     */
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `LoggingAd` (`id`,`guestMode`,`adId`,`actionType`,`screen`,`position`,`appVersion`,`osVersion`,`theme`,`wifi`,`lat`,`lng`,`accu`,`alt`,`altAccu`,`bearing`,`bearingAcc`,`speed`,`speedAcc`,`tms`,`activity`,`event`,`locId`,`geoAdId`,`duration`,`scroll`,`trackId`,`deviceId`,`requestDatetime`,`genericId`,`genericServerTracking`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
}
