package jp.co.valvilio.slide.database.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.annotation.processing.Generated
import jp.co.valvilio.slide.database.dao.AdDao
import jp.co.valvilio.slide.database.dao.AdDao_Impl
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AdDatabase_Impl : AdDatabase() {
  private val daoLazy: Lazy<AdDao> = lazy { AdDao_Impl(this) }

  override fun createOpenDelegate(): RoomOpenDelegateMarker {
    val openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "30ed89547124de75001cef3755ecf8ca", "8b33b5c2e608d88ab0b59c1b602c8b39") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AdData` (`adId` INTEGER NOT NULL, `viewingRank` INTEGER, `clientId` INTEGER, `advertiserId` INTEGER, `adType` INTEGER, `viewType` INTEGER, `fillerTitle` TEXT, `fillerBody` TEXT, `buttonType` INTEGER, `lpUrl` TEXT, `adGenreId` TEXT, `occur` INTEGER, `pointUnit` INTEGER, `condition` INTEGER, `viewTime` INTEGER, `sdate` TEXT, `edate` TEXT, `ldpi` TEXT, `mdpi` TEXT, `hdpi` TEXT, `logo` TEXT, `limit` INTEGER, `acquired` INTEGER, `rate` REAL, `globalCounterDelivery` INTEGER, `globalCounterImpression` INTEGER, `globalCounterClick` INTEGER, `globalCounterEngagement` INTEGER, `globalCounterFavorite` INTEGER, `userActionDelivery` INTEGER, `userActionImpression` INTEGER, `userActionClick` INTEGER, `userActionEngagement` INTEGER, `userActionFavorite` INTEGER, `createdDate` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, `rppShopId` INTEGER, `rppItemId` INTEGER, PRIMARY KEY(`adId`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AdData_adId` ON `AdData` (`adId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RppData` (`rppShopId` INTEGER NOT NULL, `rppItemId` INTEGER NOT NULL, `rppPoint` TEXT, `rppItemLp` TEXT, `rppImageUrl` TEXT, `rppShopName` TEXT, `rppItemTitle` TEXT, `rppItemPrice` INTEGER, `rppShopUrl` TEXT, `rppCreatedAt` INTEGER NOT NULL, PRIMARY KEY(`rppShopId`, `rppItemId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `rppCreatedAtIndex` ON `RppData` (`rppCreatedAt`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '30ed89547124de75001cef3755ecf8ca')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `AdData`")
        connection.execSQL("DROP TABLE IF EXISTS `RppData`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsAdData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAdData.put("adId", TableInfo.Column("adId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("viewingRank", TableInfo.Column("viewingRank", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("clientId", TableInfo.Column("clientId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("advertiserId", TableInfo.Column("advertiserId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("adType", TableInfo.Column("adType", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("viewType", TableInfo.Column("viewType", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("fillerTitle", TableInfo.Column("fillerTitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("fillerBody", TableInfo.Column("fillerBody", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("buttonType", TableInfo.Column("buttonType", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("lpUrl", TableInfo.Column("lpUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("adGenreId", TableInfo.Column("adGenreId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("occur", TableInfo.Column("occur", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("pointUnit", TableInfo.Column("pointUnit", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("condition", TableInfo.Column("condition", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("viewTime", TableInfo.Column("viewTime", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("sdate", TableInfo.Column("sdate", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("edate", TableInfo.Column("edate", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("ldpi", TableInfo.Column("ldpi", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("mdpi", TableInfo.Column("mdpi", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("hdpi", TableInfo.Column("hdpi", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("logo", TableInfo.Column("logo", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("limit", TableInfo.Column("limit", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("acquired", TableInfo.Column("acquired", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("rate", TableInfo.Column("rate", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("globalCounterDelivery", TableInfo.Column("globalCounterDelivery",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("globalCounterImpression", TableInfo.Column("globalCounterImpression",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("globalCounterClick", TableInfo.Column("globalCounterClick", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("globalCounterEngagement", TableInfo.Column("globalCounterEngagement",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("globalCounterFavorite", TableInfo.Column("globalCounterFavorite",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("userActionDelivery", TableInfo.Column("userActionDelivery", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("userActionImpression", TableInfo.Column("userActionImpression",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("userActionClick", TableInfo.Column("userActionClick", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("userActionEngagement", TableInfo.Column("userActionEngagement",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("userActionFavorite", TableInfo.Column("userActionFavorite", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("createdDate", TableInfo.Column("createdDate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("updatedDate", TableInfo.Column("updatedDate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("rppShopId", TableInfo.Column("rppShopId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAdData.put("rppItemId", TableInfo.Column("rppItemId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAdData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdData: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAdData.add(TableInfo.Index("index_AdData_adId", true, listOf("adId"),
            listOf("ASC")))
        val _infoAdData: TableInfo = TableInfo("AdData", _columnsAdData, _foreignKeysAdData,
            _indicesAdData)
        val _existingAdData: TableInfo = TableInfo.read(connection, "AdData")
        if (!_infoAdData.equals(_existingAdData)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |AdData(jp.co.valvilio.slide.database.entity.AdDataEntity).
              | Expected:
              |""".trimMargin() + _infoAdData + """
              |
              | Found:
              |""".trimMargin() + _existingAdData)
        }
        val _columnsRppData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRppData.put("rppShopId", TableInfo.Column("rppShopId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRppData.put("rppItemId", TableInfo.Column("rppItemId", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRppData.put("rppPoint", TableInfo.Column("rppPoint", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRppData.put("rppItemLp", TableInfo.Column("rppItemLp", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRppData.put("rppImageUrl", TableInfo.Column("rppImageUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRppData.put("rppShopName", TableInfo.Column("rppShopName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRppData.put("rppItemTitle", TableInfo.Column("rppItemTitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRppData.put("rppItemPrice", TableInfo.Column("rppItemPrice", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRppData.put("rppShopUrl", TableInfo.Column("rppShopUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRppData.put("rppCreatedAt", TableInfo.Column("rppCreatedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRppData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRppData: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRppData.add(TableInfo.Index("rppCreatedAtIndex", false, listOf("rppCreatedAt"),
            listOf("ASC")))
        val _infoRppData: TableInfo = TableInfo("RppData", _columnsRppData, _foreignKeysRppData,
            _indicesRppData)
        val _existingRppData: TableInfo = TableInfo.read(connection, "RppData")
        if (!_infoRppData.equals(_existingRppData)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RppData(jp.co.valvilio.slide.database.entity.RppDataEntity).
              | Expected:
              |""".trimMargin() + _infoRppData + """
              |
              | Found:
              |""".trimMargin() + _existingRppData)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return openDelegate
  }

  public override fun clearAllTables() {
    super.performClear(false, "AdData", "RppData")
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "AdData", "RppData")
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val autoMigrations: MutableList<Migration> = mutableListOf()
    autoMigrations.add(AdDatabase_AutoMigration_2_3_Impl())
    return autoMigrations
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(AdDao::class, AdDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun getDao(): AdDao {
    return daoLazy.value
  }
}
