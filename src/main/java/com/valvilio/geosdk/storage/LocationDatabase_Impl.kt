/*
 * Persists location and geofence records in a SQLite file with two tables, locations and
 * geofences, through Room's open helper. createOpenHelper builds a RoomOpenHelper at schema
 * version 2, whose delegate creates, drops and validates both tables and passes lifecycle events
 * to any registered callbacks. The configured SQLite factory then opens the file with that
 * callback, so table creation, migration and validation happen on first open. The invalidation
 * tracker and clearAllTables cover the same two table names. Each DAO accessor builds one instance
 * on first use with double-checked locking on this database object and returns that instance on
 * every later call.
 */
package com.valvilio.geosdk.storage

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.Migration
import androidx.room.migration.AutoMigrationSpec
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays

@Suppress("DEPRECATION_ERROR")
public class LocationDatabase_Impl : LocationDatabase() {
  @Volatile
  @JvmField
  public var _locationDao: LocationDao_Impl? = null

  /**
   * Lazily filled cache for geofenceDao, kept the same way as _locationDao.
   */
  @Volatile
  @JvmField
  public var _geofenceDao: GeofenceDao_Impl? = null

  /**
   * Both maps are empty because the schema has no shadow tables or views. Only locations and
   * geofences are tracked, so observers are told about changes to those two tables.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "locations",
        "geofences")
  }

  /**
   * Empties both tables. The false flag says no foreign keys need handling, which matches the
   * empty foreign-key sets that onValidateSchema expects.
   */
  public override fun clearAllTables() {
    super.performClear(false, "locations", "geofences")
  }

