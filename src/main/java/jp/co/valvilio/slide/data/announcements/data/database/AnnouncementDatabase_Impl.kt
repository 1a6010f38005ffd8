/*
 * Supplies the concrete AnnouncementDatabase. It creates announcementTable and the
 * room_master_table bookkeeping table, compares the live table against the expected columns, and
 * hands out one lazily built AnnouncementDao_Impl. The invalidation tracker is pointed at
 * announcementTable, which is what lets the DAO's Flows re-query after writes. No migrations,
 * auto-migrations or type converters are registered.
 */
package jp.co.valvilio.slide.data.announcements.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AnnouncementDatabase_Impl : AnnouncementDatabase() {
  /**
   * lazy builds a single DAO on first request and returns that same instance on every later
   * getAnnouncementDao call.
   */
  private val daoLazy: Lazy<AnnouncementDao> = lazy {
    AnnouncementDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 must match the @Database version. The first string is the identity value written
    // into room_master_table in createAllTables.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "67cef5c40113bae8f84fb11bbafc91a0", "f6e78cead5525d5e7dedf4a16fa91561") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // id is the primary key, which is what makes the DAO's INSERT OR IGNORE skip duplicate
        // ids. These column definitions must agree with what onValidateSchema expects.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `announcementTable` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `postDate` TEXT NOT NULL, `url` TEXT NOT NULL, `readStatus` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // OR REPLACE lets a repeated run overwrite the stored identity value instead of failing on
        // the existing key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '67cef5c40113bae8f84fb11bbafc91a0')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Drops only announcementTable; room_master_table is not touched here.
        connection.execSQL("DROP TABLE IF EXISTS `announcementTable`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts the invalidation tracker on this connection, which the DAO's createFlow queries
        // rely on to learn about table changes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsAnnouncementTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, SQL type, not-null flag, primary-key position (1 for id,
        // 0 for the others), default value and a source flag.
        _columnsAnnouncementTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsAnnouncementTable.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsAnnouncementTable.put("postDate", TableInfo.Column("postDate", "TEXT", true, 0, null,
            1))
        _columnsAnnouncementTable.put("url", TableInfo.Column("url", "TEXT", true, 0, null, 1))
        _columnsAnnouncementTable.put("readStatus", TableInfo.Column("readStatus", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysAnnouncementTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAnnouncementTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAnnouncementTable: TableInfo = TableInfo("announcementTable", _columnsAnnouncementTable,
            _foreignKeysAnnouncementTable, _indicesAnnouncementTable)
        // Reads the actual columns, foreign keys and indices of announcementTable from the open
        // connection.
        val _existingAnnouncementTable: TableInfo = read(connection, "announcementTable")
        // Any difference fails validation, such as a missing readStatus column or a changed type.
        // The failure message prints the expected and found table info.
        if (!_infoAnnouncementTable.equals(_existingAnnouncementTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |announcementTable(jp.co.valvilio.slide.data.announcements.data.database.AnnouncementEntity).
              | Expected:
              |""".trimMargin() + _infoAnnouncementTable + """
              |
              | Found:
              |""".trimMargin() + _existingAnnouncementTable)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow or view tables, so only announcementTable is tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "announcementTable")
  }

  public override fun clearAllTables() {
    // Clears rows from announcementTable only; false means there are no foreign keys to handle.
    super.performClear(false, "announcementTable")
  }

  protected override
      fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    // The map is keyed by DAO class. The DAO reports an empty list, so no converter has to be
    // supplied when building the database.
    _typeConvertersMap.put(AnnouncementDao::class, AnnouncementDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getAnnouncementDao(): AnnouncementDao = daoLazy.value
}
