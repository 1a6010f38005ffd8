/*
 * Runs one fixed task chosen by an integer operation code against the single argument passed to
 * invoke, with key as the only input value. Codes 0, 4, 5, 6 and 9 delete rows whose time column
 * falls before a cut-off in key. Codes 1, 2 and 3 read rows whose ad id equals key into entity
 * objects. Codes 7 and 8 add a background or a 1 dp border, in the color packed in key, to a
 * Compose Modifier, and any other code hands key and the argument to q.a. Each database branch
 * prepares a statement on the given connection, binds key to its one placeholder and closes the
 * statement in a finally block. No state changes between calls beyond the two constructor values.
 */
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.inmobi.media.I2

import java.util.ArrayList
import java.util.Date

import jp.co.valvilio.slide.database.database.converters.EnumConverters
import jp.co.valvilio.slide.database.database.converters.SlideAdGenreIdListEntityConverter
import jp.co.valvilio.slide.database.entity.AdDataEntity
import jp.co.valvilio.slide.database.entity.SlideAdDetailEntity
import jp.co.valvilio.slide.database.entity.SlideAdEntity
import jp.co.valvilio.slide.database.entity.SlideAdGlobalCounterEntity
import jp.co.valvilio.slide.database.entity.SlideAdImageSetEntity
import jp.co.valvilio.slide.database.entity.SlideAdIncentiveEntity
import jp.co.valvilio.slide.database.entity.SlideAdLocalFillerEntity
import jp.co.valvilio.slide.database.entity.SlideAdRppDataEntity
import jp.co.valvilio.slide.database.entity.SlideAdStatusEntity
import jp.co.valvilio.slide.database.entity.SlideAdUserActionEntity
import jp.co.valvilio.slide.database.entity.SlideTimePeriodEntity

/**
 * Runs one of several operations, picked by [operation], on the argument it is invoked with.
 * [key] is the bound query value, or the packed color value for the modifier operations.
 */
