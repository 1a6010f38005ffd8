/*
 * Defines the concrete Room database behind AppDataDatabase: it creates, drops, empties and
 * validates seven SQLite tables and hands out one lazily built AppDataDao_Impl. Room gets the open
 * delegate from createOpenDelegate. On a new file it runs createAllTables and then onCreate. When
 * the stored version is older it runs onPreMigrate, then the migrations, then onValidateSchema,
 * which compares each table as SQLite reports it with the expected TableInfo. onOpen starts the
 * invalidation tracker from createInvalidationTracker, which watches the same seven tables that
 * clearAllTables empties. The CREATE statements, validation maps, table lists and identity hash
 * must all describe one schema.
 */
package jp.co.valvilio.slide.database.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import jp.co.valvilio.slide.database.dao.AppDataDao
import jp.co.valvilio.slide.database.dao.AppDataDao_Impl
import kotlin.reflect.KClass

/**
 * Callers reach the tables only through the abstract members it overrides, such as appDataDao.
 * Room builds the schema through the delegate returned below, not through this constructor.
 */
internal class AppDataDatabase_Impl : AppDataDatabase() {
  /**
   * The DAO is built on the first read of appDataDao, not when the database is constructed.
   * Kotlin's default lazy is synchronized, so even concurrent first reads build exactly one DAO,
   * and every later read returns that same instance.
   */
  private val lazyAppDataDao: Lazy<AppDataDao> = lazy {
    // The DAO's only constructor argument is this database, so it lives no longer than this
    // instance.
    AppDataDao_Impl(this)
  }