  /**
   * Pairs each DAO interface with the converter classes its implementation reports, so the
   * database can match them against the type converters it is given.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(LocationDao::class.java, LocationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GeofenceDao::class.java, GeofenceDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration needs a spec class, so the set is empty and getAutoMigrations ignores its
   * argument.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * A single automatic step from version 1 to version 2. Version 2 is also the version given to
   * the delegate below, so a version 1 file is upgraded through this step before validation.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: List<Migration> = Arrays.asList<Migration>(LocationDatabase_AutoMigration_1_2_Impl())
    return _autoMigrations
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate's 2 is the current schema version. The two hash strings after the delegate are
    // compared with the value stored in room_master_table to decide whether an existing file
    // matches this schema.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // These columns must match onValidateSchema exactly. The geofence_ columns hold a
        // nullable, prefixed copy of a geofence embedded in each location row, and uid is the
        // auto-incremented key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `speed` REAL NOT NULL, `accuracy` REAL NOT NULL, `bearing` REAL NOT NULL, `provider` TEXT, `timestamp` INTEGER NOT NULL, `source` TEXT NOT NULL, `geoEventId` TEXT, `eventType` INTEGER, `userAction` TEXT, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ipAddress` TEXT, `platform` TEXT NOT NULL, `mcn` TEXT, `mnetw` INTEGER NOT NULL, `advertisingId` TEXT, `id` INTEGER NOT NULL, `geofence_latitude` REAL, `geofence_longitude` REAL, `geofence_name` TEXT, `geofence_radius` REAL, `geofence_dwellTime` INTEGER, `geofence_externalId` TEXT, `geofence_transitionType` TEXT, `geofence_transitionMap` TEXT, `geofence_id` INTEGER, `geofence_uid` INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `geofences` (`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `radius` REAL NOT NULL, `dwellTime` INTEGER NOT NULL, `externalId` TEXT NOT NULL, `transitionType` TEXT NOT NULL, `transitionMap` TEXT, `id` INTEGER NOT NULL, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Stores the schema identity so a later open can compare it. INSERT OR REPLACE keeps a
        // single row even if the tables are created again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8e34aae616bd931309c3cfa9c57cb8b0')")
      }

      // Used when a migration is destructive: both tables are removed, then every registered
      // callback receives onDestructiveMigration.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `locations`")
        db.execSQL("DROP TABLE IF EXISTS `geofences`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            mCallbacks!!.get(_i).onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            mCallbacks!!.get(_i).onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set before the invalidation tracker is initialised and before the callbacks
        // run, so both already see the open database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            mCallbacks!!.get(_i).onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes FTS sync triggers before any migration changes the tables.
        dropFtsSyncTriggers(db)
      }

      // Reads each table's actual schema from the file and compares it with the expected columns,
      // foreign keys and indices. The first mismatch returns a failure that holds both
      // descriptions; success is returned only after both tables match.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Sized for the 29 columns of locations.
        val _columnsLocations = HashMap<String, TableInfo.Column>(29)
        _columnsLocations.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("altitude", TableInfo.Column("altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("speed", TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("accuracy", TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("bearing", TableInfo.Column("bearing", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("provider", TableInfo.Column("provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("source", TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("geoEventId", TableInfo.Column("geoEventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("eventType", TableInfo.Column("eventType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("userAction", TableInfo.Column("userAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // A primary-key position of 1 marks uid as the only key column; every other column uses 0.
        _columnsLocations.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("ipAddress", TableInfo.Column("ipAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("platform", TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("mcn", TableInfo.Column("mcn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("mnetw", TableInfo.Column("mnetw", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("advertisingId", TableInfo.Column("advertisingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("id", TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Every embedded geofence column is nullable because a location row may have no geofence
        // at all.
        _columnsLocations.put("geofence_latitude", TableInfo.Column("geofence_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("geofence_longitude", TableInfo.Column("geofence_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("geofence_name", TableInfo.Column("geofence_name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("geofence_radius", TableInfo.Column("geofence_radius", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("geofence_dwellTime", TableInfo.Column("geofence_dwellTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("geofence_externalId", TableInfo.Column("geofence_externalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("geofence_transitionType", TableInfo.Column("geofence_transitionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("geofence_transitionMap", TableInfo.Column("geofence_transitionMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("geofence_id", TableInfo.Column("geofence_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocations.put("geofence_uid", TableInfo.Column("geofence_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets are empty, so a foreign key or index found on the table in the file makes the
        // comparison fail.
        val _foreignKeysLocations = HashSet<TableInfo.ForeignKey>(0)
        val _indicesLocations = HashSet<TableInfo.Index>(0)
        val _infoLocations = TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations)
        // The result is compared against the expected TableInfo with equals, so a difference in
        // type, nullability or key position in any column fails validation.
        val _existingLocations = TableInfo.read(db, "locations")
        if (!_infoLocations.equals(_existingLocations)) {
          return RoomOpenHelper.ValidationResult(false, "locations(com.valvilio.geosdk.storage.LocationModel).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations)
        }
        // Same check for geofences, where every column except transitionMap is NOT NULL.
        val _columnsGeofences = HashMap<String, TableInfo.Column>(10)
        _columnsGeofences.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("radius", TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("dwellTime", TableInfo.Column("dwellTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("externalId", TableInfo.Column("externalId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("transitionType", TableInfo.Column("transitionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("transitionMap", TableInfo.Column("transitionMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("id", TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGeofences = HashSet<TableInfo.ForeignKey>(0)
        val _indicesGeofences = HashSet<TableInfo.Index>(0)
        val _infoGeofences = TableInfo("geofences", _columnsGeofences, _foreignKeysGeofences,
            _indicesGeofences)
        val _existingGeofences = TableInfo.read(db, "geofences")
        if (!_infoGeofences.equals(_existingGeofences)) {
          return RoomOpenHelper.ValidationResult(false, "geofences(com.valvilio.geosdk.storage.GeofenceModel).\n"
                  + " Expected:\n" + _infoGeofences + "\n"
                  + " Found:\n" + _existingGeofences)
        }
        // The message is null because there is nothing to report when both tables match.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "8e34aae616bd931309c3cfa9c57cb8b0", "22748a07b3dea40eabc0b191da7bc903")
    // The helper opens the configured file name with the callback above, so the create, migrate
    // and validate steps run when the file is first opened.
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build()
    // The non-null assertion throws if the configuration has no open-helper factory.
    val _helper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * The unlocked read serves calls after the first. The second null check inside the lock stops
   * two racing threads from each building a LocationDao_Impl.
   */
  public override fun locationDao(): LocationDao {
    if (_locationDao != null) {
      return _locationDao!!
    }
    synchronized(this) {
      if (_locationDao == null) {
        _locationDao = LocationDao_Impl(this)
      }
      return _locationDao!!
    }
  }

  /**
   * Same double-checked pattern as locationDao, guarded by the same monitor (this), so the two
   * accessors also exclude each other during first creation.
   */
  public override fun geofenceDao(): GeofenceDao {
    if (_geofenceDao != null) {
      return _geofenceDao!!
    }
    synchronized(this) {
      if (_geofenceDao == null) {
        _geofenceDao = GeofenceDao_Impl(this)
      }
      return _geofenceDao!!
    }
  }

  public companion object {
    @JvmField
    public val INDEX_ZERO: Int = 0
  }
}
