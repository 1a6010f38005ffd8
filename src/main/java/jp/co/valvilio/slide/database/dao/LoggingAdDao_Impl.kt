package jp.co.valvilio.slide.database.dao

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import jp.co.valvilio.slide.database.entity.LoggingAdEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@StabilityInferred(parameters = 0)
class LoggingAdDao_Impl(
    private val __db: RoomDatabase
) : LoggingAdDao {

    private val insertAdapter = LoggingAdEntityInsertAdapter()
    private val deleteOrUpdateAdapter = LoggingAdEntityDeleteOrUpdateAdapter()

    // --- Methods ---

    override suspend fun insert(logs: Array<out LoggingAdEntity>) {
        // The whole array is written in one transaction, so if any row fails (for example a
        // duplicate id under INSERT OR ABORT), no row from that call is kept.
        return performSuspending(__db, isReadOnly = false, inTransaction = true) { connection ->
            insertAdapter.insert(connection, logs)
        }
    }

    /**
     * Each entity is matched by id alone. Entities whose id is not in the table are passed over
     * without error.
     */
    override suspend fun delete(logs: Array<out LoggingAdEntity>) {
        performSuspending(__db, isReadOnly = false, inTransaction = true) { connection ->
            deleteOrUpdateAdapter.handleMultiple(connection, logs)
        }
    }

    override suspend fun getLimitedAds(loggedIndex: Int): List<LoggingAdEntity> {
        // The limit scales by 100 per index: loggedIndex 3 returns at most 300 rows, 0 returns
        // none. With no ORDER BY, which rows come back is up to SQLite.
        val _sql = "SELECT * FROM LoggingAd LIMIT ? * 100"
        return performSuspending(__db, isReadOnly = true, inTransaction = false) { connection ->
            connection.prepare(_sql).use { _stmt ->
                var _argIndex = 1
                _stmt.bindLong(_argIndex, loggedIndex.toLong())
                buildList {
                    // Each step yields one row until the result set is exhausted. An empty table
                    // gives an empty list.
                    while (_stmt.step()) {
                        add(_stmt.readToLoggingAdEntity())
                    }
                }
            }
        }
    }

    override suspend fun deleteOlderThan(timestamp: Long) {
        // Only rows strictly older are removed. A row whose requestDatetime equals the timestamp
        // stays.
        val _sql = "DELETE FROM LoggingAd WHERE requestDatetime < ?"
        performSuspending(__db, isReadOnly = false, inTransaction = true) { connection ->
            connection.prepare(_sql).use { _stmt ->
                var _argIndex = 1
                _stmt.bindLong(_argIndex, timestamp)
                _stmt.step()
            }
        }
    }

    override suspend fun getRowCount(): Long {
        val _sql = "SELECT COUNT(*) FROM LoggingAd"
        return performSuspending(__db, isReadOnly = true, inTransaction = false) { connection ->
            connection.prepare(_sql).use { _stmt ->
                if (_stmt.step()) _stmt.getLong(0) else 0L
            }
        }
    }

    override fun getRowCountFlow(): Flow<Long> {
        val _sql = "SELECT COUNT(*) FROM LoggingAd"
        // The flow re-runs the count whenever the LoggingAd table is invalidated by a write.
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

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
