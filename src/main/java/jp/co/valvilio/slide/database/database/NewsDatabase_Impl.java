/*
 * Defines a Room database over three tables, NewsPhotoData, ScreenNewsPhotoInfo and
 * ScreenOverview, and hands out the single news DAO bound to it. createOpenHelper wraps a
 * RoomOpenHelper delegate, which holds the create, drop, open and schema-check steps, in a
 * SupportSQLiteOpenHelper built by the configured factory. The CREATE statements, the expected
 * TableInfo objects in onValidateSchema, the drop list and the invalidation tracker's table names
 * all describe the same three tables, so any schema change must touch all of them together.
 */
package jp.co.valvilio.slide.database.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.valvilio.slide.database.dao.NewsDao;
import jp.co.valvilio.slide.database.dao.NewsDao_Impl;

import unnamed.SecretKeyBuilder;

/**
 * Concrete database class; the DAO and the open helper both work through the connection kept in
 * mDatabase once onOpen has run.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDatabase_Impl extends NewsDatabase {
  // Volatile so that a DAO published by one thread inside getDao's synchronized block is fully
  // visible to threads that read it without taking the lock.
  public volatile NewsDao_Impl newsDao;

  // Builds the helper that opens the database file named in config and runs the delegate below at
  // create, open and migration time.
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The delegate reports schema version 1. The first hash argument is the same string that
    // createAllTables writes into room_master_table, so the two must be changed together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs once, when the database file is new: creates the three tables with their indices,
      // then the master table that records the identity hash.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        SecretKeyBuilder.i(db,
            "CREATE TABLE IF NOT EXISTS `NewsPhotoData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `url` TEXT, `title` TEXT, `publisherName` TEXT, `imageUrl` TEXT, `newFlag` INTEGER, `alreadyRead` INTEGER, `createdDate` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_NewsPhotoData_id` ON `NewsPhotoData` (`id`)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_NewsPhotoData_key` ON `NewsPhotoData` (`key`)",
            "CREATE TABLE IF NOT EXISTS `ScreenNewsPhotoInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `overviewId` INTEGER NOT NULL, `newsPhotoKey` TEXT, `createdDate` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL)");
        SecretKeyBuilder.i(db,
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_ScreenNewsPhotoInfo_id` ON `ScreenNewsPhotoInfo` (`id`)",
            "CREATE INDEX IF NOT EXISTS `index_ScreenNewsPhotoInfo_overviewId` ON `ScreenNewsPhotoInfo` (`overviewId`)",
            "CREATE TABLE IF NOT EXISTS `ScreenOverview` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `overviewId` INTEGER NOT NULL, `filterType` INTEGER, `requestUrl` TEXT, `total` INTEGER NOT NULL, `requestSentDate` INTEGER, `dataReceivedDate` INTEGER, `createdDate` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_ScreenOverview_id` ON `ScreenOverview` (`id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ScreenOverview_filterType` ON `ScreenOverview` (`filterType`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the single row Room reads from room_master_table to compare the stored
        // identity hash against the one the helper expects.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e1ab8f022cca161e8eb8415e3aed6530')");
      }

      // Drops the same three tables that createAllTables creates; a new table must be added here
      // too, or it survives a rebuild.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `NewsPhotoData`");
        db.execSQL("DROP TABLE IF EXISTS `ScreenNewsPhotoInfo`");
        db.execSQL("DROP TABLE IF EXISTS `ScreenOverview`");
        // The callback list may be null when none were registered, so it is checked before
        // looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Only checks that each registered callback is non-null
            mCallbacks.get(_i).getClass();
          }
        }
      }

      // Forwards first-time creation to each registered callback, in registration order.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The connection is stored before the tracker is initialised, and both happen before user
        // callbacks run, so those callbacks see a fully set-up database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes FTS sync triggers before migrating; none of the three tables here is an FTS table.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Empty body: nothing runs at this step.
      @Override
      public void e() {
      }

      // Compares, table by table, the expected columns and indices against what TableInfo.read
      // finds in the file, returning a failed result at the first table that differs.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Capacity 10 matches the ten columns in the NewsPhotoData CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsNewsPhotoData = new HashMap<String, TableInfo.Column>(10);
        // Only the id columns, the ones declared PRIMARY KEY AUTOINCREMENT, get 1 as their first
        // argument; every other column gets 0.
        _columnsNewsPhotoData.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", true, null));
        _columnsNewsPhotoData.put("key", new TableInfo.Column(0, 1, "key", "TEXT", false, null));
        _columnsNewsPhotoData.put("url", new TableInfo.Column(0, 1, "url", "TEXT", false, null));
        _columnsNewsPhotoData.put("title", new TableInfo.Column(0, 1, "title", "TEXT", false, null));
        _columnsNewsPhotoData.put("publisherName", new TableInfo.Column(0, 1, "publisherName", "TEXT", false, null));
        _columnsNewsPhotoData.put("imageUrl", new TableInfo.Column(0, 1, "imageUrl", "TEXT", false, null));
        _columnsNewsPhotoData.put("newFlag", new TableInfo.Column(0, 1, "newFlag", "INTEGER", false, null));
        _columnsNewsPhotoData.put("alreadyRead", new TableInfo.Column(0, 1, "alreadyRead", "INTEGER", false, null));
        _columnsNewsPhotoData.put("createdDate", new TableInfo.Column(0, 1, "createdDate", "INTEGER", true, null));
        // The updatedDate column is not put in the map directly; it is passed with the map to
        // SecretKeyBuilder.h, and the set that call returns serves as the table's foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsPhotoData = SecretKeyBuilder.h(_columnsNewsPhotoData, "updatedDate",
            new TableInfo.Column(0, 1, "updatedDate", "INTEGER", true, null), 0);
        // Index names, uniqueness and columns must match the CREATE INDEX statements exactly, or
        // the equals check below fails.
        final HashSet<TableInfo.Index> _indicesNewsPhotoData = new HashSet<TableInfo.Index>(2);
        _indicesNewsPhotoData.add(new TableInfo.Index("index_NewsPhotoData_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesNewsPhotoData.add(new TableInfo.Index("index_NewsPhotoData_key", true, Arrays.asList("key"), Arrays.asList("ASC")));
        final TableInfo _infoNewsPhotoData = new TableInfo("NewsPhotoData", _columnsNewsPhotoData, _foreignKeysNewsPhotoData, _indicesNewsPhotoData);
        // Reads the table as it actually exists on disk, for comparison with the expected
        // description.
        final TableInfo _existingNewsPhotoData = TableInfo.read(db, "NewsPhotoData");
        // On mismatch, the message names the entity class and shows the expected description, then
        // the found one.
        if (!_infoNewsPhotoData.equals(_existingNewsPhotoData)) {
          return new RoomOpenHelper.ValidationResult(false,
              SecretKeyBuilder.f("NewsPhotoData(jp.co.valvilio.slide.database.entity.NewsPhotoDataEntity).\n Expected:\n",
                  _infoNewsPhotoData, "\n Found:\n", _existingNewsPhotoData));
        }
        // Same check for ScreenNewsPhotoInfo: five columns, a unique index on id and a non-unique
        // index on overviewId.
        final HashMap<String, TableInfo.Column> _columnsScreenNewsPhotoInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsScreenNewsPhotoInfo.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", true, null));
        _columnsScreenNewsPhotoInfo.put("overviewId", new TableInfo.Column(0, 1, "overviewId", "INTEGER", true, null));
        _columnsScreenNewsPhotoInfo.put("newsPhotoKey", new TableInfo.Column(0, 1, "newsPhotoKey", "TEXT", false, null));
        _columnsScreenNewsPhotoInfo.put("createdDate", new TableInfo.Column(0, 1, "createdDate", "INTEGER", true, null));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScreenNewsPhotoInfo = SecretKeyBuilder.h(_columnsScreenNewsPhotoInfo, "updatedDate",
            new TableInfo.Column(0, 1, "updatedDate", "INTEGER", true, null), 0);
        final HashSet<TableInfo.Index> _indicesScreenNewsPhotoInfo = new HashSet<TableInfo.Index>(2);
        _indicesScreenNewsPhotoInfo.add(new TableInfo.Index("index_ScreenNewsPhotoInfo_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesScreenNewsPhotoInfo.add(new TableInfo.Index("index_ScreenNewsPhotoInfo_overviewId", false, Arrays.asList("overviewId"), Arrays.asList("ASC")));
        final TableInfo _infoScreenNewsPhotoInfo = new TableInfo("ScreenNewsPhotoInfo", _columnsScreenNewsPhotoInfo, _foreignKeysScreenNewsPhotoInfo, _indicesScreenNewsPhotoInfo);
        final TableInfo _existingScreenNewsPhotoInfo = TableInfo.read(db, "ScreenNewsPhotoInfo");
        if (!_infoScreenNewsPhotoInfo.equals(_existingScreenNewsPhotoInfo)) {
          return new RoomOpenHelper.ValidationResult(false,
              SecretKeyBuilder.f("ScreenNewsPhotoInfo(jp.co.valvilio.slide.database.entity.ScreenNewsPhotoInfoEntity).\n Expected:\n",
                  _infoScreenNewsPhotoInfo, "\n Found:\n", _existingScreenNewsPhotoInfo));
        }
        // Same check for ScreenOverview: nine columns, a unique index on id and a non-unique index
        // on filterType.
        final HashMap<String, TableInfo.Column> _columnsScreenOverview = new HashMap<String, TableInfo.Column>(9);
        _columnsScreenOverview.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", true, null));
        _columnsScreenOverview.put("overviewId", new TableInfo.Column(0, 1, "overviewId", "INTEGER", true, null));
        _columnsScreenOverview.put("filterType", new TableInfo.Column(0, 1, "filterType", "INTEGER", false, null));
        _columnsScreenOverview.put("requestUrl", new TableInfo.Column(0, 1, "requestUrl", "TEXT", false, null));
        _columnsScreenOverview.put("total", new TableInfo.Column(0, 1, "total", "INTEGER", true, null));
        _columnsScreenOverview.put("requestSentDate", new TableInfo.Column(0, 1, "requestSentDate", "INTEGER", false, null));
        _columnsScreenOverview.put("dataReceivedDate", new TableInfo.Column(0, 1, "dataReceivedDate", "INTEGER", false, null));
        _columnsScreenOverview.put("createdDate", new TableInfo.Column(0, 1, "createdDate", "INTEGER", true, null));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScreenOverview = SecretKeyBuilder.h(_columnsScreenOverview, "updatedDate",
            new TableInfo.Column(0, 1, "updatedDate", "INTEGER", true, null), 0);
        final HashSet<TableInfo.Index> _indicesScreenOverview = new HashSet<TableInfo.Index>(2);
        _indicesScreenOverview.add(new TableInfo.Index("index_ScreenOverview_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesScreenOverview.add(new TableInfo.Index("index_ScreenOverview_filterType", false, Arrays.asList("filterType"), Arrays.asList("ASC")));
        final TableInfo _infoScreenOverview = new TableInfo("ScreenOverview", _columnsScreenOverview, _foreignKeysScreenOverview, _indicesScreenOverview);
        final TableInfo _existingScreenOverview = TableInfo.read(db, "ScreenOverview");
        if (!_infoScreenOverview.equals(_existingScreenOverview)) {
          return new RoomOpenHelper.ValidationResult(false,
              SecretKeyBuilder.f("ScreenOverview(jp.co.valvilio.slide.database.entity.ScreenNewsOverviewEntity).\n Expected:\n",
                  _infoScreenOverview, "\n Found:\n", _existingScreenOverview));
        }
        // Reached only when all three tables match; a null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e1ab8f022cca161e8eb8415e3aed6530", "3e93a651dc2d0edcd9dab1ce693e09e6");
    // Copies the database name and the callback built above into the SQLite configuration before
    // the factory builds the helper.
    final Context _context = config.context;
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = new SupportSQLiteOpenHelper.Configuration.Builder(_context);
    _builder.b = config.name;
    _builder.c = _openCallback;
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    // The helper comes from the factory supplied in config, so this method does not fix the SQLite
    // implementation.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers all three tables for change tracking; the maps are empty because there are no FTS
  // shadow tables and no views.
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table left out of this list would not notify observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NewsPhotoData","ScreenNewsPhotoInfo","ScreenOverview");
  }

  // Lazily creates one NewsDao_Impl per database instance with double-checked locking.
  @Override
  public NewsDao getDao() {
    // Fast path: once the DAO is set, callers take no lock.
    if (newsDao != null) {
      return newsDao;
    } else {
      // Re-checks under the lock so two threads racing past the first check cannot build two DAOs.
      synchronized(this) {
        if(newsDao == null) {
          newsDao = new NewsDao_Impl(this);
        }
        return newsDao;
      }
    }
  }

  // Tells Room which type converters the DAO needs, keyed by the DAO interface.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NewsDao.class, NewsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty list built from a zero-length Migration array.
  @Override
  public final List g() {
    return Arrays.asList(new Migration[0]);
  }

  // Returns an empty, newly created set: no auto-migration specs are required.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