  /**
   * Room calls this to get the object that creates, opens, migrates and validates the file.
   * Version 6 is compared with the version stored in the file to decide whether creation,
   * migration or nothing is needed.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The second argument is the identity hash and is the same string createAllTables writes into
    // room_master_table. The third is a second hash that Room also accepts. On open, Room compares
    // the stored hash with these and refuses a file that matches neither, so a schema change needs
    // a new hash as well as a higher version.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(6, "0907e43ec68849a341e44e49fa120164", "6f5c510925343a04bd8017a14860713b") {
      // Runs only on a file that has no schema yet, before onCreate. IF NOT EXISTS turns a
      // statement into a no-op when the object is already there, so a repeated run does not fail.
      // It also means an existing table with a different shape is left as it is rather than
      // replaced.
      public override fun createAllTables(connection: SQLiteConnection) {
        // One row per entityId, the single primary key column. The columns come in prefixed
        // groups, each with its own INTEGER NOT NULL timestamp column. In this table only the TEXT
        // columns may be NULL, so every numeric field needs a value on insert.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`entityId` INTEGER NOT NULL, `ichibaEasyIdencryptedEasyId` TEXT, `ichibaEasyIdichibaEasyIdTimestamp` INTEGER NOT NULL, `ichibaMemberNamenickname` TEXT, `ichibaMemberNamelastName` TEXT, `ichibaMemberNamefirstName` TEXT, `ichibaMemberNamefirstNameKatakana` TEXT, `ichibaMemberNamelastNameKatakana` TEXT, `ichibaMemberNameichibaMemberNameTimestamp` INTEGER NOT NULL, `ichibaMemberPointsfixedPoint` INTEGER NOT NULL, `ichibaMemberPointstemporaryPoint` INTEGER NOT NULL, `ichibaMemberPointslimitedPoint` INTEGER NOT NULL, `ichibaMemberPointsrank` INTEGER NOT NULL, `ichibaMemberPointscash` INTEGER NOT NULL, `ichibaMemberPointsichibaMemberPointsTimestamp` INTEGER NOT NULL, `slidePointsInfoearnedPoints` INTEGER NOT NULL, `slidePointsInfotargetPoints` INTEGER NOT NULL, `slidePointsInfothisMonthTotalPoints` INTEGER NOT NULL, `slidePointsInfothisWeekTotalPoints` INTEGER NOT NULL, `slidePointsInfoslidePointsInfoTimestamp` INTEGER NOT NULL, `luckyCoinStatusluckyStampCurrent` INTEGER NOT NULL, `luckyCoinStatusluckyStampCumulative` INTEGER NOT NULL, `luckyCoinStatusluckyStampMax` INTEGER NOT NULL, `luckyCoinStatusluckyCanWatchVideoToday` INTEGER NOT NULL, `luckyCoinStatusluckyStampForWatchingVideo` INTEGER NOT NULL, `luckyCoinStatusluckyCoinToGetToday` INTEGER NOT NULL, `luckyCoinStatusluckyAlreadyCheckedInToday` INTEGER NOT NULL, `luckyCoinStatusslideLuckyCoinStatusTimestamp` INTEGER NOT NULL, `rpCookierpCookie` TEXT, `rpCookierpCookieTimestamp` INTEGER NOT NULL, PRIMARY KEY(`entityId`))")
        // Three INTEGER NOT NULL columns keyed by entityId; nothing in this table accepts NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserRakutenLoggedInEntity` (`entityId` INTEGER NOT NULL, `onlyRakutenLoggedIn` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`entityId`))")
        // accountId and accountStatus are INTEGER without NOT NULL, so unlike userStatus they
        // accept NULL. Validation below marks exactly these two columns and accountUrl as
        // nullable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SlideUserAccountStatusDataEntity` (`entityId` INTEGER NOT NULL, `userStatus` INTEGER NOT NULL, `accountId` INTEGER, `accountStatus` INTEGER, `accountUrl` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`entityId`))")
        // The primary key is the pair (adId, adFilterType). For example, adId 10 can be stored
        // once with adFilterType 1 and once with 2, but a second row for (10, 1) breaks the key.
        // adStatusrate is the only REAL column, and adRppDatarppItemPrice is the only INTEGER
        // column that may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SlideAdEntity` (`adId` INTEGER NOT NULL, `adFilterType` INTEGER NOT NULL, `positionCol` INTEGER NOT NULL, `viewingRank` INTEGER NOT NULL, `adTimestamp` INTEGER NOT NULL, `genericId` TEXT NOT NULL, `genericServerTracking` TEXT, `adDetailclientId` INTEGER NOT NULL, `adDetailadvertiserId` INTEGER NOT NULL, `adDetailadType` INTEGER NOT NULL, `adDetailviewType` INTEGER NOT NULL, `adDetailfillerTitle` TEXT, `adDetailfillerBody` TEXT, `adDetailbuttonType` INTEGER NOT NULL, `adDetaillabel` TEXT, `adDetaillandingPageUrl` TEXT, `adDetailadGenreId` TEXT NOT NULL, `adDetailltvType` TEXT NOT NULL, `adDetailincentiveoccur` INTEGER NOT NULL, `adDetailincentivepointUnit` INTEGER NOT NULL, `adDetailincentivecondition` INTEGER NOT NULL, `adDetailincentiveviewTime` INTEGER NOT NULL, `adDetailperiodsdate` INTEGER NOT NULL, `adDetailperiodedate` INTEGER NOT NULL, `adImageSetldpi` TEXT, `adImageSetmdpi` TEXT, `adImageSethdpi` TEXT, `adImageSetlogo` TEXT, `adStatuslimit` INTEGER NOT NULL, `adStatusacquired` INTEGER NOT NULL, `adStatusrate` REAL NOT NULL, `adStatusglobalCounterdelivery` INTEGER NOT NULL, `adStatusglobalCounterimpression` INTEGER NOT NULL, `adStatusglobalCounterclick` INTEGER NOT NULL, `adStatusglobalCounterengagement` INTEGER NOT NULL, `adStatusglobalCounterfavorite` INTEGER NOT NULL, `adStatususerActiondeliveryAction` INTEGER NOT NULL, `adStatususerActionimpressionAction` INTEGER NOT NULL, `adStatususerActionclickAction` INTEGER NOT NULL, `adStatususerActionengagementAction` INTEGER NOT NULL, `adStatususerActionfavoriteAction` INTEGER NOT NULL, `adRppDatarppShopId` INTEGER NOT NULL, `adRppDatarppItemId` INTEGER NOT NULL, `adRppDatarppPoint` TEXT, `adRppDatarppItemLp` TEXT, `adRppDatarppImageUrl` TEXT, `adRppDatarppShopName` TEXT, `adRppDatarppItemTitle` TEXT, `adRppDatarppItemPrice` INTEGER, `adRppDatarppShopUrl` TEXT, `adRppDatarppHasPriceRange` INTEGER NOT NULL, PRIMARY KEY(`adId`, `adFilterType`))")
        // Every index name and column list here must equal an Index entry in the validation set
        // for this table, or the table fails onValidateSchema.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `AdFilterTypeIndex` ON `SlideAdEntity` (`adFilterType`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `PositionIndex` ON `SlideAdEntity` (`positionCol`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `ViewingRankIndex` ON `SlideAdEntity` (`viewingRank`)")
        // A composite index ordered by adDetailperiodsdate and then adDetailperiodedate. SQLite
        // can use it for conditions on the first column alone or on both columns, but not for
        // adDetailperiodedate alone.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `AdPeriodIndex` ON `SlideAdEntity` (`adDetailperiodsdate`, `adDetailperiodedate`)")
        // The key is (SALEgenericId, SALEadFilterType): a TEXT id paired with the filter type,
        // where SlideAdEntity pairs the filter type with the numeric adId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SlideAdLocalEntity` (`SALEgenericId` TEXT NOT NULL, `SALEadFilterType` INTEGER NOT NULL, `SALElandingPageUrl` TEXT, `SALEpointUnit` INTEGER NOT NULL, `SALEfillerTitle` TEXT, `SALEadClick` INTEGER NOT NULL, `SALElastUpdateTimestamp` INTEGER NOT NULL, `SALEadImageSetldpi` TEXT, `SALEadImageSetmdpi` TEXT, `SALEadImageSethdpi` TEXT, `SALEadImageSetlogo` TEXT, `SALEperiodsdate` INTEGER NOT NULL, `SALEperiodedate` INTEGER NOT NULL, PRIMARY KEY(`SALEgenericId`, `SALEadFilterType`))")
        // Index names share one namespace per SQLite database, so the SALE prefix keeps these
        // apart from the similar indexes on the other ad tables.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `SALEAdFilterTypeIndex` ON `SlideAdLocalEntity` (`SALEadFilterType`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `SALELastUpdateTimestampIndex` ON `SlideAdLocalEntity` (`SALElastUpdateTimestamp`)")
        // The declared column order and the key order differ. SALFElpUrl is declared first, but
        // PRIMARY KEY lists SALAdId first, and the key positions in validation follow this key
        // order.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SlideAdLocalFillerEntity` (`SALFElpUrl` TEXT NOT NULL, `SALAdId` INTEGER NOT NULL, `SALFEpointUnit` INTEGER NOT NULL, `SALFEfillerTitle` TEXT, `SALFEadClick` INTEGER NOT NULL, `SALFElastUpdateTimestamp` INTEGER NOT NULL, `SALFEadImageSetldpi` TEXT, `SALFEadImageSetmdpi` TEXT, `SALFEadImageSethdpi` TEXT, `SALFEadImageSetlogo` TEXT, `SALFEperiodsdate` INTEGER NOT NULL, `SALFEperiodedate` INTEGER NOT NULL, PRIMARY KEY(`SALAdId`, `SALFElpUrl`))")
        // This table has a single index, on its update timestamp. It has no filter-type column to
        // index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `SALFELastUpdateTimestampIndex` ON `SlideAdLocalFillerEntity` (`SALFElastUpdateTimestamp`)")
        // Holds only an integer SALENEadEngagement value and an update timestamp for each
        // (SALENEgenericId, SALENEadFilterType) pair.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SlideAdLocalEngageEntity` (`SALENEgenericId` TEXT NOT NULL, `SALENEadFilterType` INTEGER NOT NULL, `SALENEadEngagement` INTEGER NOT NULL, `SALENElastUpdateTimestamp` INTEGER NOT NULL, PRIMARY KEY(`SALENEgenericId`, `SALENEadFilterType`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `SALENEAdFilterTypeIndex` ON `SlideAdLocalEngageEntity` (`SALENEadFilterType`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `SALENELastUpdateTimestampIndex` ON `SlideAdLocalEngageEntity` (`SALENElastUpdateTimestamp`)")
        // Room's own bookkeeping table. It is not listed in dropAllTables, clearAllTables or the
        // tracker, so it survives those calls.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps a single row and overwrites any earlier hash.
        // The string must stay identical to the delegate's identity hash, or the next open fails
        // the hash check.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0907e43ec68849a341e44e49fa120164')")
      }

      // Room calls this when it recreates the file destructively, followed by createAllTables. In
      // SQLite, dropping a table also drops its indexes, so no DROP INDEX statements are needed.
      public override fun dropAllTables(connection: SQLiteConnection) {
        // IF EXISTS lets this succeed on a partly created file where some tables are missing.
        connection.execSQL("DROP TABLE IF EXISTS `UserEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `UserRakutenLoggedInEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `SlideUserAccountStatusDataEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `SlideAdEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `SlideAdLocalEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `SlideAdLocalFillerEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `SlideAdLocalEngageEntity`")
      }

      // Left empty: creation needs nothing beyond the statements in createAllTables.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Called when Room opens the database, after any creation or migration.
      public override fun onOpen(connection: SQLiteConnection) {
        // Hands the connection to the invalidation tracker so it can start recording changes to
        // the seven tracked tables. Observed queries depend on this to re-run after writes.
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration statement.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes the triggers Room keeps for syncing FTS tables, so a migration that alters
        // tables is not tied to them. This schema declares no FTS tables; the shadow-table map
        // below is empty.
        dropFtsSyncTriggers(connection)
      }

      // Left empty: nothing runs after the migrations.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Room calls this after migrations to check the result. Every table follows the same
      // pattern: build the expected columns, foreign keys and indexes, read the real ones, and
      // compare. The method returns on the first mismatch, so tables after a failing one are not
      // checked. A false result makes Room report an error instead of opening the file.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Column arguments are the name, declared type, not-null flag, 1-based position in the
        // primary key (0 when outside it), default value and origin. A null default matches the
        // CREATE statements, which have no DEFAULT clauses. Map equality ignores insertion order.
        val _columnsUserEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // entityId is the only key column, so its key position is 1.
        _columnsUserEntity.put("entityId", Column("entityId", "INTEGER", true, 1, null, 1))
        // false here mirrors the missing NOT NULL on the TEXT columns in createAllTables. Flipping
        // only one side of that pair fails validation.
        _columnsUserEntity.put("ichibaEasyIdencryptedEasyId", Column("ichibaEasyIdencryptedEasyId", "TEXT", false, 0, null, 1))
        // Every timestamp column is not-null, matching INTEGER NOT NULL in the CREATE statement.
        _columnsUserEntity.put("ichibaEasyIdichibaEasyIdTimestamp", Column("ichibaEasyIdichibaEasyIdTimestamp", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("ichibaMemberNamenickname", Column("ichibaMemberNamenickname", "TEXT", false, 0, null, 1))
        _columnsUserEntity.put("ichibaMemberNamelastName", Column("ichibaMemberNamelastName", "TEXT", false, 0, null, 1))
        _columnsUserEntity.put("ichibaMemberNamefirstName", Column("ichibaMemberNamefirstName", "TEXT", false, 0, null, 1))
        _columnsUserEntity.put("ichibaMemberNamefirstNameKatakana", Column("ichibaMemberNamefirstNameKatakana", "TEXT", false, 0, null, 1))
        _columnsUserEntity.put("ichibaMemberNamelastNameKatakana", Column("ichibaMemberNamelastNameKatakana", "TEXT", false, 0, null, 1))
        _columnsUserEntity.put("ichibaMemberNameichibaMemberNameTimestamp", Column("ichibaMemberNameichibaMemberNameTimestamp", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("ichibaMemberPointsfixedPoint", Column("ichibaMemberPointsfixedPoint", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("ichibaMemberPointstemporaryPoint", Column("ichibaMemberPointstemporaryPoint", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("ichibaMemberPointslimitedPoint", Column("ichibaMemberPointslimitedPoint", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("ichibaMemberPointsrank", Column("ichibaMemberPointsrank", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("ichibaMemberPointscash", Column("ichibaMemberPointscash", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("ichibaMemberPointsichibaMemberPointsTimestamp", Column("ichibaMemberPointsichibaMemberPointsTimestamp", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("slidePointsInfoearnedPoints", Column("slidePointsInfoearnedPoints", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("slidePointsInfotargetPoints", Column("slidePointsInfotargetPoints", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("slidePointsInfothisMonthTotalPoints", Column("slidePointsInfothisMonthTotalPoints", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("slidePointsInfothisWeekTotalPoints", Column("slidePointsInfothisWeekTotalPoints", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("slidePointsInfoslidePointsInfoTimestamp", Column("slidePointsInfoslidePointsInfoTimestamp", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("luckyCoinStatusluckyStampCurrent", Column("luckyCoinStatusluckyStampCurrent", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("luckyCoinStatusluckyStampCumulative", Column("luckyCoinStatusluckyStampCumulative", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("luckyCoinStatusluckyStampMax", Column("luckyCoinStatusluckyStampMax", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("luckyCoinStatusluckyCanWatchVideoToday", Column("luckyCoinStatusluckyCanWatchVideoToday", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("luckyCoinStatusluckyStampForWatchingVideo", Column("luckyCoinStatusluckyStampForWatchingVideo", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("luckyCoinStatusluckyCoinToGetToday", Column("luckyCoinStatusluckyCoinToGetToday", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("luckyCoinStatusluckyAlreadyCheckedInToday", Column("luckyCoinStatusluckyAlreadyCheckedInToday", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("luckyCoinStatusslideLuckyCoinStatusTimestamp", Column("luckyCoinStatusslideLuckyCoinStatusTimestamp", "INTEGER", true, 0, null, 1))
        _columnsUserEntity.put("rpCookierpCookie", Column("rpCookierpCookie", "TEXT", false, 0, null, 1))
        _columnsUserEntity.put("rpCookierpCookieTimestamp", Column("rpCookierpCookieTimestamp", "INTEGER", true, 0, null, 1))
        // No table declares foreign keys, so every expected foreign-key set is empty. A foreign
        // key found in the file would cause a mismatch.
        val _foreignKeysUserEntity: MutableSet<ForeignKey> = mutableSetOf()
        // UserEntity has no indexes, so this set stays empty, as it does for the next two tables.
        val _indicesUserEntity: MutableSet<Index> = mutableSetOf()
        val _infoUserEntity: TableInfo = TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity)
        // read asks SQLite how the table exists on this connection right now: its columns, foreign
        // keys and indexes.
        val _existingUserEntity: TableInfo = read(connection, "UserEntity")
        // A difference in any column's type affinity, nullability or key position, or in the
        // foreign keys or indexes, makes this comparison fail.
        if (!_infoUserEntity.equals(_existingUserEntity)) {
          // The message names the table and its entity class and prints the expected and found
          // descriptions one after the other, so the differing column can be found by comparing
          // the two.
          return ValidationResult(false, "UserEntity(jp.co.valvilio.slide.database.entity.UserEntity).\n"
                  + " Expected:\n" + _infoUserEntity + "\n"
                  + " Found:\n" + _existingUserEntity)
        }
        // The same check for the three-column table keyed by entityId, where every column is
        // not-null.
        val _columnsUserRakutenLoggedInEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsUserRakutenLoggedInEntity.put("entityId", Column("entityId", "INTEGER", true, 1, null, 1))
        _columnsUserRakutenLoggedInEntity.put("onlyRakutenLoggedIn", Column("onlyRakutenLoggedIn", "INTEGER", true, 0, null, 1))
        _columnsUserRakutenLoggedInEntity.put("timestamp", Column("timestamp", "INTEGER", true, 0, null, 1))
        val _foreignKeysUserRakutenLoggedInEntity: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesUserRakutenLoggedInEntity: MutableSet<Index> = mutableSetOf()
        val _infoUserRakutenLoggedInEntity: TableInfo = TableInfo("UserRakutenLoggedInEntity", _columnsUserRakutenLoggedInEntity, _foreignKeysUserRakutenLoggedInEntity, _indicesUserRakutenLoggedInEntity)
        // If the table is missing from the file, the description read here cannot equal the
        // expected one, so a dropped table is reported here.
        val _existingUserRakutenLoggedInEntity: TableInfo = read(connection, "UserRakutenLoggedInEntity")
        if (!_infoUserRakutenLoggedInEntity.equals(_existingUserRakutenLoggedInEntity)) {
          return ValidationResult(false, "UserRakutenLoggedInEntity(jp.co.valvilio.slide.database.entity.UserRakutenLoggedInEntity).\n"
                  + " Expected:\n" + _infoUserRakutenLoggedInEntity + "\n"
                  + " Found:\n" + _existingUserRakutenLoggedInEntity)
        }
        // accountId, accountStatus and accountUrl carry false for not-null; userStatus and
        // timestamp carry true.
        val _columnsSlideUserAccountStatusDataEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsSlideUserAccountStatusDataEntity.put("entityId", Column("entityId", "INTEGER", true, 1, null, 1))
        _columnsSlideUserAccountStatusDataEntity.put("userStatus", Column("userStatus", "INTEGER", true, 0, null, 1))
        _columnsSlideUserAccountStatusDataEntity.put("accountId", Column("accountId", "INTEGER", false, 0, null, 1))
        _columnsSlideUserAccountStatusDataEntity.put("accountStatus", Column("accountStatus", "INTEGER", false, 0, null, 1))
        _columnsSlideUserAccountStatusDataEntity.put("accountUrl", Column("accountUrl", "TEXT", false, 0, null, 1))
        _columnsSlideUserAccountStatusDataEntity.put("timestamp", Column("timestamp", "INTEGER", true, 0, null, 1))
        val _foreignKeysSlideUserAccountStatusDataEntity: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesSlideUserAccountStatusDataEntity: MutableSet<Index> = mutableSetOf()
        val _infoSlideUserAccountStatusDataEntity: TableInfo = TableInfo("SlideUserAccountStatusDataEntity", _columnsSlideUserAccountStatusDataEntity, _foreignKeysSlideUserAccountStatusDataEntity, _indicesSlideUserAccountStatusDataEntity)
        val _existingSlideUserAccountStatusDataEntity: TableInfo = read(connection, "SlideUserAccountStatusDataEntity")
        if (!_infoSlideUserAccountStatusDataEntity.equals(_existingSlideUserAccountStatusDataEntity)) {
          return ValidationResult(false, "SlideUserAccountStatusDataEntity(jp.co.valvilio.slide.database.entity.SlideUserAccountStatusDataEntity).\n"
                  + " Expected:\n" + _infoSlideUserAccountStatusDataEntity + "\n"
                  + " Found:\n" + _existingSlideUserAccountStatusDataEntity)
        }
        // Two-column key: adId has key position 1 and adFilterType has position 2, matching
        // PRIMARY KEY(adId, adFilterType).
        val _columnsSlideAdEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsSlideAdEntity.put("adId", Column("adId", "INTEGER", true, 1, null, 1))
        _columnsSlideAdEntity.put("adFilterType", Column("adFilterType", "INTEGER", true, 2, null, 1))
        _columnsSlideAdEntity.put("positionCol", Column("positionCol", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("viewingRank", Column("viewingRank", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adTimestamp", Column("adTimestamp", "INTEGER", true, 0, null, 1))
        // genericId is one of only three TEXT columns in this table that are not-null;
        // adDetailadGenreId and adDetailltvType are the other two.
        _columnsSlideAdEntity.put("genericId", Column("genericId", "TEXT", true, 0, null, 1))
        _columnsSlideAdEntity.put("genericServerTracking", Column("genericServerTracking", "TEXT", false, 0, null, 1))
        _columnsSlideAdEntity.put("adDetailclientId", Column("adDetailclientId", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adDetailadvertiserId", Column("adDetailadvertiserId", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adDetailadType", Column("adDetailadType", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adDetailviewType", Column("adDetailviewType", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adDetailfillerTitle", Column("adDetailfillerTitle", "TEXT", false, 0, null, 1))
        _columnsSlideAdEntity.put("adDetailfillerBody", Column("adDetailfillerBody", "TEXT", false, 0, null, 1))
        _columnsSlideAdEntity.put("adDetailbuttonType", Column("adDetailbuttonType", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adDetaillabel", Column("adDetaillabel", "TEXT", false, 0, null, 1))
        _columnsSlideAdEntity.put("adDetaillandingPageUrl", Column("adDetaillandingPageUrl", "TEXT", false, 0, null, 1))
        _columnsSlideAdEntity.put("adDetailadGenreId", Column("adDetailadGenreId", "TEXT", true, 0, null, 1))
        _columnsSlideAdEntity.put("adDetailltvType", Column("adDetailltvType", "TEXT", true, 0, null, 1))
        _columnsSlideAdEntity.put("adDetailincentiveoccur", Column("adDetailincentiveoccur", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adDetailincentivepointUnit", Column("adDetailincentivepointUnit", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adDetailincentivecondition", Column("adDetailincentivecondition", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adDetailincentiveviewTime", Column("adDetailincentiveviewTime", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adDetailperiodsdate", Column("adDetailperiodsdate", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adDetailperiodedate", Column("adDetailperiodedate", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adImageSetldpi", Column("adImageSetldpi", "TEXT", false, 0, null, 1))
        _columnsSlideAdEntity.put("adImageSetmdpi", Column("adImageSetmdpi", "TEXT", false, 0, null, 1))
        _columnsSlideAdEntity.put("adImageSethdpi", Column("adImageSethdpi", "TEXT", false, 0, null, 1))
        _columnsSlideAdEntity.put("adImageSetlogo", Column("adImageSetlogo", "TEXT", false, 0, null, 1))
        _columnsSlideAdEntity.put("adStatuslimit", Column("adStatuslimit", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adStatusacquired", Column("adStatusacquired", "INTEGER", true, 0, null, 1))
        // The only REAL column. Declaring it INTEGER in either place would change its affinity and
        // fail the comparison.
        _columnsSlideAdEntity.put("adStatusrate", Column("adStatusrate", "REAL", true, 0, null, 1))
        _columnsSlideAdEntity.put("adStatusglobalCounterdelivery", Column("adStatusglobalCounterdelivery", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adStatusglobalCounterimpression", Column("adStatusglobalCounterimpression", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adStatusglobalCounterclick", Column("adStatusglobalCounterclick", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adStatusglobalCounterengagement", Column("adStatusglobalCounterengagement", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adStatusglobalCounterfavorite", Column("adStatusglobalCounterfavorite", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adStatususerActiondeliveryAction", Column("adStatususerActiondeliveryAction", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adStatususerActionimpressionAction", Column("adStatususerActionimpressionAction", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adStatususerActionclickAction", Column("adStatususerActionclickAction", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adStatususerActionengagementAction", Column("adStatususerActionengagementAction", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adStatususerActionfavoriteAction", Column("adStatususerActionfavoriteAction", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adRppDatarppShopId", Column("adRppDatarppShopId", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adRppDatarppItemId", Column("adRppDatarppItemId", "INTEGER", true, 0, null, 1))
        _columnsSlideAdEntity.put("adRppDatarppPoint", Column("adRppDatarppPoint", "TEXT", false, 0, null, 1))
        _columnsSlideAdEntity.put("adRppDatarppItemLp", Column("adRppDatarppItemLp", "TEXT", false, 0, null, 1))
        _columnsSlideAdEntity.put("adRppDatarppImageUrl", Column("adRppDatarppImageUrl", "TEXT", false, 0, null, 1))
        _columnsSlideAdEntity.put("adRppDatarppShopName", Column("adRppDatarppShopName", "TEXT", false, 0, null, 1))
        _columnsSlideAdEntity.put("adRppDatarppItemTitle", Column("adRppDatarppItemTitle", "TEXT", false, 0, null, 1))
        // The one nullable INTEGER column in this table.
        _columnsSlideAdEntity.put("adRppDatarppItemPrice", Column("adRppDatarppItemPrice", "INTEGER", false, 0, null, 1))
        _columnsSlideAdEntity.put("adRppDatarppShopUrl", Column("adRppDatarppShopUrl", "TEXT", false, 0, null, 1))
        _columnsSlideAdEntity.put("adRppDatarppHasPriceRange", Column("adRppDatarppHasPriceRange", "INTEGER", true, 0, null, 1))
        val _foreignKeysSlideAdEntity: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesSlideAdEntity: MutableSet<Index> = mutableSetOf()
        // Index arguments are the name, unique flag, columns and a sort order for each column. All
        // four indexes here are non-unique and ascending, as plain CREATE INDEX statements
        // produce.
        _indicesSlideAdEntity.add(Index("AdFilterTypeIndex", false, listOf("adFilterType"), listOf("ASC")))
        _indicesSlideAdEntity.add(Index("PositionIndex", false, listOf("positionCol"), listOf("ASC")))
        _indicesSlideAdEntity.add(Index("ViewingRankIndex", false, listOf("viewingRank"), listOf("ASC")))
        // The column list is ordered: adDetailperiodsdate comes first, matching the CREATE INDEX
        // statement. Reversing it here alone would fail validation.
        _indicesSlideAdEntity.add(Index("AdPeriodIndex", false, listOf("adDetailperiodsdate", "adDetailperiodedate"), listOf("ASC", "ASC")))
        val _infoSlideAdEntity: TableInfo = TableInfo("SlideAdEntity", _columnsSlideAdEntity, _foreignKeysSlideAdEntity, _indicesSlideAdEntity)
        val _existingSlideAdEntity: TableInfo = read(connection, "SlideAdEntity")
        if (!_infoSlideAdEntity.equals(_existingSlideAdEntity)) {
          return ValidationResult(false, "SlideAdEntity(jp.co.valvilio.slide.database.entity.SlideAdEntity).\n"
                  + " Expected:\n" + _infoSlideAdEntity + "\n"
                  + " Found:\n" + _existingSlideAdEntity)
        }
        // Key positions: SALEgenericId is 1 and SALEadFilterType is 2.
        val _columnsSlideAdLocalEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsSlideAdLocalEntity.put("SALEgenericId", Column("SALEgenericId", "TEXT", true, 1, null, 1))
        _columnsSlideAdLocalEntity.put("SALEadFilterType", Column("SALEadFilterType", "INTEGER", true, 2, null, 1))
        _columnsSlideAdLocalEntity.put("SALElandingPageUrl", Column("SALElandingPageUrl", "TEXT", false, 0, null, 1))
        _columnsSlideAdLocalEntity.put("SALEpointUnit", Column("SALEpointUnit", "INTEGER", true, 0, null, 1))
        _columnsSlideAdLocalEntity.put("SALEfillerTitle", Column("SALEfillerTitle", "TEXT", false, 0, null, 1))
        _columnsSlideAdLocalEntity.put("SALEadClick", Column("SALEadClick", "INTEGER", true, 0, null, 1))
        _columnsSlideAdLocalEntity.put("SALElastUpdateTimestamp", Column("SALElastUpdateTimestamp", "INTEGER", true, 0, null, 1))
        _columnsSlideAdLocalEntity.put("SALEadImageSetldpi", Column("SALEadImageSetldpi", "TEXT", false, 0, null, 1))
        _columnsSlideAdLocalEntity.put("SALEadImageSetmdpi", Column("SALEadImageSetmdpi", "TEXT", false, 0, null, 1))
        _columnsSlideAdLocalEntity.put("SALEadImageSethdpi", Column("SALEadImageSethdpi", "TEXT", false, 0, null, 1))
        _columnsSlideAdLocalEntity.put("SALEadImageSetlogo", Column("SALEadImageSetlogo", "TEXT", false, 0, null, 1))
        _columnsSlideAdLocalEntity.put("SALEperiodsdate", Column("SALEperiodsdate", "INTEGER", true, 0, null, 1))
        _columnsSlideAdLocalEntity.put("SALEperiodedate", Column("SALEperiodedate", "INTEGER", true, 0, null, 1))
        val _foreignKeysSlideAdLocalEntity: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesSlideAdLocalEntity: MutableSet<Index> = mutableSetOf()
        _indicesSlideAdLocalEntity.add(Index("SALEAdFilterTypeIndex", false, listOf("SALEadFilterType"), listOf("ASC")))
        _indicesSlideAdLocalEntity.add(Index("SALELastUpdateTimestampIndex", false, listOf("SALElastUpdateTimestamp"), listOf("ASC")))
        val _infoSlideAdLocalEntity: TableInfo = TableInfo("SlideAdLocalEntity", _columnsSlideAdLocalEntity, _foreignKeysSlideAdLocalEntity, _indicesSlideAdLocalEntity)
        val _existingSlideAdLocalEntity: TableInfo = read(connection, "SlideAdLocalEntity")
        if (!_infoSlideAdLocalEntity.equals(_existingSlideAdLocalEntity)) {
          return ValidationResult(false, "SlideAdLocalEntity(jp.co.valvilio.slide.database.entity.SlideAdLocalEntity).\n"
                  + " Expected:\n" + _infoSlideAdLocalEntity + "\n"
                  + " Found:\n" + _existingSlideAdLocalEntity)
        }
        // A worked example of key positions. SALFElpUrl is put first here yet gets position 2, and
        // SALAdId gets position 1, because positions follow PRIMARY KEY(SALAdId, SALFElpUrl), not
        // the column order.
        val _columnsSlideAdLocalFillerEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsSlideAdLocalFillerEntity.put("SALFElpUrl", Column("SALFElpUrl", "TEXT", true, 2, null, 1))
        _columnsSlideAdLocalFillerEntity.put("SALAdId", Column("SALAdId", "INTEGER", true, 1, null, 1))
        _columnsSlideAdLocalFillerEntity.put("SALFEpointUnit", Column("SALFEpointUnit", "INTEGER", true, 0, null, 1))
        _columnsSlideAdLocalFillerEntity.put("SALFEfillerTitle", Column("SALFEfillerTitle", "TEXT", false, 0, null, 1))
        _columnsSlideAdLocalFillerEntity.put("SALFEadClick", Column("SALFEadClick", "INTEGER", true, 0, null, 1))
        _columnsSlideAdLocalFillerEntity.put("SALFElastUpdateTimestamp", Column("SALFElastUpdateTimestamp", "INTEGER", true, 0, null, 1))
        _columnsSlideAdLocalFillerEntity.put("SALFEadImageSetldpi", Column("SALFEadImageSetldpi", "TEXT", false, 0, null, 1))
        _columnsSlideAdLocalFillerEntity.put("SALFEadImageSetmdpi", Column("SALFEadImageSetmdpi", "TEXT", false, 0, null, 1))
        _columnsSlideAdLocalFillerEntity.put("SALFEadImageSethdpi", Column("SALFEadImageSethdpi", "TEXT", false, 0, null, 1))
        _columnsSlideAdLocalFillerEntity.put("SALFEadImageSetlogo", Column("SALFEadImageSetlogo", "TEXT", false, 0, null, 1))
        _columnsSlideAdLocalFillerEntity.put("SALFEperiodsdate", Column("SALFEperiodsdate", "INTEGER", true, 0, null, 1))
        _columnsSlideAdLocalFillerEntity.put("SALFEperiodedate", Column("SALFEperiodedate", "INTEGER", true, 0, null, 1))
        val _foreignKeysSlideAdLocalFillerEntity: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesSlideAdLocalFillerEntity: MutableSet<Index> = mutableSetOf()
        // The expected set holds one index, matching the single CREATE INDEX for this table.
        _indicesSlideAdLocalFillerEntity.add(Index("SALFELastUpdateTimestampIndex", false, listOf("SALFElastUpdateTimestamp"), listOf("ASC")))
        val _infoSlideAdLocalFillerEntity: TableInfo = TableInfo("SlideAdLocalFillerEntity", _columnsSlideAdLocalFillerEntity, _foreignKeysSlideAdLocalFillerEntity, _indicesSlideAdLocalFillerEntity)
        val _existingSlideAdLocalFillerEntity: TableInfo = read(connection, "SlideAdLocalFillerEntity")
        if (!_infoSlideAdLocalFillerEntity.equals(_existingSlideAdLocalFillerEntity)) {
          return ValidationResult(false, "SlideAdLocalFillerEntity(jp.co.valvilio.slide.database.entity.SlideAdLocalFillerEntity).\n"
                  + " Expected:\n" + _infoSlideAdLocalFillerEntity + "\n"
                  + " Found:\n" + _existingSlideAdLocalFillerEntity)
        }
        // Last table checked; success here means all seven matched.
        val _columnsSlideAdLocalEngageEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsSlideAdLocalEngageEntity.put("SALENEgenericId", Column("SALENEgenericId", "TEXT", true, 1, null, 1))
        _columnsSlideAdLocalEngageEntity.put("SALENEadFilterType", Column("SALENEadFilterType", "INTEGER", true, 2, null, 1))
        _columnsSlideAdLocalEngageEntity.put("SALENEadEngagement", Column("SALENEadEngagement", "INTEGER", true, 0, null, 1))
        _columnsSlideAdLocalEngageEntity.put("SALENElastUpdateTimestamp", Column("SALENElastUpdateTimestamp", "INTEGER", true, 0, null, 1))
        val _foreignKeysSlideAdLocalEngageEntity: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesSlideAdLocalEngageEntity: MutableSet<Index> = mutableSetOf()
        // The SALENE prefix keeps these index names distinct from the SALE indexes on
        // SlideAdLocalEntity.
        _indicesSlideAdLocalEngageEntity.add(Index("SALENEAdFilterTypeIndex", false, listOf("SALENEadFilterType"), listOf("ASC")))
        _indicesSlideAdLocalEngageEntity.add(Index("SALENELastUpdateTimestampIndex", false, listOf("SALENElastUpdateTimestamp"), listOf("ASC")))
        val _infoSlideAdLocalEngageEntity: TableInfo = TableInfo("SlideAdLocalEngageEntity", _columnsSlideAdLocalEngageEntity, _foreignKeysSlideAdLocalEngageEntity, _indicesSlideAdLocalEngageEntity)
        val _existingSlideAdLocalEngageEntity: TableInfo = read(connection, "SlideAdLocalEngageEntity")
        if (!_infoSlideAdLocalEngageEntity.equals(_existingSlideAdLocalEngageEntity)) {
          return ValidationResult(false, "SlideAdLocalEngageEntity(jp.co.valvilio.slide.database.entity.SlideAdLocalEngageEntity).\n"
                  + " Expected:\n" + _infoSlideAdLocalEngageEntity + "\n"
                  + " Found:\n" + _existingSlideAdLocalEngageEntity)
        }
        // Reached only when no table returned early. The null message means there is no error.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Deletes every row from the seven tables but keeps the tables, indexes and room_master_table.
   */
  public override fun clearAllTables() {
    // false tells performClear that no foreign keys exist, which matches the empty foreign-key
    // sets in validation. The table list must stay in step with the tracker's list and
    // dropAllTables.
    super.performClear(false, "UserEntity", "UserRakutenLoggedInEntity", "SlideUserAccountStatusDataEntity", "SlideAdEntity", "SlideAdLocalEntity", "SlideAdLocalFillerEntity", "SlideAdLocalEngageEntity")
  }

