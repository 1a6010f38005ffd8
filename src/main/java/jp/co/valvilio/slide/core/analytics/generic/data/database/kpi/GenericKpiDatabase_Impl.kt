/*
 * Supplies the RoomDatabase hooks for GenericKpiDatabase: creating, dropping, validating and
 * clearing GenericKpiLoggingTable, naming the one table the invalidation tracker watches, and
 * building one DAO lazily. The open delegate carries the schema version and the identity hashes
 * checked when a database opens. onOpen then starts invalidation tracking, which the DAO's count
 * Flow needs. No migrations or auto-migrations are supplied.
 */
package jp.co.valvilio.slide.core.analytics.generic.data.database.kpi

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.Lazy
import kotlin.reflect.KClass

class GenericKpiDatabase_Impl : GenericKpiDatabase() {
    /**
     * Lazy, so every getDao call returns the same DAO, built on first use.
     */
    private val daoLazy: Lazy<GenericKpiDao> = lazy {
        GenericKpiDao_Impl(this)
    }
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

    /**
     * No shadow tables or views are mapped, so only writes to GenericKpiLoggingTable reach
     * observers such as getRowCountFlow.
     */
    public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this,
        linkedMapOf<String, String>(),
        linkedMapOf<String, Set<String>>(),
        "GenericKpiLoggingTable",
    )

    public override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(1, "bfb7a3f1699d54e9d31c97f555820a40", "204157e00fe61e6c6c0a3ab1a1aa52c8") {
        public override fun createAllTables(connection: SQLiteConnection) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `GenericKpiLoggingTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `genericTrackingKpi` TEXT NOT NULL, `insertionTime` INTEGER NOT NULL)")
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // Row id 42 holds the schema identity hash, and INSERT OR REPLACE keeps a single such
            // row.
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bfb7a3f1699d54e9d31c97f555820a40')")
        }

        public override fun dropAllTables(connection: SQLiteConnection) {
            connection.execSQL("DROP TABLE IF EXISTS `GenericKpiLoggingTable`")
        }

        public override fun onCreate(connection: SQLiteConnection) {
        }

        public override fun onOpen(connection: SQLiteConnection) {
            // Starts invalidation tracking on this connection; createFlow queries rely on it to
            // re-run.
            this@GenericKpiDatabase_Impl.internalInitInvalidationTracker(connection)
        }

        public override fun onPostMigrate(connection: SQLiteConnection) {
        }

        public override fun onPreMigrate(connection: SQLiteConnection) {
            // Clears FTS sync triggers before migrating; this schema defines none.
            dropFtsSyncTriggers(connection)
        }

        public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
            val _columnsGenericKpiLoggingTable: MutableMap<String, TableInfo.Column> = linkedMapOf<String, TableInfo.Column>()
            // The first four arguments are name, type, not-null flag and primary-key position: id
            // is nullable at key position 1, and the other two columns are NOT NULL and not part
            // of the key.
            _columnsGenericKpiLoggingTable.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
            _columnsGenericKpiLoggingTable.put("genericTrackingKpi", TableInfo.Column("genericTrackingKpi", "TEXT", true, 0, null, 1))
            _columnsGenericKpiLoggingTable.put("insertionTime", TableInfo.Column("insertionTime", "INTEGER", true, 0, null, 1))
            val _foreignKeysGenericKpiLoggingTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
            val _indicesGenericKpiLoggingTable: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
            val _infoGenericKpiLoggingTable: TableInfo = TableInfo("GenericKpiLoggingTable", _columnsGenericKpiLoggingTable, _foreignKeysGenericKpiLoggingTable, _indicesGenericKpiLoggingTable)
            val _existingGenericKpiLoggingTable: TableInfo = TableInfo.read(connection, "GenericKpiLoggingTable")
            // Any difference in columns, nullability, keys or indices makes opening fail, with
            // both table descriptions in the message.
            if (!_infoGenericKpiLoggingTable.equals(_existingGenericKpiLoggingTable)) {
                return RoomOpenDelegate.ValidationResult(false, "GenericKpiLoggingTable(jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericKpiEntity).\n Expected:\n" + _infoGenericKpiLoggingTable + "\n" + " Found:\n" + _existingGenericKpiLoggingTable)
            }
            return RoomOpenDelegate.ValidationResult(true, null)
        }
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet()

    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = linkedMapOf<KClass<*>, List<KClass<*>>>()
        // The DAO lists no converter classes, so none has to be supplied for it.
        _typeConvertersMap.put(GenericKpiDao::class, GenericKpiDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun clearAllTables() {
        // false: the table has no foreign keys, so foreign-key enforcement need not be toggled
        // while clearing.
        super.performClear(false, "GenericKpiLoggingTable")
    }

    override fun getDao(): GenericKpiDao {
        return daoLazy.value
    }

}
