/*
 * Defines the Room database for geofence log entries: one table with an auto-numbered id and a
 * location id, a status and two timestamps per row. createOpenHelper puts a RoomOpenHelper
 * delegate in front of the factory-built SQLite helper. The delegate creates the table and the
 * room_master_table identity row on first creation, drops the table on destructive migration, and
 * validates the five columns after migration. onOpen records the database, starts the invalidation
 * tracker, and then notifies callbacks.
 */
package jp.co.valvilio.slide.geo.geofence

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Arrays

@Suppress("DEPRECATION_ERROR", "unchecked_cast", "RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER")
public class GeoFenceLogGeoFenceDatabase_Impl : GeoFenceLogGeoFenceDatabase() {
  /**
   * One DAO per database instance, created on the first call to getGeoFenceLogGeoFenceDao.
   */
  private val geoFenceLogGeoFenceDao: Lazy<GeoFenceLogGeoFenceDao> = lazy {
    GeoFenceLogGeoFenceDao_Impl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Schema version 1; the hashes after the delegate must match the value written into
    // room_master_table below.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // With AUTOINCREMENT, SQLite never reuses an id, even after rows are deleted. location_id
        // has no foreign key or index, so it is not checked against any other table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `geofence_log_geofence` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `created_date` INTEGER NOT NULL, `updated_date` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The value in row 42 must equal the identity hash passed to RoomOpenHelper, or opening an
        // existing file fails.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a55dd4ac0ca31c4d093f8fcbed958d9a')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        // The table is dropped before callbacks hear of the destructive migration, so a callback
        // sees the database without it.
        db.execSQL("DROP TABLE IF EXISTS `geofence_log_geofence`")
        if (mCallbacks != null) {
          for (_callback: RoomDatabase.Callback in mCallbacks!!) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_callback: RoomDatabase.Callback in mCallbacks!!) {
            _callback.onCreate(db)
          }
        }
      }

      // The assignment and tracker setup come before user callbacks, so callbacks can already
      // query and observe.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_callback: RoomDatabase.Callback in mCallbacks!!) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // The expected description has five columns, no foreign keys and no indexes. An index added
      // in createAllTables without a matching entry here makes validation fail.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsGeofenceLogGeofence: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        // id is position 1 of the primary key. The remaining columns are NOT NULL with no default.
        _columnsGeofenceLogGeofence.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogGeofence.put("location_id", TableInfo.Column("location_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogGeofence.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogGeofence.put("created_date", TableInfo.Column("created_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogGeofence.put("updated_date", TableInfo.Column("updated_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGeofenceLogGeofence: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesGeofenceLogGeofence: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoGeofenceLogGeofence: TableInfo = TableInfo("geofence_log_geofence", _columnsGeofenceLogGeofence, _foreignKeysGeofenceLogGeofence, _indicesGeofenceLogGeofence)
        val _existingGeofenceLogGeofence: TableInfo = TableInfo.read(db, "geofence_log_geofence")
        // A mismatch returns a failed result listing expected and found schemas, and the open is
        // then aborted.
        if (!_infoGeofenceLogGeofence.equals(_existingGeofenceLogGeofence)) {
          return RoomOpenHelper.ValidationResult(false, "geofence_log_geofence(jp.co.valvilio.slide.geo.geofence.GeoFenceLogGeoFenceEntity).\n"
                  + " Expected:\n" + _infoGeofenceLogGeofence + "\n"
                  + " Found:\n" + _existingGeofenceLogGeofence)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "a55dd4ac0ca31c4d093f8fcbed958d9a", "0d7232803fc8db56603490ae921aa51e")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build()
    // The double-bang throws when the configuration has no open-helper factory.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  public override fun clearAllTables() {
    // The false tells performClear that no foreign keys are involved.
    super.performClear(false, "geofence_log_geofence")
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Change notifications cover only geofence_log_geofence.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "geofence_log_geofence")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(GeoFenceLogGeoFenceDao::class.java, GeoFenceLogGeoFenceDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * There are no auto-migration specs or auto-migrations for this database, so both collections
   * are empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return Arrays.asList(*arrayOf<Migration>())
  }

  /**
   * Reading the lazy value builds the DAO on first access and returns the same instance
   * afterwards.
   */
  public override fun getGeoFenceLogGeoFenceDao(): GeoFenceLogGeoFenceDao = geoFenceLogGeoFenceDao.value
}