  /**
   * Room builds the tracker once, and onOpen starts it.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Empty because there are no FTS tables, so there are no shadow tables to map back to content
    // tables.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Empty because the schema defines no views that depend on tables.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Names the seven entity tables whose writes the tracker records. A table that is not listed
    // cannot be observed through the tracker.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserEntity", "UserRakutenLoggedInEntity", "SlideUserAccountStatusDataEntity", "SlideAdEntity", "SlideAdLocalEntity", "SlideAdLocalFillerEntity", "SlideAdLocalEngageEntity")
  }

  /**
   * No automatic migrations are declared, so the given specs are ignored and the list is empty.
   * Upgrades to version 6 depend on hand-written migrations or on destructive recreation with
   * dropAllTables and createAllTables.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return mutableListOf<Migration>()
  }

  /**
   * Maps each DAO type to the converter classes its implementation says it needs, so Room can
   * match them against the converters it was given.
   */
  protected override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // AppDataDao is the only DAO this database exposes, so it is the only entry; its converter
    // list comes from AppDataDao_Impl itself.
    _typeConvertersMap.put(AppDataDao::class, AppDataDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty, matching createAutoMigrations, which uses no specs.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> {
    return mutableSetOf()
  }

  /**
   * Every read returns the single DAO held by lazyAppDataDao, built on first access.
   */
  public override val appDataDao: AppDataDao get() = lazyAppDataDao.value
}
