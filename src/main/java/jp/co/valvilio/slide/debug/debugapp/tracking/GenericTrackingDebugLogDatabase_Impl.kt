/*
 * Builds the schema for the tracking debug log database and wires up its DAO. On first open, the
 * open delegate creates the log table and a master table. On every open, it checks that the
 * existing table matches the expected columns, reports any mismatch, and starts the invalidation
 * tracker that lets DAO Flows refresh after writes. The DAO is created lazily and shared for the
 * life of this database object. Migration hooks are present, but no migrations, auto-migration
 * specs or type converters are registered.
 */
package jp.co.valvilio.slide.debug.debugapp.tracking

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

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class GenericTrackingDebugLogDatabase_Impl : GenericTrackingDebugLogDatabase() {
  /**
   * Created on the first getBehaviorDao call and reused afterwards, so all callers share one DAO
   * instance.
   */
  private val lazyUserDao: Lazy<GenericTrackingBehaviorDebugLogDao> = lazy { GenericTrackingBehaviorDebugLogDao_Impl(this) }

  protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
    // Version 1 here must match the version declared on the database class.
    val _openDelegate: RoomOpenDelegateMarker = object : RoomOpenDelegate(1,
        "8faabd05bb3a0c5fe7169b874d9f998d", "ec13d9abf94f39183d2a4714e4a0f976") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // id is a nullable INTEGER PRIMARY KEY, which SQLite treats as the rowid, so inserting
        // NULL yields an auto-assigned id.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `GenericTrackingDebugLogEntity` (`id` INTEGER, `currentTime` TEXT NOT NULL, `genericBehaviorTrackingEventJson` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row in the master table however often the tables are
        // created.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8faabd05bb3a0c5fe7169b874d9f998d')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `GenericTrackingDebugLogEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // The invalidation tracker has to be initialised on each open, or Flow queries would not
        // emit again after writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Drops full-text-search sync triggers before migrating, though this schema declares no
        // FTS tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsGenericTrackingDebugLogEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, type, notNull, primary key position, default value and
        // creation source; id is the only key column, at position 1.
        _columnsGenericTrackingDebugLogEntity.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
        _columnsGenericTrackingDebugLogEntity.put("currentTime", TableInfo.Column("currentTime", "TEXT", true, 0, null, 1))
        _columnsGenericTrackingDebugLogEntity.put("genericBehaviorTrackingEventJson", TableInfo.Column("genericBehaviorTrackingEventJson", "TEXT", true, 0, null, 1))
        val _foreignKeysGenericTrackingDebugLogEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGenericTrackingDebugLogEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGenericTrackingDebugLogEntity: TableInfo = TableInfo("GenericTrackingDebugLogEntity", _columnsGenericTrackingDebugLogEntity, _foreignKeysGenericTrackingDebugLogEntity, _indicesGenericTrackingDebugLogEntity)
        val _existingGenericTrackingDebugLogEntity: TableInfo = TableInfo.read(connection, "GenericTrackingDebugLogEntity")
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // shows both the expected and the found table description.
        if (!_infoGenericTrackingDebugLogEntity.equals(_existingGenericTrackingDebugLogEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |GenericTrackingDebugLogEntity(jp.co.valvilio.slide.debug.debugapp.tracking.GenericTrackingDebugLogEntity).
              | Expected:
              |""".trimMargin() + _infoGenericTrackingDebugLogEntity + """
              |
              | Found:
              |""".trimMargin() + _existingGenericTrackingDebugLogEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The empty maps mean no shadow tables and no views, so only this one table is observed.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "GenericTrackingDebugLogEntity")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(GenericTrackingBehaviorDebugLogDao::class, GenericTrackingBehaviorDebugLogDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<AutoMigrationSpec>> {
    val __autoMigrationSpecsSet: MutableSet<KClass<AutoMigrationSpec>> = mutableSetOf()
    return __autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun clearAllTables() {
    // false tells the clear that no foreign keys are involved; every row of the log table is
    // deleted.
    super.performClear(false, "GenericTrackingDebugLogEntity")
  }

  public override fun getBehaviorDao(): GenericTrackingBehaviorDebugLogDao = lazyUserDao.value

  private companion object {
    private val schemaVersion: Int = 0
  }
}
