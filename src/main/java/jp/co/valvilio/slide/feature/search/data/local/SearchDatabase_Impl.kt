/*
 * Implements SearchDatabase for Room: it hands out the three DAOs lazily, registers the single
 * 1-to-2 migration, and supplies the open delegate Room uses to create, drop and validate the
 * SearchHistory, SearchAd and SearchMission tables. A new database gets version 2 straight from
 * createAllTables, which also stores the identity hash in room_master_table. A version 1 file runs
 * the migration between onPreMigrate and onPostMigrate, and onValidateSchema then checks each
 * table against the entity layout. The same three table names appear in the invalidation tracker,
 * createAllTables, dropAllTables, clearAllTables and the schema check, so adding a table means
 * updating every one of them.
 */
package jp.co.valvilio.slide.feature.search.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import jp.co.valvilio.slide.feature.search.data.local.ad.SearchAdDao
import jp.co.valvilio.slide.feature.search.data.local.ad.SearchAdDao_Impl
import jp.co.valvilio.slide.feature.search.data.local.mission.SearchMissionDao
import jp.co.valvilio.slide.feature.search.data.local.mission.SearchMissionDao_Impl
import jp.co.valvilio.slide.feature.search.data.local.searchhistory.SearchHistoryDao
import jp.co.valvilio.slide.feature.search.data.local.searchhistory.SearchHistoryDao_Impl
import kotlin.reflect.KClass
import unnamed.DaoFactory

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER"])
internal class SearchDatabase_Impl() : SearchDatabase() {
  /**
   * Each DAO is built on first request by DaoFactory with this database and its own index (0, 1,
   * 2), then reused; lazy's default synchronized mode keeps it to one instance even if threads
   * race on the first call.
   */
  private val searchHistoryDaoLazy: Lazy<SearchHistoryDao> = lazy(DaoFactory(this,0))

  private val searchAdDaoLazy: Lazy<SearchAdDao> = lazy(DaoFactory(this,1))

  private val searchMissionDaoLazy: Lazy<SearchMissionDao> = lazy(DaoFactory(this,2))

  /**
   * The spec map is unused because the only migration needs no spec, which matches the empty set
   * from getRequiredAutoMigrationSpecClasses.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val migrations = ArrayList<Migration>()
    migrations.add(SearchDatabase_AutoMigration_1_2_Impl())
    return migrations
  }

  /**
   * There are no FTS shadow tables or views, so both maps stay empty; writes to the three listed
   * tables are what notify observers.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "SearchHistory", "SearchAd", "SearchMission")
  }

  public override fun createOpenDelegate(): RoomOpenDelegateMarker {
    // Version 2 must equal the migration's target version; the first string is the identity hash
    // that createAllTables also writes into room_master_table.
    val openDelegate = object : RoomOpenDelegate(2, "d8f37bd547a6e6fba3763c5276a48894", "89385b810b17bbed09b8b0a13bd334d7") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // insertionDate is the primary key here and in SearchMission, so two rows with the same
        // insertionDate conflict.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`insertionDate` INTEGER NOT NULL, `queryText` TEXT NOT NULL, `searchEngine` TEXT NOT NULL, PRIMARY KEY(`insertionDate`))")
        // Only SearchAd has an autoincrement key without NOT NULL, which is why its id column is
        // checked as nullable below.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SearchAd` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `searchContent` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SearchMission` (`insertionDate` INTEGER NOT NULL, `queryText` TEXT NOT NULL, `searchEngine` TEXT NOT NULL, PRIMARY KEY(`insertionDate`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 with INSERT OR REPLACE keeps a single identity row, overwritten rather
        // than duplicated.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd8f37bd547a6e6fba3763c5276a48894')")
      }

      // Drops only the three entity tables; room_master_table is not touched here.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `SearchHistory`")
        connection.execSQL("DROP TABLE IF EXISTS `SearchAd`")
        connection.execSQL("DROP TABLE IF EXISTS `SearchMission`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Connects the invalidation tracker to this connection on every open.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any FTS sync triggers before migration steps alter tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Tables are checked in order and the method returns at the first mismatch, so a failure
      // report names one table. Each expected column gives its type, notNull flag and primary-key
      // position (1 for the key, 0 otherwise), and no table has foreign keys or indices.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsSearchHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Example: if the stored table declared insertionDate as nullable, this column would
        // differ and validation would fail with the Expected and Found text.
        _columnsSearchHistory.put("insertionDate", TableInfo.Column("insertionDate", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistory.put("queryText", TableInfo.Column("queryText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistory.put("searchEngine", TableInfo.Column("searchEngine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSearchHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSearchHistory: TableInfo = TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory)
        val _existingSearchHistory: TableInfo = read(connection, "SearchHistory")
        // equals compares the whole table description: columns, foreign keys and indices.
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return ValidationResult(false, "SearchHistory(jp.co.valvilio.slide.feature.search.data.local.searchhistory.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory)
        }
        val _columnsSearchAd: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // notNull is false because the CREATE statement gives id no NOT NULL constraint.
        _columnsSearchAd.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchAd.put("searchContent", TableInfo.Column("searchContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchAd: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSearchAd: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSearchAd: TableInfo = TableInfo("SearchAd", _columnsSearchAd, _foreignKeysSearchAd, _indicesSearchAd)
        val _existingSearchAd: TableInfo = read(connection, "SearchAd")
        if (!_infoSearchAd.equals(_existingSearchAd)) {
          return ValidationResult(false, "SearchAd(jp.co.valvilio.slide.feature.search.data.local.ad.SearchAdEntity).\n"
                  + " Expected:\n" + _infoSearchAd + "\n"
                  + " Found:\n" + _existingSearchAd)
        }
        // Reached only when the first two tables match; on an upgraded file this table exists only
        // if the 1-to-2 migration has run.
        val _columnsSearchMission: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchMission.put("insertionDate", TableInfo.Column("insertionDate", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchMission.put("queryText", TableInfo.Column("queryText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchMission.put("searchEngine", TableInfo.Column("searchEngine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchMission: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSearchMission: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSearchMission: TableInfo = TableInfo("SearchMission", _columnsSearchMission, _foreignKeysSearchMission, _indicesSearchMission)
        val _existingSearchMission: TableInfo = read(connection, "SearchMission")
        if (!_infoSearchMission.equals(_existingSearchMission)) {
          return ValidationResult(false, "SearchMission(jp.co.valvilio.slide.feature.search.data.local.mission.SearchMissionEntity).\n"
                  + " Expected:\n" + _infoSearchMission + "\n"
                  + " Found:\n" + _existingSearchMission)
        }
        // All three tables match their entity definitions, so no error message is returned.
        return ValidationResult(true, null)
      }
    }
    return openDelegate
  }

  public override fun clearAllTables() {
    // Deletes rows from all three tables and keeps their schema.
    super.performClear(false, "SearchHistory", "SearchAd", "SearchMission")
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty because no migration here declares an AutoMigrationSpec.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // Maps each DAO interface to the converter classes its implementation reports needing.
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(SearchHistoryDao::class, SearchHistoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SearchAdDao::class, SearchAdDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SearchMissionDao::class, SearchMissionDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Each accessor returns the lazily built instance, so repeated calls get the same DAO.
   */
  public override fun searchAdDao(): SearchAdDao = searchAdDaoLazy.value

  public override fun searchHistoryDao(): SearchHistoryDao = searchHistoryDaoLazy.value

  public override fun searchMissionDao(): SearchMissionDao = searchMissionDaoLazy.value
}