class DatabaseOperation(val key: Long, val operation: Int) : (Any?) -> Any?  {
    /**
     * Returns the read entity, list or Modifier for the branches that produce one, and Unit for
     * the delete branches, which fall through to the final return. The argument is cast to the
     * type its branch needs without a check, so passing a Modifier with code 1, for example,
     * throws ClassCastException before any SQL is prepared.
     */
    override fun invoke(value: Any?): Any? {
        when (operation) {
            // Purges RppData rows older than key. The comparison is strict: with key 1000, a row
            // whose rppCreatedAt is 999 is removed and a row at exactly 1000 is kept. Codes 4, 5
            // and 6 use <= instead.
            0 -> {
                val _connection = value as SQLiteConnection
                val _sql: String = "DELETE FROM RppData WHERE rppCreatedAt < ?"
                // prepare compiles the SQL on the caller's connection. The statement must be
                // closed afterwards, and the finally block does this even when binding or stepping
                // throws.
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // SQLite numbers placeholders from 1, so index 1 binds key to the only ? in
                    // the statement.
                    _stmt.bindLong(_argIndex, key)
                    // One step executes the DELETE. It yields no rows, so its boolean result is
                    // not used, and the caller is not told how many rows were deleted.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            // Loads the AdData row whose adId equals key into an AdDataEntity, or returns null
            // when no row matches. Only the first row is read, so if several rows shared the id
            // the others would be ignored.
            1 -> {
                val _connection = value as SQLiteConnection
                val _sql: String = "SELECT * FROM AdData WHERE adId = ? ;"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, key)
                    // Every column position is resolved by name before the first step.
                    // getColumnIndexOrThrow throws if a name is absent from the SELECT * result,
                    // so renaming a table column without updating these strings fails here instead
                    // of reading the wrong column.
                    val _columnIndexOfAdId: Int = getColumnIndexOrThrow(_stmt, "adId")
                    val _columnIndexOfViewingRank: Int = getColumnIndexOrThrow(_stmt, "viewingRank")
                    val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
                    val _columnIndexOfAdvertiserId: Int = getColumnIndexOrThrow(_stmt, "advertiserId")
                    val _columnIndexOfAdType: Int = getColumnIndexOrThrow(_stmt, "adType")
                    val _columnIndexOfViewType: Int = getColumnIndexOrThrow(_stmt, "viewType")
                    val _columnIndexOfFillerTitle: Int = getColumnIndexOrThrow(_stmt, "fillerTitle")
                    val _columnIndexOfFillerBody: Int = getColumnIndexOrThrow(_stmt, "fillerBody")
                    val _columnIndexOfButtonType: Int = getColumnIndexOrThrow(_stmt, "buttonType")
                    val _columnIndexOfLpUrl: Int = getColumnIndexOrThrow(_stmt, "lpUrl")
                    val _columnIndexOfAdGenreId: Int = getColumnIndexOrThrow(_stmt, "adGenreId")
                    // The entity property occur is filled from the column named occur. Only this
                    // local variable carries the IsOccur spelling.
                    val _columnIndexOfIsOccur: Int = getColumnIndexOrThrow(_stmt, "occur")
                    val _columnIndexOfPointUnit: Int = getColumnIndexOrThrow(_stmt, "pointUnit")
                    val _columnIndexOfCondition: Int = getColumnIndexOrThrow(_stmt, "condition")
                    val _columnIndexOfViewTime: Int = getColumnIndexOrThrow(_stmt, "viewTime")
                    val _columnIndexOfSdate: Int = getColumnIndexOrThrow(_stmt, "sdate")
                    val _columnIndexOfEdate: Int = getColumnIndexOrThrow(_stmt, "edate")
                    val _columnIndexOfLdpi: Int = getColumnIndexOrThrow(_stmt, "ldpi")
                    val _columnIndexOfMdpi: Int = getColumnIndexOrThrow(_stmt, "mdpi")
                    val _columnIndexOfHdpi: Int = getColumnIndexOrThrow(_stmt, "hdpi")
                    val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
                    val _columnIndexOfLimit: Int = getColumnIndexOrThrow(_stmt, "limit")
                    val _columnIndexOfAcquired: Int = getColumnIndexOrThrow(_stmt, "acquired")
                    val _columnIndexOfRate: Int = getColumnIndexOrThrow(_stmt, "rate")
                    val _columnIndexOfGlobalCounterDelivery: Int = getColumnIndexOrThrow(_stmt,
                        "globalCounterDelivery")
                    val _columnIndexOfGlobalCounterImpression: Int = getColumnIndexOrThrow(_stmt,
                        "globalCounterImpression")
                    val _columnIndexOfGlobalCounterClick: Int = getColumnIndexOrThrow(_stmt,
                        "globalCounterClick")
                    val _columnIndexOfGlobalCounterEngagement: Int = getColumnIndexOrThrow(_stmt,
                        "globalCounterEngagement")
                    val _columnIndexOfGlobalCounterFavorite: Int = getColumnIndexOrThrow(_stmt,
                        "globalCounterFavorite")
                    val _columnIndexOfUserActionDelivery: Int = getColumnIndexOrThrow(_stmt,
                        "userActionDelivery")
                    val _columnIndexOfUserActionImpression: Int = getColumnIndexOrThrow(_stmt,
                        "userActionImpression")
                    val _columnIndexOfUserActionClick: Int = getColumnIndexOrThrow(_stmt,
                        "userActionClick")
                    val _columnIndexOfUserActionEngagement: Int = getColumnIndexOrThrow(_stmt,
                        "userActionEngagement")
                    val _columnIndexOfUserActionFavorite: Int = getColumnIndexOrThrow(_stmt,
                        "userActionFavorite")
                    val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
                    val _columnIndexOfUpdatedDate: Int = getColumnIndexOrThrow(_stmt, "updatedDate")
                    val _columnIndexOfRppShopId: Int = getColumnIndexOrThrow(_stmt, "rppShopId")
                    val _columnIndexOfRppItemId: Int = getColumnIndexOrThrow(_stmt, "rppItemId")
                    // Declared without a value so that each branch of the if below assigns it
                    // exactly once, either to a filled entity or to null.
                    val _result: AdDataEntity?
                    if (_stmt.step()) {
                        _result = AdDataEntity()
                        // adId is read without an isNull check, so it is treated as always
                        // present. Each remaining column gets an isNull test, so SQL NULL becomes
                        // Kotlin null instead of 0 or an empty string.
                        _result.adId = _stmt.getLong(_columnIndexOfAdId)
                        // viewingRank is nullable here. The viewingRank column read in
                        // queryAdEntities has no such check.
                        if (_stmt.isNull(_columnIndexOfViewingRank)) {
                            _result.viewingRank = null
                        } else {
                            // Integer columns come back as Long and are narrowed with toInt, which
                            // keeps only the low 32 bits. For example, a stored 4294967297 would
                            // become 1.
                            _result.viewingRank = _stmt.getLong(_columnIndexOfViewingRank).toInt()
                        }
                        if (_stmt.isNull(_columnIndexOfClientId)) {
                            _result.clientId = null
                        } else {
                            _result.clientId = _stmt.getLong(_columnIndexOfClientId)
                        }
                        if (_stmt.isNull(_columnIndexOfAdvertiserId)) {
                            _result.advertiserId = null
                        } else {
                            _result.advertiserId = _stmt.getLong(_columnIndexOfAdvertiserId)
                        }
                        if (_stmt.isNull(_columnIndexOfAdType)) {
                            _result.adType = null
                        } else {
                            _result.adType = _stmt.getLong(_columnIndexOfAdType).toInt()
                        }
                        if (_stmt.isNull(_columnIndexOfViewType)) {
                            _result.viewType = null
                        } else {
                            _result.viewType = _stmt.getLong(_columnIndexOfViewType).toInt()
                        }
                        if (_stmt.isNull(_columnIndexOfFillerTitle)) {
                            _result.fillerTitle = null
                        } else {
                            // Text columns reach getText only after the isNull check, so a NULL is
                            // never read as text.
                            _result.fillerTitle = _stmt.getText(_columnIndexOfFillerTitle)
                        }
                        if (_stmt.isNull(_columnIndexOfFillerBody)) {
                            _result.fillerBody = null
                        } else {
                            _result.fillerBody = _stmt.getText(_columnIndexOfFillerBody)
                        }
                        if (_stmt.isNull(_columnIndexOfButtonType)) {
                            _result.buttonType = null
                        } else {
                            _result.buttonType = _stmt.getLong(_columnIndexOfButtonType).toInt()
                        }
                        if (_stmt.isNull(_columnIndexOfLpUrl)) {
                            _result.lpUrl = null
                        } else {
                            _result.lpUrl = _stmt.getText(_columnIndexOfLpUrl)
                        }
                        if (_stmt.isNull(_columnIndexOfAdGenreId)) {
                            _result.adGenreId = null
                        } else {
                            _result.adGenreId = _stmt.getText(_columnIndexOfAdGenreId)
                        }
                        // Booleans are stored as integers. This three-way mapping keeps NULL as
                        // null, turns 0 into false and turns any other value, such as 1 or 2, into
                        // true.
                        val _tmp: Int?
                        if (_stmt.isNull(_columnIndexOfIsOccur)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfIsOccur).toInt()
                        }
                        // let runs only for a non-null value, so a null temporary leaves occur
                        // null.
                        _result.occur = _tmp?.let { it != 0 }
                        if (_stmt.isNull(_columnIndexOfPointUnit)) {
                            _result.pointUnit = null
                        } else {
                            _result.pointUnit = _stmt.getLong(_columnIndexOfPointUnit).toInt()
                        }
                        if (_stmt.isNull(_columnIndexOfCondition)) {
                            _result.condition = null
                        } else {
                            _result.condition = _stmt.getLong(_columnIndexOfCondition).toInt()
                        }
                        if (_stmt.isNull(_columnIndexOfViewTime)) {
                            _result.viewTime = null
                        } else {
                            _result.viewTime = _stmt.getLong(_columnIndexOfViewTime).toInt()
                        }
                        if (_stmt.isNull(_columnIndexOfSdate)) {
                            _result.sdate = null
                        } else {
                            _result.sdate = _stmt.getText(_columnIndexOfSdate)
                        }
                        if (_stmt.isNull(_columnIndexOfEdate)) {
                            _result.edate = null
                        } else {
                            _result.edate = _stmt.getText(_columnIndexOfEdate)
                        }
                        if (_stmt.isNull(_columnIndexOfLdpi)) {
                            _result.ldpi = null
                        } else {
                            _result.ldpi = _stmt.getText(_columnIndexOfLdpi)
                        }
                        if (_stmt.isNull(_columnIndexOfMdpi)) {
                            _result.mdpi = null
                        } else {
                            _result.mdpi = _stmt.getText(_columnIndexOfMdpi)
                        }
                        if (_stmt.isNull(_columnIndexOfHdpi)) {
                            _result.hdpi = null
                        } else {
                            _result.hdpi = _stmt.getText(_columnIndexOfHdpi)
                        }
                        if (_stmt.isNull(_columnIndexOfLogo)) {
                            _result.logo = null
                        } else {
                            _result.logo = _stmt.getText(_columnIndexOfLogo)
                        }
                        if (_stmt.isNull(_columnIndexOfLimit)) {
                            _result.limit = null
                        } else {
                            _result.limit = _stmt.getLong(_columnIndexOfLimit).toInt()
                        }
                        if (_stmt.isNull(_columnIndexOfAcquired)) {
                            _result.acquired = null
                        } else {
                            _result.acquired = _stmt.getLong(_columnIndexOfAcquired).toInt()
                        }
                        if (_stmt.isNull(_columnIndexOfRate)) {
                            _result.rate = null
                        } else {
                            // rate keeps full Double precision here. The adStatusrate column in
                            // queryAdEntities is narrowed to Float.
                            _result.rate = _stmt.getDouble(_columnIndexOfRate)
                        }
                        if (_stmt.isNull(_columnIndexOfGlobalCounterDelivery)) {
                            _result.globalCounterDelivery = null
                        } else {
                            _result.globalCounterDelivery =
                                    _stmt.getLong(_columnIndexOfGlobalCounterDelivery).toInt()
                        }
                        if (_stmt.isNull(_columnIndexOfGlobalCounterImpression)) {
                            _result.globalCounterImpression = null
                        } else {
                            _result.globalCounterImpression =
                                    _stmt.getLong(_columnIndexOfGlobalCounterImpression).toInt()
                        }
                        if (_stmt.isNull(_columnIndexOfGlobalCounterClick)) {
                            _result.globalCounterClick = null
                        } else {
                            _result.globalCounterClick =
                                    _stmt.getLong(_columnIndexOfGlobalCounterClick).toInt()
                        }
                        if (_stmt.isNull(_columnIndexOfGlobalCounterEngagement)) {
                            _result.globalCounterEngagement = null
                        } else {
                            _result.globalCounterEngagement =
                                    _stmt.getLong(_columnIndexOfGlobalCounterEngagement).toInt()
                        }
                        if (_stmt.isNull(_columnIndexOfGlobalCounterFavorite)) {
                            _result.globalCounterFavorite = null
                        } else {
                            _result.globalCounterFavorite =
                                    _stmt.getLong(_columnIndexOfGlobalCounterFavorite).toInt()
                        }
                        // The five userAction columns use the same NULL/zero/nonzero to
                        // null/false/true mapping as occur, each through its own temporary.
                        val _tmp_1: Int?
                        if (_stmt.isNull(_columnIndexOfUserActionDelivery)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfUserActionDelivery).toInt()
                        }
                        _result.userActionDelivery = _tmp_1?.let { it != 0 }
                        val _tmp_2: Int?
                        if (_stmt.isNull(_columnIndexOfUserActionImpression)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getLong(_columnIndexOfUserActionImpression).toInt()
                        }
                        _result.userActionImpression = _tmp_2?.let { it != 0 }
                        val _tmp_3: Int?
                        if (_stmt.isNull(_columnIndexOfUserActionClick)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getLong(_columnIndexOfUserActionClick).toInt()
                        }
                        _result.userActionClick = _tmp_3?.let { it != 0 }
                        val _tmp_4: Int?
                        if (_stmt.isNull(_columnIndexOfUserActionEngagement)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getLong(_columnIndexOfUserActionEngagement).toInt()
                        }
                        _result.userActionEngagement = _tmp_4?.let { it != 0 }
                        val _tmp_5: Int?
                        if (_stmt.isNull(_columnIndexOfUserActionFavorite)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _stmt.getLong(_columnIndexOfUserActionFavorite).toInt()
                        }
                        _result.userActionFavorite = _tmp_5?.let { it != 0 }
                        // Unlike the columns around them, createdDate and updatedDate are read
                        // with no isNull check, so they are taken as non-null longs.
                        _result.createdDate = _stmt.getLong(_columnIndexOfCreatedDate)
                        _result.updatedDate = _stmt.getLong(_columnIndexOfUpdatedDate)
                        if (_stmt.isNull(_columnIndexOfRppShopId)) {
                            _result.rppShopId = null
                        } else {
                            _result.rppShopId = _stmt.getLong(_columnIndexOfRppShopId)
                        }
                        if (_stmt.isNull(_columnIndexOfRppItemId)) {
                            _result.rppItemId = null
                        } else {
                            _result.rppItemId = _stmt.getLong(_columnIndexOfRppItemId)
                        }
                    } else {
                        _result = null
                    }
                    // Returning from inside try still runs the finally block, so the statement is
                    // closed before the caller receives the entity.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Loads the SlideAdLocalFillerEntity whose SALAdId equals key, or null when none
            // matches. Columns with the SALFEadImageSet and SALFEperiod prefixes hold the fields
            // of the nested image set and period objects. Those objects are filled first and
            // attached to the result at the end.
            2 -> {
                val _connection = value as SQLiteConnection
                val _sql: String = "SELECT * FROM SlideAdLocalFillerEntity WHERE SALAdId = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, key)
                    // These prefixed names must match the table's column names exactly. A mismatch
                    // throws before any row is read.
                    val _columnIndexOfLpUrl: Int = getColumnIndexOrThrow(_stmt, "SALFElpUrl")
                    val _columnIndexOfAdId: Int = getColumnIndexOrThrow(_stmt, "SALAdId")
                    val _columnIndexOfPointUnit: Int = getColumnIndexOrThrow(_stmt, "SALFEpointUnit")
                    val _columnIndexOfFillerTitle: Int = getColumnIndexOrThrow(_stmt,
                        "SALFEfillerTitle")
                    val _columnIndexOfClick: Int = getColumnIndexOrThrow(_stmt, "SALFEadClick")
                    val _columnIndexOfLastUpdateTimestamp: Int = getColumnIndexOrThrow(_stmt,
                        "SALFElastUpdateTimestamp")
                    val _columnIndexOfLdpi: Int = getColumnIndexOrThrow(_stmt, "SALFEadImageSetldpi")
                    val _columnIndexOfMdpi: Int = getColumnIndexOrThrow(_stmt, "SALFEadImageSetmdpi")
                    val _columnIndexOfHdpi: Int = getColumnIndexOrThrow(_stmt, "SALFEadImageSethdpi")
                    val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "SALFEadImageSetlogo")
                    val _columnIndexOfSdate: Int = getColumnIndexOrThrow(_stmt, "SALFEperiodsdate")
                    val _columnIndexOfEdate: Int = getColumnIndexOrThrow(_stmt, "SALFEperiodedate")
                    val _result: SlideAdLocalFillerEntity?
                    if (_stmt.step()) {
                        // The image set is always created, even when all four of its columns are
                        // NULL, so adImageSet on the result is never null in this branch.
                        val _tmpAdImageSet: SlideAdImageSetEntity
                        _tmpAdImageSet = SlideAdImageSetEntity()
                        if (_stmt.isNull(_columnIndexOfLdpi)) {
                            _tmpAdImageSet.ldpi = null
                        } else {
                            _tmpAdImageSet.ldpi = _stmt.getText(_columnIndexOfLdpi)
                        }
                        if (_stmt.isNull(_columnIndexOfMdpi)) {
                            _tmpAdImageSet.mdpi = null
                        } else {
                            _tmpAdImageSet.mdpi = _stmt.getText(_columnIndexOfMdpi)
                        }
                        if (_stmt.isNull(_columnIndexOfHdpi)) {
                            _tmpAdImageSet.hdpi = null
                        } else {
                            _tmpAdImageSet.hdpi = _stmt.getText(_columnIndexOfHdpi)
                        }
                        if (_stmt.isNull(_columnIndexOfLogo)) {
                            _tmpAdImageSet.logo = null
                        } else {
                            _tmpAdImageSet.logo = _stmt.getText(_columnIndexOfLogo)
                        }
                        val _tmpPeriod: SlideTimePeriodEntity
                        _tmpPeriod = SlideTimePeriodEntity()
                        // Dates are stored as epoch milliseconds and rebuilt with Date(long), so
                        // 86400000 becomes one day after the epoch. sdate and edate get no null
                        // check.
                        _tmpPeriod.sdate = Date(_stmt.getLong(_columnIndexOfSdate))
                        _tmpPeriod.edate = Date(_stmt.getLong(_columnIndexOfEdate))
                        _result = SlideAdLocalFillerEntity()
                        // lpUrl, adId and pointUnit are read without isNull checks. fillerTitle
                        // below is the only nullable field read directly onto the filler entity.
                        _result.lpUrl = _stmt.getText(_columnIndexOfLpUrl)
                        _result.adId = _stmt.getLong(_columnIndexOfAdId)
                        _result.pointUnit = _stmt.getLong(_columnIndexOfPointUnit).toInt()
                        if (_stmt.isNull(_columnIndexOfFillerTitle)) {
                            _result.fillerTitle = null
                        } else {
                            _result.fillerTitle = _stmt.getText(_columnIndexOfFillerTitle)
                        }
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfClick).toInt()
                        // Unlike the AdData booleans, click is not nullable: 0 gives false and any
                        // other value gives true.
                        _result.click = _tmp != 0
                        // lastUpdateTimestamp uses the same epoch-millisecond conversion as the
                        // period dates.
                        _result.lastUpdateTimestamp = Date(_stmt.getLong(_columnIndexOfLastUpdateTimestamp))
                        _result.adImageSet = _tmpAdImageSet
                        _result.period = _tmpPeriod
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Reads every SlideAdEntity row whose adId equals key. The result is a list, empty
            // when nothing matches and never null.
            3 -> return queryAdEntities(value)
            // Purges GenericBehaviorLoggingTable rows inserted at or before key. With key 1000, a
            // row whose insertionTime is exactly 1000 is deleted too, because the comparison is
            // <=.
            4 -> {
                val _connection = value as SQLiteConnection
                val _sql: String = "DELETE FROM GenericBehaviorLoggingTable WHERE insertionTime <= ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, key)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            // Applies the same inclusive purge as code 4 to GenericKpiLoggingTable, using its
            // insertionTime column.
            5 -> {
                val _connection_l = value as SQLiteConnection
                val _sql_l: String = "DELETE FROM GenericKpiLoggingTable WHERE insertionTime <= ?"
                val _stmt_l: SQLiteStatement = _connection_l.prepare(_sql_l)
                try {
                    var _argIndex_l: Int = 1
                    _stmt_l.bindLong(_argIndex_l, key)
                    _stmt_l.step()
                } finally {
                    _stmt_l.close()
                }
            }
            // Deletes LoggingAd rows whose requestDatetime is at or before key. key must be in the
            // same units as that column for the cut-off to match the intended rows.
            6 -> {
                val _connection_l = value as SQLiteConnection
                val _sql_l: String = "DELETE FROM LoggingAd WHERE requestDatetime <= ?"
                val _stmt_l: SQLiteStatement = _connection_l.prepare(_sql_l)
                try {
                    var _argIndex_l: Int = 1
                    _stmt_l.bindLong(_argIndex_l, key)
                    _stmt_l.step()
                } finally {
                    _stmt_l.close()
                }
            }
            // Appends a background to the incoming Modifier and returns the new chain. key carries
            // a packed Compose Color value. toULong reinterprets the 64 bits unchanged (for
            // example, -1L becomes ULong.MAX_VALUE rather than failing), and Color(ULong) reads
            // them back as the color a caller packed from Color.value.
            7 -> return (value as Modifier).background(color = Color(key.toULong()))
            // Appends a border 1 dp wide in the color packed in key, after any modifiers already
            // in the chain, and returns the new Modifier.
            8 -> {
                val modifier_l = value as Modifier
                // Dp(1F) is the width in density-independent pixels. With no shape argument,
                // border draws the default rectangle.
                return modifier_l.border(Dp(1F), Color(key.toULong()))
            }
            // Deletes SearchMission rows whose insertionDate is strictly before key. A row stamped
            // exactly at key survives, unlike in the <= purges of codes 4 to 6.
            9 -> {
                val _connection_l = value as SQLiteConnection
                val _sql_l: String = "DELETE FROM SearchMission WHERE insertionDate < ?"
                val _stmt_l: SQLiteStatement = _connection_l.prepare(_sql_l)
                try {
                    var _argIndex_l: Int = 1
                    _stmt_l.bindLong(_argIndex_l, key)
                    _stmt_l.step()
                } finally {
                    _stmt_l.close()
                }
            }
            else -> {
                // Every code not matched above lands here, negative ones included. The argument is
                // cast to I2, key is passed first, and the call's result is returned as it is.
                return com.inmobi.media.q.a(key, (value as I2))
            }
        }
        // Only the delete branches (0, 4, 5, 6 and 9) reach this line; every other branch returns
        // its own value.
        return Unit
    }

