/*
 * Implements LoggingAdDao for the LoggingAd table on top of the given RoomDatabase. Writes run
 * through performSuspending as writable transactions. Reads run on read-only connections outside a
 * transaction. Inserts and deletes pass the whole array to the two adapters held in fields. The
 * SELECT binds its one parameter and maps each row through readToLoggingAdEntity. getRowCountFlow
 * wraps the same count query in Room's createFlow, keyed on the LoggingAd table, so the count is
 * queried again whenever Room sees that table change.
 */
package jp.co.valvilio.slide.database.dao

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import jp.co.valvilio.slide.database.entity.LoggingAdEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@StabilityInferred(parameters = 0)
class LoggingAdDao_Impl(
    private val __db: RoomDatabase
) : LoggingAdDao {

    /**
     * Both adapters are built once per DAO and reused for every call, and each prepares its own
     * statement from createQuery.
     */
    private val insertAdapter = LoggingAdEntityInsertAdapter()
    private val deleteOrUpdateAdapter = LoggingAdEntityDeleteOrUpdateAdapter()

    // --- Methods ---

    override suspend fun insert(logs: Array<LoggingAdEntity>) {
        // The whole array goes in one transaction, so if any row fails the exception leaves the
        // block and Room rolls back the rows this call already inserted.
        return performSuspending(__db, isReadOnly = false, inTransaction = true) { connection ->
            insertAdapter.insert(connection, logs)
        }
    }

    override suspend fun delete(logs: Array<LoggingAdEntity>) {
        // Rows are matched only by id, and an entity whose id has no row deletes nothing without
        // raising an error.
        performSuspending(__db, isReadOnly = false, inTransaction = true) { connection ->
            deleteOrUpdateAdapter.handleMultiple(connection, logs)
        }
    }

    override suspend fun getLimitedAds(loggedIndex: Int): List<LoggingAdEntity> {
        // The limit is loggedIndex itself: loggedIndex 3 returns at most 3 rows, 0 returns
        // none. With no ORDER BY, which rows come back is up to SQLite.
        val _sql = "SELECT * FROM LoggingAd LIMIT ?"
        return performSuspending(__db, isReadOnly = true, inTransaction = false) { connection ->
            connection.prepare(_sql).use { _stmt ->
                var _argIndex = 1
                _stmt.bindLong(_argIndex, loggedIndex.toLong())
                buildList {
                    // step() returns false once the rows run out, so an empty table or a limit of
                    // 0 gives an empty list.
                    while (_stmt.step()) {
                        add(_stmt.readToLoggingAdEntity())
                    }
                }
            }
        }
    }

    override suspend fun deleteOlderThan(timestamp: Long) {
        // The comparison is strict: with timestamp 1000 a row at 999 is deleted and a row at
        // exactly 1000 is kept.
        val _sql = "DELETE FROM LoggingAd WHERE requestDatetime < ?"
        performSuspending(__db, isReadOnly = false, inTransaction = true) { connection ->
            connection.prepare(_sql).use { _stmt ->
                var _argIndex = 1
                _stmt.bindLong(_argIndex, timestamp)
                // One step() runs the DELETE, because the statement returns no rows to read.
                _stmt.step()
            }
        }
    }

    override suspend fun getRowCount(): Long {
        val _sql = "SELECT COUNT(*) FROM LoggingAd"
        // COUNT(*) yields one row even on an empty table, so the 0L branch is only a fallback for
        // when step() returns false.
        return performSuspending(__db, isReadOnly = true, inTransaction = false) { connection ->
            connection.prepare(_sql).use { _stmt ->
                if (_stmt.step()) _stmt.getLong(0) else 0L
            }
        }
    }

    override fun getRowCountFlow(): Flow<Long> {
        val _sql = "SELECT COUNT(*) FROM LoggingAd"
        return createFlow(
            db = __db,
            inTransaction = false,
            tableNames = arrayOf("LoggingAd"),
            block = { connection ->
                connection.prepare(_sql).use { _stmt ->
                    if (_stmt.step()) _stmt.getLong(0) else 0L
                }
            }
        )
    }

    /** Reads the current row of a `SELECT * FROM LoggingAd` statement, columns found by name. */
    private fun SQLiteStatement.readToLoggingAdEntity(): LoggingAdEntity {
        // Each field looks up its column index by name for every row, so a missing column throws
        // instead of reading the wrong position.
        fun col(name: String) = getColumnIndexOrThrow(this, name)
        // A SQL NULL becomes Kotlin null; below, deviceId and genericId fall back to an empty
        // string while trackId and genericServerTracking stay null.
        fun text(name: String): String? = col(name).let { if (isNull(it)) null else getText(it) }
        // guestMode is true for any nonzero value. The Float fields are read as Double and
        // narrowed, which returns the exact Floats the insert adapter widened.
        return LoggingAdEntity(
            id = getLong(col("id")), guestMode = getLong(col("guestMode")) != 0L, adId = getLong(col("adId")),
            actionType = getLong(col("actionType")).toInt(), screen = getLong(col("screen")).toInt(),
            position = getLong(col("position")).toInt(), appVersion = getLong(col("appVersion")).toInt(),
            osVersion = getLong(col("osVersion")).toInt(), theme = getLong(col("theme")).toInt(),
            wifi = getLong(col("wifi")).toInt(), lat = getDouble(col("lat")).toFloat(),
            lng = getDouble(col("lng")).toFloat(), accu = getDouble(col("accu")).toFloat(),
            alt = getDouble(col("alt")).toFloat(), altAccu = getDouble(col("altAccu")).toFloat(),
            bearing = getDouble(col("bearing")).toFloat(), bearingAcc = getDouble(col("bearingAcc")).toFloat(),
            speed = getDouble(col("speed")).toFloat(), speedAcc = getDouble(col("speedAcc")).toFloat(),
            tms = getLong(col("tms")), activity = getLong(col("activity")).toInt(), event = getLong(col("event")).toInt(),
            locId = getLong(col("locId")), geoAdId = getLong(col("geoAdId")), duration = getLong(col("duration")).toInt(),
            scroll = getLong(col("scroll")).toInt(), trackId = text("trackId"), deviceId = text("deviceId") ?: "",
            requestDatetime = getLong(col("requestDatetime")), genericId = text("genericId") ?: "",
            genericServerTracking = text("genericServerTracking"),
        )
    }

    companion object {
        /**
         * The list is empty because every column maps to a primitive, a Boolean or text, so no
         * type converters are needed.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
