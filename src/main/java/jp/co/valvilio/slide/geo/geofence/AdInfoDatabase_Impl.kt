/*
 * Backs a Room database at schema version 1 that holds a single ad_info table keyed by ad_id, and
 * supplies its one DAO. createOpenHelper wraps a delegate that does three jobs: it creates the
 * schema on a fresh file, drops it on a destructive migration, and checks on each open that the
 * live table matches the expected columns and index. onOpen stores the connection and starts the
 * invalidation tracker, which watches only ad_info, before any registered callbacks run. The DAO
 * is built lazily on first request and then reused for the life of this instance.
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
 * Concrete AdInfoDatabase: the schema SQL, the validation description and the identity hash below
 * must all describe the same table, because changing a column in one place only makes
 * onValidateSchema fail on open.
 */
@Suppress("DEPRECATION_ERROR", "CanBeParameter", "MemberVisibilityCanBePrivate")
class AdInfoDatabase_Impl : AdInfoDatabase() {

    @Volatile
    private var adInfoDao: AdInfoDao_Impl? = null

    /**
     * Wraps the schema delegate in a RoomOpenHelper and asks the configured factory for a
     * SupportSQLiteOpenHelper; the !! throws a NullPointerException if the configuration carries
     * no factory.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Delegate version 1 is the schema version Room compares with the stored file to decide
        // whether to create, migrate or drop the tables.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
                RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // The columns condition and limit are SQL keywords, which is why every identifier
                // is backtick-quoted. Each NOT NULL here must match the notNull flag in
                // onValidateSchema; for example, filler_title is nullable TEXT in both places.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ad_info` (`ad_id` INTEGER NOT NULL, `viewing_rank` INTEGER NOT NULL, `client_id` INTEGER NOT NULL, `advertiser_id` INTEGER NOT NULL, `ad_type` INTEGER NOT NULL, `view_type` INTEGER NOT NULL, `filler_title` TEXT, `filler_body` TEXT, `button_type` INTEGER NOT NULL, `lp_url` TEXT, `ad_genreId` TEXT, `occur` INTEGER NOT NULL, `point_unit` INTEGER NOT NULL, `condition` INTEGER NOT NULL, `view_time` INTEGER NOT NULL, `sdate` INTEGER NOT NULL, `edate` INTEGER NOT NULL, `ldpi` TEXT, `mdpi` TEXT, `hdpi` TEXT, `logo` TEXT, `limit` INTEGER NOT NULL, `acquired` INTEGER NOT NULL, `rate` REAL NOT NULL, `global_counter_delivery` INTEGER NOT NULL, `global_counter_impression` INTEGER NOT NULL, `global_counter_click` INTEGER NOT NULL, `global_counter_engagement` INTEGER NOT NULL, `global_counter_favorite` INTEGER NOT NULL, `user_action_delivery` INTEGER NOT NULL, `user_action_impression` INTEGER NOT NULL, `user_action_click` INTEGER NOT NULL, `user_action_engagement` INTEGER NOT NULL, `user_action_favorite` INTEGER NOT NULL, `created_date` INTEGER NOT NULL, `updated_date` INTEGER NOT NULL, PRIMARY KEY(`ad_id`))")
                // onValidateSchema checks this index again by name, uniqueness and its single
                // ascending ad_id column, so renaming it here alone fails validation.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ad_info_ad_id` ON `ad_info` (`ad_id`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Records the identity hash in row 42 of room_master_table. The value must equal
                // the first hash passed to RoomOpenHelper below, which Room compares on open to
                // detect a schema change.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '076bc0941a39eeb8a5541ae72b3b679c')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // The table and all its rows are discarded first, so callbacks notified afterwards
                // see the schema without ad_info.
                db.execSQL("DROP TABLE IF EXISTS `ad_info`")
                // Guards against a null callback list; when callbacks exist, each is called in
                // list order, as in onCreate and onOpen.
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!![_i].onDestructiveMigration(db)
                    }
                }
            }

            // Called for a newly created database; it only forwards to each registered callback in
            // list order.
            override fun onCreate(db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!![_i].onCreate(db)
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The connection is stored and the invalidation tracker set up before callbacks
                // run, so a callback that queries or observes ad_info finds the database ready.
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!![_i].onOpen(db)
                    }
                }
            }

            // Removes FTS sync triggers before a migration; no FTS table is declared in this
            // schema.
            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            public override fun onValidateSchema(db: SupportSQLiteDatabase):
                    RoomOpenHelper.ValidationResult {
                // The capacity of 36 equals the column count, from ad_id through updated_date.
                val _columnsAdInfo: HashMap<String, TableInfo.Column> = HashMap<String,
                        TableInfo.Column>(36)
                // ad_id is the only column with primary key position 1; every other column passes
                // 0, meaning it is not part of the key.
                _columnsAdInfo.put("ad_id", TableInfo.Column("ad_id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("viewing_rank", TableInfo.Column("viewing_rank", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("client_id", TableInfo.Column("client_id", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("advertiser_id", TableInfo.Column("advertiser_id", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("ad_type", TableInfo.Column("ad_type", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("view_type", TableInfo.Column("view_type", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("filler_title", TableInfo.Column("filler_title", "TEXT", false,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("filler_body", TableInfo.Column("filler_body", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("button_type", TableInfo.Column("button_type", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("lp_url", TableInfo.Column("lp_url", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("ad_genreId", TableInfo.Column("ad_genreId", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("occur", TableInfo.Column("occur", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("point_unit", TableInfo.Column("point_unit", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("condition", TableInfo.Column("condition", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("view_time", TableInfo.Column("view_time", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("sdate", TableInfo.Column("sdate", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("edate", TableInfo.Column("edate", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("ldpi", TableInfo.Column("ldpi", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("mdpi", TableInfo.Column("mdpi", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("hdpi", TableInfo.Column("hdpi", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("logo", TableInfo.Column("logo", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("limit", TableInfo.Column("limit", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("acquired", TableInfo.Column("acquired", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                // rate is the only REAL column, matching its REAL NOT NULL declaration.
                _columnsAdInfo.put("rate", TableInfo.Column("rate", "REAL", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("global_counter_delivery",
                        TableInfo.Column("global_counter_delivery", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("global_counter_impression",
                        TableInfo.Column("global_counter_impression", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("global_counter_click",
                        TableInfo.Column("global_counter_click", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("global_counter_engagement",
                        TableInfo.Column("global_counter_engagement", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("global_counter_favorite",
                        TableInfo.Column("global_counter_favorite", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("user_action_delivery",
                        TableInfo.Column("user_action_delivery", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("user_action_impression",
                        TableInfo.Column("user_action_impression", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("user_action_click",
                        TableInfo.Column("user_action_click", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("user_action_engagement",
                        TableInfo.Column("user_action_engagement", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("user_action_favorite",
                        TableInfo.Column("user_action_favorite", "INTEGER", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("created_date", TableInfo.Column("created_date", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAdInfo.put("updated_date", TableInfo.Column("updated_date", "INTEGER", true,
                        0, null, TableInfo.CREATED_FROM_ENTITY))
                // No foreign keys are declared, so the expected set stays empty and any foreign
                // key on the live table causes a mismatch.
                val _foreignKeysAdInfo: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesAdInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                _indicesAdInfo.add(TableInfo.Index("index_ad_info_ad_id", true,
                        Arrays.asList("ad_id"), Arrays.asList("ASC")))
                val _infoAdInfo: TableInfo = TableInfo("ad_info", _columnsAdInfo, _foreignKeysAdInfo,
                        _indicesAdInfo)
                // Reads the actual columns, foreign keys and indices of ad_info from the open
                // database.
                val _existingAdInfo: TableInfo = TableInfo.read(db, "ad_info")
                // Any difference fails validation, such as an extra column or viewing_rank stored
                // as nullable. The message carries both descriptions so the mismatch can be read
                // from Room's error.
                if (!_infoAdInfo.equals(_existingAdInfo)) {
                    return RoomOpenHelper.ValidationResult(false, "ad_info(jp.co.valvilio.slide.geo.geofence.AdInfoEntity).\n"
                            + " Expected:\n" + _infoAdInfo + "\n"
                            + " Found:\n" + _existingAdInfo)
                }
                // A match lets Room finish opening the database.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "076bc0941a39eeb8a5541ae72b3b679c", "7d957de619e1479087e4f01b06f6babe")
        // Passes the configured name and the Room callback, so creation, migration and validation
        // all run through the delegate above.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
                SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
        return _helper
    }

    public override fun clearAllTables() {
        // Deletes all rows from ad_info; false marks that the schema has no foreign keys, in line
        // with the empty foreign key set checked above.
        super.performClear(false, "ad_info")
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // No shadow tables or views exist, so both maps are empty and only ad_info is tracked;
        // observers are invalidated only by writes to that table.
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ad_info")
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        // No auto-migrations are declared, so no specs are required and getAutoMigrations returns
        // an empty list.
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // Registers whatever converters the DAO implementation reports, keyed by the DAO
        // interface.
        _typeConvertersMap.put(AdInfoDao::class.java, AdInfoDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return Arrays.asList<Migration>()
    }

    override fun getAdInfoDao(): AdInfoDao {
        // Fast path: the volatile field is read once, so once the DAO exists callers return
        // without locking.
        val _dao = adInfoDao
        if (_dao != null) {
            return _dao
        }
        // Creates the DAO once under the database lock.
        synchronized(this) {
            // Checked again inside the lock because another thread may have created the DAO
            // between the unlocked read and entering synchronized; without this check a second
            // instance could replace the first.
            if (adInfoDao == null) {
                adInfoDao = AdInfoDao_Impl(this)
            }
            return adInfoDao!!
        }
    }
}