    /**
     * Builds one SlideAdEntity per matching row, splitting each row's flat columns into nested
     * objects in dependency order. Incentive and period come first, then the ad detail that holds
     * them. Next come the image set, global counter and user action, then the ad status that holds
     * the last two, then the rpp data, and finally the entity that ties them together. Returns an
     * empty ArrayList when no row has the id.
     */
    private fun queryAdEntities(value: Any?): ArrayList<SlideAdEntity> {
        val _connection_l = value as SQLiteConnection
        val _sql_l: String = "SELECT * FROM SlideAdEntity WHERE adId = ?"
        val _stmt_l: SQLiteStatement = _connection_l.prepare(_sql_l)
        try {
            var _argIndex_l: Int = 1
            _stmt_l.bindLong(_argIndex_l, key)
            // Column indices are resolved once and reused for every row in the loop. Names flatten
            // the nesting. For example, adStatususerActiondeliveryAction feeds userAction.delivery
            // inside adStatus. Each name must match the table column exactly, or
            // getColumnIndexOrThrow throws.
            val _columnIndexOfAdId: Int = getColumnIndexOrThrow(_stmt_l, "adId")
            val _columnIndexOfAdFilterType: Int = getColumnIndexOrThrow(_stmt_l, "adFilterType")
            val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt_l, "positionCol")
            val _columnIndexOfViewingRank: Int = getColumnIndexOrThrow(_stmt_l, "viewingRank")
            val _columnIndexOfAdTimestamp: Int = getColumnIndexOrThrow(_stmt_l, "adTimestamp")
            val _columnIndexOfGenericId: Int = getColumnIndexOrThrow(_stmt_l, "genericId")
            val _columnIndexOfGenericServerTracking: Int = getColumnIndexOrThrow(_stmt_l,
                "genericServerTracking")
            val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt_l, "adDetailclientId")
            val _columnIndexOfAdvertiserId: Int = getColumnIndexOrThrow(_stmt_l,
                "adDetailadvertiserId")
            val _columnIndexOfAdType: Int = getColumnIndexOrThrow(_stmt_l, "adDetailadType")
            val _columnIndexOfViewType: Int = getColumnIndexOrThrow(_stmt_l, "adDetailviewType")
            val _columnIndexOfFillerTitle: Int = getColumnIndexOrThrow(_stmt_l,
                "adDetailfillerTitle")
            val _columnIndexOfFillerBody: Int = getColumnIndexOrThrow(_stmt_l, "adDetailfillerBody")
            val _columnIndexOfButtonType: Int = getColumnIndexOrThrow(_stmt_l, "adDetailbuttonType")
            val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt_l, "adDetaillabel")
            val _columnIndexOfLandingPageUrl: Int = getColumnIndexOrThrow(_stmt_l,
                "adDetaillandingPageUrl")
            val _columnIndexOfAdGenreId: Int = getColumnIndexOrThrow(_stmt_l, "adDetailadGenreId")
            val _columnIndexOfLtvType: Int = getColumnIndexOrThrow(_stmt_l, "adDetailltvType")
            val _columnIndexOfOccur: Int = getColumnIndexOrThrow(_stmt_l,
                "adDetailincentiveoccur")
            val _columnIndexOfPointUnit: Int = getColumnIndexOrThrow(_stmt_l,
                "adDetailincentivepointUnit")
            val _columnIndexOfCondition: Int = getColumnIndexOrThrow(_stmt_l,
                "adDetailincentivecondition")
            val _columnIndexOfViewTime: Int = getColumnIndexOrThrow(_stmt_l,
                "adDetailincentiveviewTime")
            val _columnIndexOfSdate: Int = getColumnIndexOrThrow(_stmt_l,
                "adDetailperiodsdate")
            val _columnIndexOfEdate: Int = getColumnIndexOrThrow(_stmt_l,
                "adDetailperiodedate")
            val _columnIndexOfLdpi: Int = getColumnIndexOrThrow(_stmt_l, "adImageSetldpi")
            val _columnIndexOfMdpi: Int = getColumnIndexOrThrow(_stmt_l, "adImageSetmdpi")
            val _columnIndexOfHdpi: Int = getColumnIndexOrThrow(_stmt_l, "adImageSethdpi")
            val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt_l, "adImageSetlogo")
            val _columnIndexOfLimit: Int = getColumnIndexOrThrow(_stmt_l, "adStatuslimit")
            val _columnIndexOfAcquired: Int = getColumnIndexOrThrow(_stmt_l, "adStatusacquired")
            val _columnIndexOfRate: Int = getColumnIndexOrThrow(_stmt_l, "adStatusrate")
            val _columnIndexOfDelivery: Int =
                getColumnIndexOrThrow(_stmt_l, "adStatusglobalCounterdelivery")
            val _columnIndexOfImpression: Int =
                getColumnIndexOrThrow(_stmt_l, "adStatusglobalCounterimpression")
            val _columnIndexOfClick: Int =
                getColumnIndexOrThrow(_stmt_l, "adStatusglobalCounterclick")
            val _columnIndexOfEngagement: Int =
                getColumnIndexOrThrow(_stmt_l, "adStatusglobalCounterengagement")
            val _columnIndexOfFavorite: Int =
                getColumnIndexOrThrow(_stmt_l, "adStatusglobalCounterfavorite")
            val _columnIndexOfDeliveryAction: Int =
                getColumnIndexOrThrow(_stmt_l, "adStatususerActiondeliveryAction")
            val _columnIndexOfImpressionAction: Int =
                getColumnIndexOrThrow(_stmt_l, "adStatususerActionimpressionAction")
            val _columnIndexOfClickAction: Int =
                getColumnIndexOrThrow(_stmt_l, "adStatususerActionclickAction")
            val _columnIndexOfEngagementAction: Int =
                getColumnIndexOrThrow(_stmt_l, "adStatususerActionengagementAction")
            val _columnIndexOfFavoriteAction: Int =
                getColumnIndexOrThrow(_stmt_l, "adStatususerActionfavoriteAction")
            val _columnIndexOfRppShopId: Int = getColumnIndexOrThrow(_stmt_l, "adRppDatarppShopId")
            val _columnIndexOfRppItemId: Int = getColumnIndexOrThrow(_stmt_l, "adRppDatarppItemId")
            val _columnIndexOfRppPoint: Int =
                getColumnIndexOrThrow(_stmt_l, "adRppDatarppPoint")
            val _columnIndexOfRppItemLp: Int =
                getColumnIndexOrThrow(_stmt_l, "adRppDatarppItemLp")
            val _columnIndexOfRppImageUrl: Int =
                getColumnIndexOrThrow(_stmt_l, "adRppDatarppImageUrl")
            val _columnIndexOfRppShopName: Int =
                getColumnIndexOrThrow(_stmt_l, "adRppDatarppShopName")
            val _columnIndexOfRppItemTitle: Int =
                getColumnIndexOrThrow(_stmt_l, "adRppDatarppItemTitle")
            val _columnIndexOfRppItemPrice: Int =
                getColumnIndexOrThrow(_stmt_l, "adRppDatarppItemPrice")
            val _columnIndexOfRppShopUrl: Int =
                getColumnIndexOrThrow(_stmt_l, "adRppDatarppShopUrl")
            val _columnIndexOfRppHasPriceRange: Int =
                    getColumnIndexOrThrow(_stmt_l, "adRppDatarppHasPriceRange")
            val _result: ArrayList<SlideAdEntity> = ArrayList<SlideAdEntity>()
            // Each step advances one row and returns false after the last one, which ends the
            // loop. All objects are created fresh for each row, so no two list items share a
            // nested object.
            while (_stmt_l.step()) {
                val _item: SlideAdEntity
                val _tmpAdDetail: SlideAdDetailEntity
                val _tmpIncentive: SlideAdIncentiveEntity
                _tmpIncentive = SlideAdIncentiveEntity()
                // The incentive columns have no isNull check in this query. occur maps 0 to false
                // and any other value to true.
                _tmpIncentive.occur = _stmt_l.getLong(_columnIndexOfOccur).toInt() != 0
                _tmpIncentive.pointUnit = _stmt_l.getLong(_columnIndexOfPointUnit).toInt()
                // The condition column holds an integer code, and EnumConverters maps it back to
                // the enum stored on the incentive.
                val _tmpCondition =
                        EnumConverters.adIncentiveConditionFromCode(_stmt_l.getLong(_columnIndexOfCondition).toInt())
                _tmpIncentive.condition = _tmpCondition
                _tmpIncentive.viewTime = _stmt_l.getLong(_columnIndexOfViewTime).toInt()
                val _tmpPeriod_1: SlideTimePeriodEntity
                _tmpPeriod_1 = SlideTimePeriodEntity()
                // Period dates are rebuilt from epoch milliseconds, as in code 2.
                _tmpPeriod_1.sdate = Date(_stmt_l.getLong(_columnIndexOfSdate))
                _tmpPeriod_1.edate = Date(_stmt_l.getLong(_columnIndexOfEdate))
                _tmpAdDetail = SlideAdDetailEntity()
                // clientId and advertiserId are read without isNull checks, so the ad detail
                // treats them as always present.
                _tmpAdDetail.clientId = _stmt_l.getLong(_columnIndexOfClientId)
                _tmpAdDetail.advertiserId = _stmt_l.getLong(_columnIndexOfAdvertiserId)
                // adType and viewType are also stored as integer codes and converted through
                // EnumConverters.
                val _tmpAdType = EnumConverters.adTypeFromCode(_stmt_l.getLong(_columnIndexOfAdType).toInt())
                _tmpAdDetail.adType = _tmpAdType
                val _tmpViewType = EnumConverters.viewTypeFromCode(_stmt_l.getLong(_columnIndexOfViewType).toInt())
                _tmpAdDetail.viewType = _tmpViewType
                if (_stmt_l.isNull(_columnIndexOfFillerTitle)) {
                    _tmpAdDetail.fillerTitle = null
                } else {
                    _tmpAdDetail.fillerTitle = _stmt_l.getText(_columnIndexOfFillerTitle)
                }
                if (_stmt_l.isNull(_columnIndexOfFillerBody)) {
                    _tmpAdDetail.fillerBody = null
                } else {
                    _tmpAdDetail.fillerBody = _stmt_l.getText(_columnIndexOfFillerBody)
                }
                val _tmpButtonType =
                        EnumConverters.buttonTypeFromCode(_stmt_l.getLong(_columnIndexOfButtonType).toInt())
                _tmpAdDetail.buttonType = _tmpButtonType
                if (_stmt_l.isNull(_columnIndexOfLabel)) {
                    _tmpAdDetail.label = null
                } else {
                    _tmpAdDetail.label = _stmt_l.getText(_columnIndexOfLabel)
                }
                if (_stmt_l.isNull(_columnIndexOfLandingPageUrl)) {
                    _tmpAdDetail.landingPageUrl = null
                } else {
                    _tmpAdDetail.landingPageUrl = _stmt_l.getText(_columnIndexOfLandingPageUrl)
                }
                val _tmp: String
                // The genre id column is read without a null check and passed straight to
                // fromJson. It is stored as serialized text, not as a list.
                _tmp = _stmt_l.getText(_columnIndexOfAdGenreId)
                _tmpAdDetail.adGenreId = SlideAdGenreIdListEntityConverter.fromJson(_tmp)
                // ltvType is stored as text and converted by name, unlike the other enums in this
                // row, which are stored as integer codes.
                val _tmpLtvType = EnumConverters.ltvTypeFromName(_stmt_l.getText(_columnIndexOfLtvType))
                _tmpAdDetail.ltvType = _tmpLtvType
                // The incentive and period built at the top of the loop are attached only now,
                // after the detail's own fields are set.
                _tmpAdDetail.incentive = _tmpIncentive
                _tmpAdDetail.period = _tmpPeriod_1
                val _tmpAdImageSet: SlideAdImageSetEntity
                _tmpAdImageSet = SlideAdImageSetEntity()
                if (_stmt_l.isNull(_columnIndexOfLdpi)) {
                    _tmpAdImageSet.ldpi = null
                } else {
                    _tmpAdImageSet.ldpi = _stmt_l.getText(_columnIndexOfLdpi)
                }
                if (_stmt_l.isNull(_columnIndexOfMdpi)) {
                    _tmpAdImageSet.mdpi = null
                } else {
                    _tmpAdImageSet.mdpi = _stmt_l.getText(_columnIndexOfMdpi)
                }
                if (_stmt_l.isNull(_columnIndexOfHdpi)) {
                    _tmpAdImageSet.hdpi = null
                } else {
                    _tmpAdImageSet.hdpi = _stmt_l.getText(_columnIndexOfHdpi)
                }
                if (_stmt_l.isNull(_columnIndexOfLogo)) {
                    _tmpAdImageSet.logo = null
                } else {
                    _tmpAdImageSet.logo = _stmt_l.getText(_columnIndexOfLogo)
                }
                // The five global counters are plain integers narrowed with toInt. The five
                // user-action flags below map 0 to false and any other value to true.
                val _tmpGlobalCounter: SlideAdGlobalCounterEntity
                _tmpGlobalCounter = SlideAdGlobalCounterEntity()
                _tmpGlobalCounter.delivery = _stmt_l.getLong(_columnIndexOfDelivery).toInt()
                _tmpGlobalCounter.impression = _stmt_l.getLong(_columnIndexOfImpression).toInt()
                _tmpGlobalCounter.click = _stmt_l.getLong(_columnIndexOfClick).toInt()
                _tmpGlobalCounter.engagement = _stmt_l.getLong(_columnIndexOfEngagement).toInt()
                _tmpGlobalCounter.favorite = _stmt_l.getLong(_columnIndexOfFavorite).toInt()
                val _tmpUserAction: SlideAdUserActionEntity
                _tmpUserAction = SlideAdUserActionEntity()
                _tmpUserAction.delivery = _stmt_l.getLong(_columnIndexOfDeliveryAction).toInt() != 0
                _tmpUserAction.impression = _stmt_l.getLong(_columnIndexOfImpressionAction).toInt() != 0
                _tmpUserAction.click = _stmt_l.getLong(_columnIndexOfClickAction).toInt() != 0
                _tmpUserAction.engagement = _stmt_l.getLong(_columnIndexOfEngagementAction).toInt() != 0
                _tmpUserAction.favorite = _stmt_l.getLong(_columnIndexOfFavoriteAction).toInt() != 0
                val _tmpAdStatus: SlideAdStatusEntity
                _tmpAdStatus = SlideAdStatusEntity()
                _tmpAdStatus.limit = _stmt_l.getLong(_columnIndexOfLimit).toInt()
                _tmpAdStatus.acquired = _stmt_l.getLong(_columnIndexOfAcquired).toInt()
                // rate is read as a Double and narrowed to Float, keeping about seven significant
                // digits, so 0.123456789 is kept as roughly 0.12345679.
                _tmpAdStatus.rate = _stmt_l.getDouble(_columnIndexOfRate).toFloat()
                // The counter and user-action objects become parts of the status here, so the
                // status must be built after them.
                _tmpAdStatus.globalCounter = _tmpGlobalCounter
                _tmpAdStatus.userAction = _tmpUserAction
                val _tmpAdRppData: SlideAdRppDataEntity
                _tmpAdRppData = SlideAdRppDataEntity()
                // rppShopId and rppItemId are read without isNull checks, while the display fields
                // that follow are all nullable.
                _tmpAdRppData.rppShopId = _stmt_l.getLong(_columnIndexOfRppShopId)
                _tmpAdRppData.rppItemId = _stmt_l.getLong(_columnIndexOfRppItemId)
                if (_stmt_l.isNull(_columnIndexOfRppPoint)) {
                    _tmpAdRppData.rppPoint = null
                } else {
                    _tmpAdRppData.rppPoint = _stmt_l.getText(_columnIndexOfRppPoint)
                }
                if (_stmt_l.isNull(_columnIndexOfRppItemLp)) {
                    _tmpAdRppData.rppItemLp = null
                } else {
                    _tmpAdRppData.rppItemLp = _stmt_l.getText(_columnIndexOfRppItemLp)
                }
                if (_stmt_l.isNull(_columnIndexOfRppImageUrl)) {
                    _tmpAdRppData.rppImageUrl = null
                } else {
                    _tmpAdRppData.rppImageUrl = _stmt_l.getText(_columnIndexOfRppImageUrl)
                }
                if (_stmt_l.isNull(_columnIndexOfRppShopName)) {
                    _tmpAdRppData.rppShopName = null
                } else {
                    _tmpAdRppData.rppShopName = _stmt_l.getText(_columnIndexOfRppShopName)
                }
                if (_stmt_l.isNull(_columnIndexOfRppItemTitle)) {
                    _tmpAdRppData.rppItemTitle = null
                } else {
                    _tmpAdRppData.rppItemTitle = _stmt_l.getText(_columnIndexOfRppItemTitle)
                }
                if (_stmt_l.isNull(_columnIndexOfRppItemPrice)) {
                    _tmpAdRppData.rppItemPrice = null
                } else {
                    // The price is the only optional numeric field in the rpp data and is kept as
                    // a Long.
                    _tmpAdRppData.rppItemPrice = _stmt_l.getLong(_columnIndexOfRppItemPrice)
                }
                if (_stmt_l.isNull(_columnIndexOfRppShopUrl)) {
                    _tmpAdRppData.rppShopUrl = null
                } else {
                    _tmpAdRppData.rppShopUrl = _stmt_l.getText(_columnIndexOfRppShopUrl)
                }
                // rppHasPriceRange is a non-null flag: 0 gives false and anything else gives true.
                _tmpAdRppData.rppHasPriceRange = _stmt_l.getLong(_columnIndexOfRppHasPriceRange).toInt() != 0
                // The entity itself is created last so that the nested objects built above can be
                // attached in one pass.
                _item = SlideAdEntity()
                _item.adId = _stmt_l.getLong(_columnIndexOfAdId)
                val _tmpAdFilterType =
                        EnumConverters.adFilterTypeFromCode(_stmt_l.getLong(_columnIndexOfAdFilterType).toInt())
                _item.adFilterType = _tmpAdFilterType
                // position is read from the column positionCol and kept as a Long, while
                // viewingRank below is narrowed to Int with no null check.
                _item.position = _stmt_l.getLong(_columnIndexOfPosition)
                _item.viewingRank = _stmt_l.getLong(_columnIndexOfViewingRank).toInt()
                // adTimestamp is rebuilt from epoch milliseconds. genericId below is read without
                // a null check, and genericServerTracking with one.
                _item.adTimestamp = Date(_stmt_l.getLong(_columnIndexOfAdTimestamp))
                _item.genericId = _stmt_l.getText(_columnIndexOfGenericId)
                if (_stmt_l.isNull(_columnIndexOfGenericServerTracking)) {
                    _item.genericServerTracking = null
                } else {
                    _item.genericServerTracking = _stmt_l.getText(_columnIndexOfGenericServerTracking)
                }
                _item.adDetail = _tmpAdDetail
                _item.adImageSet = _tmpAdImageSet
                _item.adStatus = _tmpAdStatus
                _item.adRppData = _tmpAdRppData
                // Rows are appended in the order step returns them. The query has no ORDER BY, so
                // that order is whatever SQLite produces.
                _result.add(_item)
            }
            // The finally block closes the statement after the list is fully built. The returned
            // list holds plain objects, so it stays usable after the statement is closed.
            return _result
        } finally {
            _stmt_l.close()
        }
    }
}
