/*
 * Backs a Room database at schema version 1 with one geo_ad_appearance_conf table keyed by ad_id,
 * which holds notification, lock screen, vibration and map columns, and supplies its DAO. The
 * delegate built in createOpenHelper creates the table on a fresh file, drops it on a destructive
 * migration and compares the live schema with the expected one on each open. onOpen records the
 * connection and initialises the invalidation tracker for this one table before notifying
 * callbacks. The DAO is created lazily under this instance's lock and then reused.
 */
package jp.co.valvilio.slide.geo.geofence

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays

/**
 * Concrete GeoAdAppearanceConfDatabase: its table SQL, validation description and identity hash
 * must stay in step, or opening fails validation.
 */
@Suppress("DEPRECATION_ERROR", "CanBeParameter", "MemberVisibilityCanBePrivate")
class GeoAdAppearanceConfDatabase_Impl : GeoAdAppearanceConfDatabase() {

    /**
     * Lazily created DAO; it is volatile so that the unlocked read in getGeoAdAppearanceConfDao
     * sees a DAO published by another thread.
     */
    @Volatile
    private var geoAdAppearanceConfDao: GeoAdAppearanceConfDao_Impl? = null

    /**
     * Builds a SupportSQLiteOpenHelper from the configured factory, and the !! throws a
     * NullPointerException if none is set.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
                RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // show_map_button is the one INTEGER column without NOT NULL, so it can hold null
                // while the lock screen and vibration flags cannot; onValidateSchema mirrors this
                // with notNull false.
                db.execSQL("CREATE TABLE IF NOT EXISTS `geo_ad_appearance_conf` (`ad_id` INTEGER NOT NULL, `notification_title` TEXT, `notification_sub_title` TEXT, `show_lockscreen_title` INTEGER NOT NULL, `show_lockscreen_sub_title` INTEGER NOT NULL, `show_lockscreen_icon` INTEGER NOT NULL, `vibration` INTEGER NOT NULL, `map_icon` TEXT, `map_title` TEXT, `map_button_title` TEXT, `show_map_button` INTEGER, `created_date` INTEGER NOT NULL, `updated_date` INTEGER NOT NULL, PRIMARY KEY(`ad_id`))")
                // The unique index on ad_id must keep this exact name and ascending order to match
                // the expected index in onValidateSchema.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_geo_ad_appearance_conf_ad_id` ON `geo_ad_appearance_conf` (`ad_id`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Stores the identity hash, which must equal the first hash argument to
                // RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '371db5846f990ad8acc6f8c3396e63de')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Drops the table with its rows, then tells each callback about the destructive
                // migration.
                db.execSQL("DROP TABLE IF EXISTS `geo_ad_appearance_conf`")
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!![_i].onDestructiveMigration(db)
                    }
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!![_i].onCreate(db)
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The connection and invalidation tracker are set before callbacks run, so
                // callbacks can query the table on open.
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!![_i].onOpen(db)
                    }
                }
            }

            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Clears FTS sync triggers before migrating; this schema declares no FTS tables.
                dropFtsSyncTriggers(db)
            }

            public override fun onValidateSchema(db: SupportSQLiteDatabase):
                    RoomOpenHelper.ValidationResult {
                // The capacity of 13 matches the thirteen columns declared in createAllTables.
                val _columnsGeoAdAppearanceConf: HashMap<String, TableInfo.Column> = HashMap<String,
                        TableInfo.Column>(13)
                // ad_id alone has primary key position 1; all other columns pass 0.
                _columnsGeoAdAppearanceConf.put("ad_id", TableInfo.Column("ad_id", "INTEGER", true,
                        1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsGeoAdAppearanceConf.put("notification_title",
                        TableInfo.Column("notification_title", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsGeoAdAppearanceConf.put("notification_sub_title",
                        TableInfo.Column("notification_sub_title", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsGeoAdAppearanceConf.put("show_lockscreen_title",
                        TableInfo.Column("show_lockscreen_title", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsGeoAdAppearanceConf.put("show_lockscreen_sub_title",
                        TableInfo.Column("show_lockscreen_sub_title", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsGeoAdAppearanceConf.put("show_lockscreen_icon",
                        TableInfo.Column("show_lockscreen_icon", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsGeoAdAppearanceConf.put("vibration", TableInfo.Column("vibration", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsGeoAdAppearanceConf.put("map_icon", TableInfo.Column("map_icon", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsGeoAdAppearanceConf.put("map_title", TableInfo.Column("map_title", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsGeoAdAppearanceConf.put("map_button_title",
                        TableInfo.Column("map_button_title", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // Expected to be nullable, matching the INTEGER column declared without NOT NULL;
                // making it non-null in only one place fails validation.
                _columnsGeoAdAppearanceConf.put("show_map_button",
                        TableInfo.Column("show_map_button", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsGeoAdAppearanceConf.put("created_date", TableInfo.Column("created_date",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsGeoAdAppearanceConf.put("updated_date", TableInfo.Column("updated_date",
                        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysGeoAdAppearanceConf: HashSet<TableInfo.ForeignKey> =
                        HashSet<TableInfo.ForeignKey>(0)
                val _indicesGeoAdAppearanceConf: HashSet<TableInfo.Index> =
                        HashSet<TableInfo.Index>(1)
                _indicesGeoAdAppearanceConf.add(TableInfo.Index("index_geo_ad_appearance_conf_ad_id",
                        true, Arrays.asList("ad_id"), Arrays.asList("ASC")))
                val _infoGeoAdAppearanceConf: TableInfo = TableInfo("geo_ad_appearance_conf",
                        _columnsGeoAdAppearanceConf, _foreignKeysGeoAdAppearanceConf,
                        _indicesGeoAdAppearanceConf)
                // Reads the live table description for comparison.
                val _existingGeoAdAppearanceConf: TableInfo = TableInfo.read(db,
                        "geo_ad_appearance_conf")
                // Fails on any column, index or foreign key difference, and puts the expected and
                // found descriptions in the message.
                if (!_infoGeoAdAppearanceConf.equals(_existingGeoAdAppearanceConf)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "geo_ad_appearance_conf(jp.co.valvilio.slide.geo.geofence.GeoAdAppearanceConfEntity).\n"
                            + " Expected:\n" + _infoGeoAdAppearanceConf + "\n"
                            + " Found:\n" + _existingGeoAdAppearanceConf)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "371db5846f990ad8acc6f8c3396e63de", "d018cb815ae406a997d707389680252f")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
                SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
        return _helper
    }

    public override fun clearAllTables() {
        // Empties geo_ad_appearance_conf; false reflects that no foreign keys are declared.
        super.performClear(false, "geo_ad_appearance_conf")
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // Tracks only geo_ad_appearance_conf, with no shadow tables or views, so observers react
        // to writes on that table alone.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "geo_ad_appearance_conf")
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        // No auto-migrations exist, so this set and the list from getAutoMigrations are both
        // empty.
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // Registers the converters the DAO implementation reports, under the DAO interface.
        _typeConvertersMap.put(GeoAdAppearanceConfDao::class.java,
                GeoAdAppearanceConfDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return Arrays.asList<Migration>()
    }

    override fun getGeoAdAppearanceConfDao(): GeoAdAppearanceConfDao {
        // Unlocked fast path once the DAO exists.
        val _dao = geoAdAppearanceConfDao
        if (_dao != null) {
            return _dao
        }
        // Creates the DAO once under the database lock.
        synchronized(this) {
            // Checked again under the lock so that two threads racing on first access do not build
            // two DAOs.
            if (geoAdAppearanceConfDao == null) {
                geoAdAppearanceConfDao = GeoAdAppearanceConfDao_Impl(this)
            }
            return geoAdAppearanceConfDao!!
        }
    }
}
