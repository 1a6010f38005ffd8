/*
 * Defines the Room database for one table of logged behavior events. It builds the open delegate
 * that creates, drops and validates that table, and it hands out a single DAO. When a connection
 * opens, the delegate writes the schema identity hash into room_master_table, checks the live
 * table against the expected TableInfo, and starts the invalidation tracker. Type converters come
 * from the DAO, and no auto-migrations are declared for schema version 1.
 */
package jp.co.valvilio.slide.common.tracking.behavior.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

internal class GenericBehaviorLoggingDatabase_Impl : GenericBehaviorLoggingDatabase() {
    /**
     * The DAO is built on the first getDao call, and that same instance is returned on every later
     * call.
     */
    private val _genericBehaviorLoggingDao: Lazy<GenericBehaviorLoggingDao> = lazy { GenericBehaviorLoggingDao_Impl(this) }

    protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
        // The first hash is the one createAllTables stores in room_master_table. When the database
        // opens, Room compares it with the stored value to detect a changed schema.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "4d69387ee87f8b10f6ae4b60cf8d816f", "ea70fb50f8af8fc8b6c30da522db0fea") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // When a row is inserted with a null id, AUTOINCREMENT gives it an id larger than
                // any id used before, so ids from deleted rows are not reused.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `GenericBehaviorLoggingTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `genericBehaviorAction` TEXT NOT NULL, `insertionTime` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed key means recreating the tables overwrites the
                // single identity row instead of adding a second one.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d69387ee87f8b10f6ae4b60cf8d816f')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                // Only the entity table is dropped here, and room_master_table is left in place.
                connection.execSQL("DROP TABLE IF EXISTS `GenericBehaviorLoggingTable`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // The invalidation tracker has to be initialised on every open, otherwise
                // observers of GenericBehaviorLoggingTable would not be told about writes.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsGenericBehaviorLoggingTable: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                // The arguments are name, type, notNull, primary key position, default value and
                // origin. notNull is false because the entity's id is a nullable Long, and
                // position 1 marks id as the only primary key column.
                _columnsGenericBehaviorLoggingTable.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
                _columnsGenericBehaviorLoggingTable.put("genericBehaviorAction", TableInfo.Column("genericBehaviorAction", "TEXT", true, 0, null, 1))
                _columnsGenericBehaviorLoggingTable.put("insertionTime", TableInfo.Column("insertionTime", "INTEGER", true, 0, null, 1))
                val _foreignKeysGenericBehaviorLoggingTable: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesGenericBehaviorLoggingTable: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoGenericBehaviorLoggingTable: TableInfo = TableInfo("GenericBehaviorLoggingTable", _columnsGenericBehaviorLoggingTable, _foreignKeysGenericBehaviorLoggingTable, _indicesGenericBehaviorLoggingTable)
                val _existingGenericBehaviorLoggingTable: TableInfo = TableInfo.read(connection, "GenericBehaviorLoggingTable")
                // Any difference in columns, types, nullability, key position, foreign keys or
                // indices fails validation. The message then shows the expected and found tables
                // side by side so the mismatch can be seen.
                if (!_infoGenericBehaviorLoggingTable.equals(_existingGenericBehaviorLoggingTable)) {
                    return RoomOpenDelegate.ValidationResult(false, "GenericBehaviorLoggingTable(jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingEntity).\n Expected:\n" + _infoGenericBehaviorLoggingTable + "\n Found:\n" + _existingGenericBehaviorLoggingTable)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
        // Both maps are empty because there are no FTS shadow tables or views, so only
        // GenericBehaviorLoggingTable is watched.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "GenericBehaviorLoggingTable")
    }

    /**
     * The converter classes are whatever the DAO implementation reports, listed under the DAO's
     * class.
     */
    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>(Pair(
            GenericBehaviorLoggingDao::class, GenericBehaviorLoggingDao_Impl.getRequiredConverters()))

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * The returned list is empty, so this database declares no automatic migrations.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    public override fun clearAllTables() {
        // Passing false means no foreign-key handling is requested, which fits a table with no
        // foreign keys.
        super.performClear(false, "GenericBehaviorLoggingTable")
    }

    public override fun getDao(): GenericBehaviorLoggingDao = _genericBehaviorLoggingDao.value
}
