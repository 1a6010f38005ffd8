/*
 * Sets up the SQLite database that holds one table, geofence_log_location, at schema version 2,
 * and hands out the DAO bound to it. createOpenHelper wraps a RoomOpenHelper delegate in the
 * configured SupportSQLiteOpenHelper. The delegate creates the table on a fresh file and drops it
 * on destructive migration. When RoomOpenHelper asks, it also checks that the live table matches
 * the expected columns before Room uses it. The same table name also feeds clearAllTables and the
 * invalidation tracker, so a schema change must update the DDL, the validation map and those calls
 * together.
 */
package jp.co.valvilio.slide.geo.geofence

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays

@Suppress("DEPRECATION_ERROR", "CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "NAME_SHADOWING")
public class GeoFenceLogLocationDatabase_Impl : GeoFenceLogLocationDatabase() {
  /**
   * Created once, on the first call to getGeoFenceLogLocationDao. Kotlin's default lazy is
   * synchronized, so concurrent first callers still share a single DAO bound to this database.
   */
  private val _geoFenceLogLocationDao: Lazy<GeoFenceLogLocationDao> = lazy {
    GeoFenceLogLocationDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(2) fixes the schema version. The first string after the delegate is the identity
    // hash, which must equal the one written into room_master_table. The second is a legacy hash
    // that RoomOpenHelper also accepts when it checks an existing file.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(2) {
      public override fun createAllTables(_db: SupportSQLiteDatabase) {
        // Types and NOT NULL flags here must agree with the TableInfo built in onValidateSchema.
        // Accuracy, altitude, bearing, speed and beacon_data are nullable TEXT, while counters,
        // statuses and dates are NOT NULL INTEGER, so SQLite rejects a NULL for those.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `geofence_log_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `provider` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` TEXT, `altitude` TEXT, `vertical_accuracy_meters` TEXT, `bearing` TEXT, `bearing_accuracy_degrees` TEXT, `speed` TEXT, `speed_accuracy_meters_per_second` TEXT, `activity_types` INTEGER NOT NULL, `event_type` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `beacon_data` TEXT, `ad_id` INTEGER NOT NULL, `battery_level` INTEGER NOT NULL, `battery_scale` INTEGER NOT NULL, `traffic_uid_rx` INTEGER NOT NULL, `traffic_uid_tx` INTEGER NOT NULL, `traffic_mobile_rx` INTEGER NOT NULL, `traffic_mobile_tx` INTEGER NOT NULL, `traffic_total_rx` INTEGER NOT NULL, `traffic_total_tx` INTEGER NOT NULL, `traffic_volley_rx` INTEGER NOT NULL, `traffic_volley_tx` INTEGER NOT NULL, `wifi_status` INTEGER NOT NULL, `bluetooth_status` INTEGER NOT NULL, `tracking_status` INTEGER NOT NULL, `created_date` INTEGER NOT NULL, `updated_date` INTEGER NOT NULL)")
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed row id keeps room_master_table at a single row, so INSERT OR REPLACE
        // overwrites instead of adding. The stored hash is compared with the identity hash when an
        // existing file is opened, and a mismatch stops the open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3a693d7aceab8822524300a327f3d288')")
      }

      // Runs when no migration path exists and destructive fallback is allowed; Room then
      // recreates the table through createAllTables, so all logged rows are lost.
      public override fun dropAllTables(_db: SupportSQLiteDatabase) {
        _db.execSQL("DROP TABLE IF EXISTS `geofence_log_location`")
        // mCallbacks may be null when no callbacks were registered, hence the guard; each callback
        // is told only after the table is gone.
        if (mCallbacks != null) {
          for (_i in 0 until mCallbacks!!.size) {
            mCallbacks!!.get(_i).onDestructiveMigration(_db)
          }
        }
      }

      // Lets registered callbacks act on a freshly created file, after createAllTables has built
      // the table.
      public override fun onCreate(_db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_i in 0 until mCallbacks!!.size) {
            mCallbacks!!.get(_i).onCreate(_db)
          }
        }
      }

      public override fun onOpen(_db: SupportSQLiteDatabase) {
        // mDatabase is set before internalInitInvalidationTracker so the tracker works on this
        // open connection; user callbacks run last and see a database whose tracker is ready.
        mDatabase = _db
        internalInitInvalidationTracker(_db)
        if (mCallbacks != null) {
          for (_i in 0 until mCallbacks!!.size) {
            mCallbacks!!.get(_i).onOpen(_db)
          }
        }
      }

      public override fun onPreMigrate(_db: SupportSQLiteDatabase) {
        // Clears FTS sync triggers before any migration runs; this schema declares no FTS tables,
        // as the empty shadow-table map below also shows.
        dropFtsSyncTriggers(_db)
      }

      public override fun onValidateSchema(_db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        // Sized for the 31 columns below. Keys are column names, so a repeated name would replace
        // the earlier entry rather than add one.
        val _columnsGeofenceLogLocation: HashMap<String, TableInfo.Column> = HashMap(31)
        // Arguments are name, declared type, notNull, primary key position and default value. Only
        // id has position 1, matching its PRIMARY KEY; every other column uses 0.
        _columnsGeofenceLogLocation.put("id", TableInfo.Column("id", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        // Nullable TEXT columns pass notNull false; flipping this without changing the CREATE
        // TABLE text makes validation fail for existing databases.
        _columnsGeofenceLogLocation.put("provider", TableInfo.Column("provider", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("latitude", TableInfo.Column("latitude", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("longitude", TableInfo.Column("longitude", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("accuracy", TableInfo.Column("accuracy", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("altitude", TableInfo.Column("altitude", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("vertical_accuracy_meters", TableInfo.Column("vertical_accuracy_meters",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("bearing", TableInfo.Column("bearing", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("bearing_accuracy_degrees", TableInfo.Column("bearing_accuracy_degrees",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("speed", TableInfo.Column("speed", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("speed_accuracy_meters_per_second", TableInfo.Column("speed_accuracy_meters_per_second",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("activity_types", TableInfo.Column("activity_types",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("event_type", TableInfo.Column("event_type", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("location_id", TableInfo.Column("location_id", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("beacon_data", TableInfo.Column("beacon_data", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("ad_id", TableInfo.Column("ad_id", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("battery_level", TableInfo.Column("battery_level",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("battery_scale", TableInfo.Column("battery_scale",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("traffic_uid_rx", TableInfo.Column("traffic_uid_rx",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("traffic_uid_tx", TableInfo.Column("traffic_uid_tx",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("traffic_mobile_rx", TableInfo.Column("traffic_mobile_rx",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("traffic_mobile_tx", TableInfo.Column("traffic_mobile_tx",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("traffic_total_rx", TableInfo.Column("traffic_total_rx",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("traffic_total_tx", TableInfo.Column("traffic_total_tx",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("traffic_volley_rx", TableInfo.Column("traffic_volley_rx",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("traffic_volley_tx", TableInfo.Column("traffic_volley_tx",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("wifi_status", TableInfo.Column("wifi_status", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("bluetooth_status", TableInfo.Column("bluetooth_status",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("tracking_status", TableInfo.Column("tracking_status",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("created_date", TableInfo.Column("created_date",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceLogLocation.put("updated_date", TableInfo.Column("updated_date",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets state that the table has no foreign keys and no indices.
        val _foreignKeysGeofenceLogLocation: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesGeofenceLogLocation: HashSet<TableInfo.Index> = HashSet(0)
        val _infoGeofenceLogLocation: TableInfo = TableInfo("geofence_log_location",
            _columnsGeofenceLogLocation, _foreignKeysGeofenceLogLocation,
            _indicesGeofenceLogLocation)
        // Reads the live table's columns, keys and indices from SQLite. For example, a file where
        // latitude was created as TEXT makes the comparison unequal; the false result carries both
        // descriptions, and Room refuses the database.
        val _existingGeofenceLogLocation: TableInfo = TableInfo.read(_db, "geofence_log_location")
        if (!_infoGeofenceLogLocation.equals(_existingGeofenceLogLocation)) {
          return RoomOpenHelper.ValidationResult(false,
              ("geofence_log_location(jp.co.valvilio.slide.geo.geofence.GeoFenceLogLocationEntity).\n"
              + " Expected:\n" + _infoGeofenceLogLocation + "\n" + " Found:\n" +
              _existingGeofenceLogLocation))
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "3a693d7aceab8822524300a327f3d288", "19528942733eadc4cd32d2ec7f918421")
    // Only the name and callback come from config here; a null name gives an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build()
    // config.sqliteOpenHelperFactory must be set; the !! throws otherwise.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  public override fun clearAllTables() {
    // Deletes every row of geofence_log_location; false is the foreign-key flag, matching the
    // empty foreign-key set declared in validation.
    super.performClear(false, "geofence_log_location")
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // No FTS shadow tables and no views, so observers are notified only by writes to
    // geofence_log_location.
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "geofence_log_location")
  }

  /**
   * No auto-migrations exist, so moving past version 2 needs a hand-written Migration or
   * destructive fallback.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration>
      {
    return Arrays.asList()
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    // Maps the DAO to the converter classes it needs, letting Room check that they were supplied
    // when the database was built.
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(GeoFenceLogLocationDao::class.java, GeoFenceLogLocationDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // Empty, in step with the empty auto-migration list.
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns the same lazily built DAO on every call.
   */
  public override fun getGeoFenceLogLocationDao(): GeoFenceLogLocationDao =
      _geoFenceLogLocationDao.value
}
