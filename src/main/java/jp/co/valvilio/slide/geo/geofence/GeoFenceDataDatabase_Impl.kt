/*
 * Defines the Room database that stores geofence records, as a single table keyed by location id.
 * createOpenHelper wires a RoomOpenHelper delegate, which creates, drops, opens and validates the
 * schema, into the SQLite helper that the configured factory builds. When the file is opened,
 * RoomOpenHelper checks the stored identity hash against the one passed in here. On a fresh file
 * it runs createAllTables and then onCreate; after a migration it checks the live table with
 * onValidateSchema. Every open goes through onOpen, which must run before the invalidation tracker
 * or the DAO can be used.
 */
package jp.co.valvilio.slide.geo.geofence

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.Migration
import androidx.room.migration.AutoMigrationSpec
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Arrays

@Suppress("DEPRECATION_ERROR", "unchecked_cast", "RedundantVisibilityModifier", "UNUSED_ANONYMOUS_PARAMETER")
public class GeoFenceDataDatabase_Impl : GeoFenceDataDatabase() {
  /**
   * Built once, on the first call to getGeoFenceDataDao, and bound to this database instance, so
   * every caller shares one DAO object.
   */
  private val geoFenceDataDao: Lazy<GeoFenceDataDao> = lazy {
    GeoFenceDataDao_Impl(this)
  }

  /**
   * Builds the low-level helper but does not open the file; the callbacks below run later, when
   * the helper first opens the database.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 given to Delegate is the schema version. The two strings after the delegate are the
    // identity hash and legacy hash that RoomOpenHelper compares with room_master_table on open.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `geofence_data` (`location_id` INTEGER NOT NULL, `ad_id` INTEGER NOT NULL, `active` INTEGER NOT NULL, `created_date` INTEGER NOT NULL, `updated_date` INTEGER NOT NULL, `geo_hash` TEXT, `postal_code` TEXT, `admin_area` TEXT, `sub_admin_area` TEXT, `locality` TEXT, `sub_locality` TEXT, `cyou_me` TEXT, `ban_chi_and_gou` TEXT, `building_name` TEXT, `room_number` TEXT, `shop_name` TEXT, `phone_number` TEXT, `latitude` REAL, `longitude` REAL, `zoom_level` INTEGER, `meter` INTEGER, `zoom_type` INTEGER, `start_date` INTEGER, `expiration_date` INTEGER, `loitering_delay` INTEGER, `notification_responsiveness` INTEGER, `action_id_array` TEXT, PRIMARY KEY(`location_id`))")
        // These two indexes must match the two TableInfo.Index entries in onValidateSchema by
        // name, uniqueness and column, or validation after a migration fails.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_geofence_data_location_id` ON `geofence_data` (`location_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_geofence_data_geo_hash` ON `geofence_data` (`geo_hash`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 holds the identity hash, which must equal the first hash string passed to
        // RoomOpenHelper; if the two differ, opening an existing file fails the integrity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '28d1b895e26712b3397c7c69ea663f27')")
      }

      // Runs during a destructive migration: the table is dropped first, and then each registered
      // callback is told the data is gone.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `geofence_data`")
        // mCallbacks stays null when no RoomDatabase.Callback was added, so each loop is guarded.
        if (mCallbacks != null) {
          for (_callback: RoomDatabase.Callback in mCallbacks!!) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Called only for a newly created file, after createAllTables has run.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_callback: RoomDatabase.Callback in mCallbacks!!) {
            _callback.onCreate(db)
          }
        }
      }

      // mDatabase is assigned first and the invalidation tracker is set up next, so user onOpen
      // callbacks already see a usable database and tracker.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_callback: RoomDatabase.Callback in mCallbacks!!) {
            _callback.onOpen(db)
          }
        }
      }

      // Runs before any migration; this schema declares no FTS tables, so there are no triggers of
      // its own to remove.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Builds the expected table description from the entity definition and compares it with what
      // TableInfo.read finds in the file after a migration.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsGeofenceData: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(27)
        // The fourth argument is the column's position in the primary key: 1 for location_id and 0
        // for every other column. The null means no declared default value.
        _columnsGeofenceData.put("location_id", TableInfo.Column("location_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("ad_id", TableInfo.Column("ad_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("active", TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("created_date", TableInfo.Column("created_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("updated_date", TableInfo.Column("updated_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("geo_hash", TableInfo.Column("geo_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("postal_code", TableInfo.Column("postal_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("admin_area", TableInfo.Column("admin_area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("sub_admin_area", TableInfo.Column("sub_admin_area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("locality", TableInfo.Column("locality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("sub_locality", TableInfo.Column("sub_locality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("cyou_me", TableInfo.Column("cyou_me", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("ban_chi_and_gou", TableInfo.Column("ban_chi_and_gou", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("building_name", TableInfo.Column("building_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("room_number", TableInfo.Column("room_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("shop_name", TableInfo.Column("shop_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("phone_number", TableInfo.Column("phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("zoom_level", TableInfo.Column("zoom_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("meter", TableInfo.Column("meter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("zoom_type", TableInfo.Column("zoom_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("start_date", TableInfo.Column("start_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("loitering_delay", TableInfo.Column("loitering_delay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("notification_responsiveness", TableInfo.Column("notification_responsiveness", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofenceData.put("action_id_array", TableInfo.Column("action_id_array", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGeofenceData: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        // Capacity 2, for the unique location_id index and the plain geo_hash index created in
        // createAllTables.
        val _indicesGeofenceData: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesGeofenceData.add(TableInfo.Index("index_geofence_data_location_id", true, listOf("location_id"), listOf("ASC")))
        _indicesGeofenceData.add(TableInfo.Index("index_geofence_data_geo_hash", false, listOf("geo_hash"), listOf("ASC")))
        val _infoGeofenceData: TableInfo = TableInfo("geofence_data", _columnsGeofenceData, _foreignKeysGeofenceData, _indicesGeofenceData)
        val _existingGeofenceData: TableInfo = TableInfo.read(db, "geofence_data")
        // Any difference in columns, indexes or foreign keys returns a failed result whose message
        // shows both descriptions, and opening the database then fails.
        if (!_infoGeofenceData.equals(_existingGeofenceData)) {
          return RoomOpenHelper.ValidationResult(false, "geofence_data(jp.co.valvilio.slide.geo.geofence.GeoFenceDataEntity).\n"
                  + " Expected:\n" + _infoGeofenceData + "\n"
                  + " Found:\n" + _existingGeofenceData)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "28d1b895e26712b3397c7c69ea663f27", "f0a846d023b7149bbd2f29b4beaa2e3e")
    // The file name comes from the Room builder; a null name gives an in-memory database in the
    // standard SQLite helper.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build()
    // The double-bang throws if the configuration carries no helper factory.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  public override fun clearAllTables() {
    // The false says the table has no foreign keys, so no constraint handling is needed while all
    // rows are deleted.
    super.performClear(false, "geofence_data")
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only geofence_data is observed; the empty maps mean there are no shadow tables or views that
    // would need to be mapped to it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "geofence_data")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // The converter classes the DAO needs are keyed by the DAO's class, so Room can check that
    // they were provided.
    _typeConvertersMap.put(GeoFenceDataDao::class.java, GeoFenceDataDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty because the database declares no auto-migration specs.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No auto-migrations exist, so upgrades rely on migrations added to the builder or on
    // destructive fallback.
    return Arrays.asList(*arrayOf<Migration>())
  }

  /**
   * Forces the lazy value, so the first call creates the DAO.
   */
  public override fun getGeoFenceDataDao(): GeoFenceDataDao = geoFenceDataDao.value
}
