/*
 * Backs GenericKpiDatabase with a concrete open helper, an invalidation tracker and a lazily
 * created DAO. f builds a version 1 delegate whose overrides create, drop and validate
 * GenericKpiLoggingTable, and also write room_master_table with the first hash string passed to
 * the helper. The delegate's d stores the database in field a, passes it to i, and then hands it
 * to each registered callback. Converter, auto-migration and migration queries all report empty
 * collections, and kpiDao returns one shared GenericKpiDao_Impl per database instance.
 */
package co.jp.valvilio.slide.analytics.generic.data.database.kpi

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

@Suppress("unused")
public class GenericKpiDatabase_Impl : GenericKpiDatabase() {
    @Volatile
    @JvmField
    public var _kpiDao: GenericKpiDao_Impl? = null

    /**
     * Builds the open helper configuration around a RoomOpenHelper. The first hash string passed
     * after the delegate is the same value the create step writes into room_master_table.
     */
    public override fun f(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Delegate(1) ties these overrides to schema version 1, which is the version declared on
        // GenericKpiDatabase.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            // Creates the table and records the schema identity hash
            public override fun a(db: FrameworkSQLiteDatabase) {
                // The columns mirror GenericKpiEntity: a nullable autoincrement id, the KPI as NOT
                // NULL TEXT and insertionTime as NOT NULL INTEGER. IF NOT EXISTS leaves an
                // existing table untouched if this step runs again.
                db.P("CREATE TABLE IF NOT EXISTS `GenericKpiLoggingTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `genericTrackingKpi` TEXT NOT NULL, `insertionTime` INTEGER NOT NULL)")
                db.P("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single row for this key, however many times the create
                // step runs.
                db.P("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bfb7a3f1699d54e9d31c97f555820a40')")
            }

            // Drops the table
            public override fun b(db: FrameworkSQLiteDatabase) {
                db.P("DROP TABLE IF EXISTS `GenericKpiLoggingTable`")
                val _callbacks = this@GenericKpiDatabase_Impl.g
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        // The callbacks take no action when the table is dropped
                    }
                }
            }

            // Hands the database to every registered callback's a, and does nothing when the
            // callback list g is null.
            public override fun c(db: FrameworkSQLiteDatabase) {
                val _callbacks = this@GenericKpiDatabase_Impl.g
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.a(db)
                    }
                }
            }

            public override fun d(db: FrameworkSQLiteDatabase) {
                // Field a is set first, so i and the callbacks run only after it already holds db.
                this@GenericKpiDatabase_Impl.a = db
                this@GenericKpiDatabase_Impl.i(db)
                val _callbacks = this@GenericKpiDatabase_Impl.g
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.b(db)
                    }
                }
            }

            public override fun e(db: FrameworkSQLiteDatabase) {
                DBUtil.b(db)
            }

            // Compares the table on disk with the expected schema
            public override fun f(db: FrameworkSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsGenericKpiLoggingTable: HashMap<String, TableInfo.Column> =
                        HashMap(3)
                // The id entry is the only one with a leading 1 and a false flag. This matches the
                // CREATE statement, where id alone is the primary key and the only column allowed
                // to be NULL.
                _columnsGenericKpiLoggingTable.put("id", TableInfo.Column(1, "id", "INTEGER",
                        null, false, 1))
                _columnsGenericKpiLoggingTable.put("genericTrackingKpi",
                        TableInfo.Column(0, "genericTrackingKpi", "TEXT", null, true, 1))
                _columnsGenericKpiLoggingTable.put("insertionTime", TableInfo.Column(0, "insertionTime",
                        "INTEGER", null, true, 1))
                val _foreignKeysGenericKpiLoggingTable: HashSet<TableInfo.ForeignKey> =
                        HashSet(0)
                val _indicesGenericKpiLoggingTable: HashSet<TableInfo.Index> = HashSet(0)
                val _infoGenericKpiLoggingTable: TableInfo = TableInfo("GenericKpiLoggingTable",
                        _columnsGenericKpiLoggingTable, _foreignKeysGenericKpiLoggingTable,
                        _indicesGenericKpiLoggingTable)
                val _existingGenericKpiLoggingTable: TableInfo =
                        TableInfo.a(db, "GenericKpiLoggingTable")
                // Any difference between the expected and the found table info returns false, with
                // a message showing both, for example when the insertionTime column is missing on
                // disk.
                if (!_infoGenericKpiLoggingTable.equals(_existingGenericKpiLoggingTable)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "GenericKpiLoggingTable(co.jp.valvilio.slide.analytics.generic.data.database.kpi.GenericKpiEntity).\n Expected:\n" +
                            _infoGenericKpiLoggingTable + "\n Found:\n" + _existingGenericKpiLoggingTable)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "bfb7a3f1699d54e9d31c97f555820a40", "20ea70a42b78a954260b6e9fc58ee4a5")
        val _sqliteConfigBuilder: SupportSQLiteOpenHelper.Configuration.Builder =
                SupportSQLiteOpenHelper.Configuration.Companion.a(config.a)
        _sqliteConfigBuilder.b = config.b
        _sqliteConfigBuilder.c = _openCallback
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = _sqliteConfigBuilder.a()
        return config.c.b(_sqliteConfig)
    }

    public override fun e(): InvalidationTracker {
        // There are no shadow tables or views, so only GenericKpiLoggingTable itself is passed to
        // the tracker.
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "GenericKpiLoggingTable")
    }

    /**
     * The DAO interface maps to an empty converter list, taken from
     * GenericKpiDao_Impl.getRequiredConverters.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(GenericKpiDao::class.java,
                GenericKpiDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * The schema is at version 1, so no auto-migration specs are required.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    public override fun g(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> {
        // No automatic migrations exist for this single-version schema, so the list is always
        // empty.
        val _autoMigrations: MutableList<Migration> = ArrayList()
        return _autoMigrations
    }

    /**
     * Uses double-checked creation: the unlocked read returns an existing DAO at once, and
     * otherwise the check repeats under a lock on this database, so concurrent first calls still
     * create only one GenericKpiDao_Impl.
     */
    public override val kpiDao: GenericKpiDao
        get() {
            val _existing = _kpiDao
            if (_existing != null) {
                return _existing
            }
            synchronized(this) {
                var _dao = _kpiDao
                if (_dao == null) {
                    _dao = GenericKpiDao_Impl(this)
                    _kpiDao = _dao
                }
                return _dao
            }
        }

    public companion object {
        public const val INITIAL_VALUE: Int = 0
    }
}
