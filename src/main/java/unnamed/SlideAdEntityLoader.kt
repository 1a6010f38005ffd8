/*
 * Looks up a single row of the SlideAdEntity table by ad id and filter type through one prepared
 * SQLite statement, and rebuilds the nested entity graph from its flat columns. Incentive and
 * period objects go into the detail, the global counter and user action go into the status, and
 * the image set and rpp data sit alongside them on the top-level SlideAdEntity. Enum columns are
 * decoded through EnumConverters, the genre list through a JSON converter, and dates from Long
 * values. The caller supplies the connection to invoke, and each call prepares and closes its own
 * statement.
 */
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.util.Date
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.database.database.converters.EnumConverters
import jp.co.valvilio.slide.database.database.converters.SlideAdGenreIdListEntityConverter
import jp.co.valvilio.slide.database.entity.SlideAdDetailEntity
import jp.co.valvilio.slide.database.entity.SlideAdEntity
import jp.co.valvilio.slide.database.entity.SlideAdGlobalCounterEntity
import jp.co.valvilio.slide.database.entity.SlideAdImageSetEntity
import jp.co.valvilio.slide.database.entity.SlideAdIncentiveEntity
import jp.co.valvilio.slide.database.entity.SlideAdRppDataEntity
import jp.co.valvilio.slide.database.entity.SlideAdStatusEntity
import jp.co.valvilio.slide.database.entity.SlideAdUserActionEntity
import jp.co.valvilio.slide.database.entity.SlideTimePeriodEntity

/**
 * Loads the [SlideAdEntity] with the given ad id and filter type.
 * With [mode] 0 a missing row yields null; any other mode throws instead.
 */
class SlideAdEntityLoader(val adId: Long, val filterType: AdFilterType, val mode: Int) :
    Function1<SQLiteConnection, SlideAdEntity?> {

    /**
     * Binds both arguments, resolves every column index by name, steps once and maps only the
     * first row, so any further matching rows are ignored. The whole body sits inside try/finally,
     * so the statement is closed whether the method returns or throws, including when a column
     * lookup or a converter fails.
     */
    override fun invoke(_connection: SQLiteConnection): SlideAdEntity? {
        val _sql: String =
            "SELECT * FROM SlideAdEntity WHERE adId = ? AND adFilterType = ?"
        // The statement belongs to this call alone and is released in the finally block, so it
        // must not be kept or returned.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // SQLite bind positions start at 1, so adId fills the first placeholder and the filter
            // code fills the second; the bind order must follow the placeholder order in the SQL.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, adId)
            _argIndex = 2
            // The filter type is stored as an integer code, so the code is bound rather than the
            // enum, and it must agree with adFilterTypeFromCode, which reads the column back
            // further down.
            _stmt.bindLong(_argIndex, EnumConverters.adFilterTypeToCode(filterType).toLong())
            // Each lookup throws if the named column is missing from the result, and all of them
            // run before step, so a name mismatch fails even when no row matches.
            val _columnIndexOfAdId: Int = getColumnIndexOrThrow(_stmt, "adId")
            val _columnIndexOfAdFilterType: Int = getColumnIndexOrThrow(_stmt, "adFilterType")
            val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "positionCol")
            val _columnIndexOfViewingRank: Int = getColumnIndexOrThrow(_stmt, "viewingRank")
            val _columnIndexOfAdTimestamp: Int = getColumnIndexOrThrow(_stmt, "adTimestamp")
            val _columnIndexOfGenericId: Int = getColumnIndexOrThrow(_stmt, "genericId")
            val _columnIndexOfGenericServerTracking: Int =
                getColumnIndexOrThrow(_stmt, "genericServerTracking")
            // Columns of embedded objects carry their parent prefix joined with no separator, e.g.
            // adDetail plus clientId gives adDetailclientId, and nesting stacks the prefixes, as
            // in adDetailincentiveoccur; a renamed field changes the column name that has to be
            // looked up here.
            val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "adDetailclientId")
            val _columnIndexOfAdvertiserId: Int =
                getColumnIndexOrThrow(_stmt, "adDetailadvertiserId")
            val _columnIndexOfAdType: Int = getColumnIndexOrThrow(_stmt, "adDetailadType")
            val _columnIndexOfViewType: Int = getColumnIndexOrThrow(_stmt, "adDetailviewType")
            val _columnIndexOfFillerTitle: Int = getColumnIndexOrThrow(_stmt, "adDetailfillerTitle")
            val _columnIndexOfFillerBody: Int = getColumnIndexOrThrow(_stmt, "adDetailfillerBody")
            val _columnIndexOfButtonType: Int = getColumnIndexOrThrow(_stmt, "adDetailbuttonType")
            val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "adDetaillabel")
            val _columnIndexOfLandingPageUrl: Int =
                getColumnIndexOrThrow(_stmt, "adDetaillandingPageUrl")
            val _columnIndexOfAdGenreId: Int = getColumnIndexOrThrow(_stmt, "adDetailadGenreId")
            val _columnIndexOfLtvType: Int = getColumnIndexOrThrow(_stmt, "adDetailltvType")
            // The incentive and period columns belong to objects nested inside the detail, so
            // their names carry both the adDetail prefix and the inner prefix.
            val _columnIndexOfOccur: Int = getColumnIndexOrThrow(_stmt, "adDetailincentiveoccur")
            val _columnIndexOfPointUnit: Int =
                getColumnIndexOrThrow(_stmt, "adDetailincentivepointUnit")
            val _columnIndexOfCondition: Int =
                getColumnIndexOrThrow(_stmt, "adDetailincentivecondition")
            val _columnIndexOfViewTime: Int =
                getColumnIndexOrThrow(_stmt, "adDetailincentiveviewTime")
            val _columnIndexOfSdate: Int = getColumnIndexOrThrow(_stmt, "adDetailperiodsdate")
            val _columnIndexOfEdate: Int = getColumnIndexOrThrow(_stmt, "adDetailperiodedate")
            // Image set columns use the adImageSet prefix, and every one of them is read as
            // nullable text further down.
            val _columnIndexOfLdpi: Int = getColumnIndexOrThrow(_stmt, "adImageSetldpi")
            val _columnIndexOfMdpi: Int = getColumnIndexOrThrow(_stmt, "adImageSetmdpi")
            val _columnIndexOfHdpi: Int = getColumnIndexOrThrow(_stmt, "adImageSethdpi")
            val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "adImageSetlogo")
            // Status columns use the adStatus prefix, and its nested counter and user action
            // objects add globalCounter and userAction after it.
            val _columnIndexOfLimit: Int = getColumnIndexOrThrow(_stmt, "adStatuslimit")
            val _columnIndexOfAcquired: Int = getColumnIndexOrThrow(_stmt, "adStatusacquired")
            val _columnIndexOfRate: Int = getColumnIndexOrThrow(_stmt, "adStatusrate")
            val _columnIndexOfDelivery: Int =
                getColumnIndexOrThrow(_stmt, "adStatusglobalCounterdelivery")
            val _columnIndexOfImpression: Int =
                getColumnIndexOrThrow(_stmt, "adStatusglobalCounterimpression")
            val _columnIndexOfClick: Int =
                getColumnIndexOrThrow(_stmt, "adStatusglobalCounterclick")
            val _columnIndexOfEngagement: Int =
                getColumnIndexOrThrow(_stmt, "adStatusglobalCounterengagement")
            val _columnIndexOfFavorite: Int =
                getColumnIndexOrThrow(_stmt, "adStatusglobalCounterfavorite")
            val _columnIndexOfDeliveryAction: Int =
                getColumnIndexOrThrow(_stmt, "adStatususerActiondeliveryAction")
            val _columnIndexOfImpressionAction: Int =
                getColumnIndexOrThrow(_stmt, "adStatususerActionimpressionAction")
            val _columnIndexOfClickAction: Int =
                getColumnIndexOrThrow(_stmt, "adStatususerActionclickAction")
            val _columnIndexOfEngagementAction: Int =
                getColumnIndexOrThrow(_stmt, "adStatususerActionengagementAction")
            val _columnIndexOfFavoriteAction: Int =
                getColumnIndexOrThrow(_stmt, "adStatususerActionfavoriteAction")
            // Rpp data columns use the adRppData prefix, and most of them are nullable.
            val _columnIndexOfRppShopId: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppShopId")
            val _columnIndexOfRppItemId: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppItemId")
            val _columnIndexOfRppPoint: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppPoint")
            val _columnIndexOfRppItemLp: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppItemLp")
            val _columnIndexOfRppImageUrl: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppImageUrl")
            val _columnIndexOfRppShopName: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppShopName")
            val _columnIndexOfRppItemTitle: Int =
                getColumnIndexOrThrow(_stmt, "adRppDatarppItemTitle")
            val _columnIndexOfRppItemPrice: Int =
                getColumnIndexOrThrow(_stmt, "adRppDatarppItemPrice")
            val _columnIndexOfRppShopUrl: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppShopUrl")
            val _columnIndexOfRppHasPriceRange: Int =
                getColumnIndexOrThrow(_stmt, "adRppDatarppHasPriceRange")

            // Declared without a value so that each branch below assigns it exactly once: a built
            // entity when a row exists, otherwise null.
            val _tmpResult: SlideAdEntity?
            val showAd: Boolean = _stmt.step()
            if (showAd) {
                // Child objects are built first and attached to their parents afterwards; columns
                // are read by index, so the order of reads does not matter, but every child must
                // be attached before the entity is returned.
                val _tmpIncentive: SlideAdIncentiveEntity
                _tmpIncentive = SlideAdIncentiveEntity()
                val _tmpOccur: Boolean
                // Booleans are stored as integers, and any non-zero value counts as true: 1 or 2
                // gives true, and 0 gives false.
                _tmpOccur = _stmt.getLong(_columnIndexOfOccur).toInt() != 0
                _tmpIncentive.occur = _tmpOccur
                val _tmpPointUnit: Int
                // Integer columns come back as Long and are narrowed with toInt, which keeps only
                // the low 32 bits, so 2147483648 would become -2147483648.
                _tmpPointUnit = _stmt.getLong(_columnIndexOfPointUnit).toInt()
                _tmpIncentive.pointUnit = _tmpPointUnit
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfCondition).toInt()
                // The condition is stored as an integer code and mapped back to its enum by the
                // converter.
                _tmpIncentive.condition = EnumConverters.adIncentiveConditionFromCode(_tmp)
                val _tmpViewTime: Int
                _tmpViewTime = _stmt.getLong(_columnIndexOfViewTime).toInt()
                _tmpIncentive.viewTime = _tmpViewTime
                val _tmpPeriod: SlideTimePeriodEntity
                _tmpPeriod = SlideTimePeriodEntity()
                val _tmpSdate: Date
                val _tmp_1: Long
                // sdate is stored as a Long, and Date(Long) treats it as milliseconds since the
                // epoch; a SQL NULL read through getLong gives 0, which is the epoch itself.
                _tmp_1 = _stmt.getLong(_columnIndexOfSdate)
                val _tmp_2: Date
                _tmp_2 = Date(_tmp_1)
                _tmpSdate = _tmp_2
                _tmpPeriod.sdate = _tmpSdate
                val _tmpEdate: Date
                val _tmp_3: Long
                // edate follows the same Long-to-Date mapping as sdate.
                _tmp_3 = _stmt.getLong(_columnIndexOfEdate)
                val _tmp_4: Date
                _tmp_4 = Date(_tmp_3)
                _tmpEdate = _tmp_4
                _tmpPeriod.edate = _tmpEdate
                val _tmpAdDetail: SlideAdDetailEntity
                _tmpAdDetail = SlideAdDetailEntity()
                val _tmpClientId: Long
                // The client and advertiser ids are read as plain Longs, with no null check.
                _tmpClientId = _stmt.getLong(_columnIndexOfClientId)
                _tmpAdDetail.clientId = _tmpClientId
                val _tmpAdvertiserId: Long
                _tmpAdvertiserId = _stmt.getLong(_columnIndexOfAdvertiserId)
                _tmpAdDetail.advertiserId = _tmpAdvertiserId
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfAdType).toInt()
                // The ad type and view type are each stored as integer codes and decoded by their
                // own converter function.
                _tmpAdDetail.adType = EnumConverters.adTypeFromCode(_tmp_5)
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfViewType).toInt()
                _tmpAdDetail.viewType = EnumConverters.viewTypeFromCode(_tmp_6)
                // Nullable text columns are checked with isNull first, so a SQL NULL stays null in
                // the entity and getText is only called on a present value.
                val _tmpFillerTitle: String?
                if (_stmt.isNull(_columnIndexOfFillerTitle)) {
                    _tmpFillerTitle = null
                } else {
                    _tmpFillerTitle = _stmt.getText(_columnIndexOfFillerTitle)
                }
                _tmpAdDetail.fillerTitle = _tmpFillerTitle
                val _tmpFillerBody: String?
                if (_stmt.isNull(_columnIndexOfFillerBody)) {
                    _tmpFillerBody = null
                } else {
                    _tmpFillerBody = _stmt.getText(_columnIndexOfFillerBody)
                }
                _tmpAdDetail.fillerBody = _tmpFillerBody
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfButtonType).toInt()
                // The button type is also an integer code decoded through EnumConverters.
                _tmpAdDetail.buttonType = EnumConverters.buttonTypeFromCode(_tmp_7)
                val _tmpLabel: String?
                if (_stmt.isNull(_columnIndexOfLabel)) {
                    _tmpLabel = null
                } else {
                    _tmpLabel = _stmt.getText(_columnIndexOfLabel)
                }
                _tmpAdDetail.label = _tmpLabel
                val _tmpLandingPageUrl: String?
                if (_stmt.isNull(_columnIndexOfLandingPageUrl)) {
                    _tmpLandingPageUrl = null
                } else {
                    _tmpLandingPageUrl = _stmt.getText(_columnIndexOfLandingPageUrl)
                }
                _tmpAdDetail.landingPageUrl = _tmpLandingPageUrl
                val _tmp_8: String
                // The genre id column is read with no null check, so it is expected to hold text,
                // which the converter parses from JSON into the genre id list.
                _tmp_8 = _stmt.getText(_columnIndexOfAdGenreId)
                val _tmp_9 = SlideAdGenreIdListEntityConverter.fromJson(_tmp_8)
                _tmpAdDetail.adGenreId = _tmp_9
                val _tmp_10: String
                // Unlike the other enums here, the LTV type is stored as its name string and
                // decoded with ltvTypeFromName, so the stored text must match a name that
                // converter accepts.
                _tmp_10 = _stmt.getText(_columnIndexOfLtvType)
                val _tmp_11 = EnumConverters.ltvTypeFromName(_tmp_10)
                _tmpAdDetail.ltvType = _tmp_11
                // The incentive and period are complete at this point and are attached to the
                // detail.
                _tmpAdDetail.incentive = _tmpIncentive
                _tmpAdDetail.period = _tmpPeriod
                val _tmpAdImageSet: SlideAdImageSetEntity
                _tmpAdImageSet = SlideAdImageSetEntity()
                // Each of the four image set fields is read the same way: null when the column is
                // NULL, otherwise its text.
                val _tmpLdpi: String?
                if (_stmt.isNull(_columnIndexOfLdpi)) {
                    _tmpLdpi = null
                } else {
                    _tmpLdpi = _stmt.getText(_columnIndexOfLdpi)
                }
                _tmpAdImageSet.ldpi = _tmpLdpi
                val _tmpMdpi: String?
                if (_stmt.isNull(_columnIndexOfMdpi)) {
                    _tmpMdpi = null
                } else {
                    _tmpMdpi = _stmt.getText(_columnIndexOfMdpi)
                }
                _tmpAdImageSet.mdpi = _tmpMdpi
                val _tmpHdpi: String?
                if (_stmt.isNull(_columnIndexOfHdpi)) {
                    _tmpHdpi = null
                } else {
                    _tmpHdpi = _stmt.getText(_columnIndexOfHdpi)
                }
                _tmpAdImageSet.hdpi = _tmpHdpi
                val _tmpLogo: String?
                if (_stmt.isNull(_columnIndexOfLogo)) {
                    _tmpLogo = null
                } else {
                    _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                }
                _tmpAdImageSet.logo = _tmpLogo
                val _tmpAdStatus: SlideAdStatusEntity
                _tmpAdStatus = SlideAdStatusEntity()
                val _tmpLimit: Int
                // The limit and acquired counts are narrowed from Long to Int in the same way as
                // the other integer columns.
                _tmpLimit = _stmt.getLong(_columnIndexOfLimit).toInt()
                _tmpAdStatus.limit = _tmpLimit
                val _tmpAcquired: Int
                _tmpAcquired = _stmt.getLong(_columnIndexOfAcquired).toInt()
                _tmpAdStatus.acquired = _tmpAcquired
                val _tmpRate: Float
                // The rate is read as a double and narrowed to Float, so digits beyond Float
                // precision are dropped.
                _tmpRate = _stmt.getDouble(_columnIndexOfRate).toFloat()
                _tmpAdStatus.rate = _tmpRate
                val _tmpGlobalCounter: SlideAdGlobalCounterEntity
                // The global counters are five non-null integers, each narrowed from Long with
                // toInt.
                _tmpGlobalCounter = SlideAdGlobalCounterEntity()
                val _tmpDelivery: Int
                _tmpDelivery = _stmt.getLong(_columnIndexOfDelivery).toInt()
                _tmpGlobalCounter.delivery = _tmpDelivery
                val _tmpImpression: Int
                _tmpImpression = _stmt.getLong(_columnIndexOfImpression).toInt()
                _tmpGlobalCounter.impression = _tmpImpression
                val _tmpClick: Int
                _tmpClick = _stmt.getLong(_columnIndexOfClick).toInt()
                _tmpGlobalCounter.click = _tmpClick
                val _tmpEngagement: Int
                _tmpEngagement = _stmt.getLong(_columnIndexOfEngagement).toInt()
                _tmpGlobalCounter.engagement = _tmpEngagement
                val _tmpFavorite: Int
                _tmpFavorite = _stmt.getLong(_columnIndexOfFavorite).toInt()
                _tmpGlobalCounter.favorite = _tmpFavorite
                val _tmpUserAction: SlideAdUserActionEntity
                _tmpUserAction = SlideAdUserActionEntity()
                val _tmpDeliveryAction: Boolean
                // The user action flags follow the same non-zero-is-true rule as the incentive
                // flag.
                _tmpDeliveryAction = _stmt.getLong(_columnIndexOfDeliveryAction).toInt() != 0
                _tmpUserAction.delivery = _tmpDeliveryAction
                val _tmpImpressionAction: Boolean
                _tmpImpressionAction = _stmt.getLong(_columnIndexOfImpressionAction).toInt() != 0
                _tmpUserAction.impression = _tmpImpressionAction
                val _tmpClickAction: Boolean
                _tmpClickAction = _stmt.getLong(_columnIndexOfClickAction).toInt() != 0
                _tmpUserAction.click = _tmpClickAction
                val _tmpEngagementAction: Boolean
                _tmpEngagementAction = _stmt.getLong(_columnIndexOfEngagementAction).toInt() != 0
                _tmpUserAction.engagement = _tmpEngagementAction
                val _tmpFavoriteAction: Boolean
                _tmpFavoriteAction = _stmt.getLong(_columnIndexOfFavoriteAction).toInt() != 0
                _tmpUserAction.favorite = _tmpFavoriteAction
                // The counter and user action objects are attached only after all of their fields
                // are filled in.
                _tmpAdStatus.globalCounter = _tmpGlobalCounter
                _tmpAdStatus.userAction = _tmpUserAction
                val _tmpAdRppData: SlideAdRppDataEntity
                _tmpAdRppData = SlideAdRppDataEntity()
                val _tmpRppShopId: Long
                // The shop and item ids are non-null Longs, while the text fields that follow keep
                // NULL as null.
                _tmpRppShopId = _stmt.getLong(_columnIndexOfRppShopId)
                _tmpAdRppData.rppShopId = _tmpRppShopId
                val _tmpRppItemId: Long
                _tmpRppItemId = _stmt.getLong(_columnIndexOfRppItemId)
                _tmpAdRppData.rppItemId = _tmpRppItemId
                val _tmpRppPoint: String?
                if (_stmt.isNull(_columnIndexOfRppPoint)) {
                    _tmpRppPoint = null
                } else {
                    _tmpRppPoint = _stmt.getText(_columnIndexOfRppPoint)
                }
                _tmpAdRppData.rppPoint = _tmpRppPoint
                val _tmpRppItemLp: String?
                if (_stmt.isNull(_columnIndexOfRppItemLp)) {
                    _tmpRppItemLp = null
                } else {
                    _tmpRppItemLp = _stmt.getText(_columnIndexOfRppItemLp)
                }
                _tmpAdRppData.rppItemLp = _tmpRppItemLp
                val _tmpRppImageUrl: String?
                if (_stmt.isNull(_columnIndexOfRppImageUrl)) {
                    _tmpRppImageUrl = null
                } else {
                    _tmpRppImageUrl = _stmt.getText(_columnIndexOfRppImageUrl)
                }
                _tmpAdRppData.rppImageUrl = _tmpRppImageUrl
                val _tmpRppShopName: String?
                if (_stmt.isNull(_columnIndexOfRppShopName)) {
                    _tmpRppShopName = null
                } else {
                    _tmpRppShopName = _stmt.getText(_columnIndexOfRppShopName)
                }
                _tmpAdRppData.rppShopName = _tmpRppShopName
                val _tmpRppItemTitle: String?
                if (_stmt.isNull(_columnIndexOfRppItemTitle)) {
                    _tmpRppItemTitle = null
                } else {
                    _tmpRppItemTitle = _stmt.getText(_columnIndexOfRppItemTitle)
                }
                _tmpAdRppData.rppItemTitle = _tmpRppItemTitle
                // The price is checked with isNull before getLong, so a missing price stays null
                // instead of turning into 0.
                val _tmpRppItemPrice: Long?
                if (_stmt.isNull(_columnIndexOfRppItemPrice)) {
                    _tmpRppItemPrice = null
                } else {
                    _tmpRppItemPrice = _stmt.getLong(_columnIndexOfRppItemPrice)
                }
                _tmpAdRppData.rppItemPrice = _tmpRppItemPrice
                val _tmpRppShopUrl: String?
                if (_stmt.isNull(_columnIndexOfRppShopUrl)) {
                    _tmpRppShopUrl = null
                } else {
                    _tmpRppShopUrl = _stmt.getText(_columnIndexOfRppShopUrl)
                }
                _tmpAdRppData.rppShopUrl = _tmpRppShopUrl
                val _tmpRppHasPriceRange: Boolean
                // The price range flag is a non-null boolean stored as an integer.
                _tmpRppHasPriceRange = _stmt.getLong(_columnIndexOfRppHasPriceRange).toInt() != 0
                _tmpAdRppData.rppHasPriceRange = _tmpRppHasPriceRange
                // The top-level entity is created only after every embedded object has been built.
                _tmpResult = SlideAdEntity()
                val _tmpAdId: Long
                _tmpAdId = _stmt.getLong(_columnIndexOfAdId)
                _tmpResult.adId = _tmpAdId
                val _tmpAdFilterType: AdFilterType
                val _tmp_26: Int
                _tmp_26 = _stmt.getLong(_columnIndexOfAdFilterType).toInt()
                // Reads the filter code back through adFilterTypeFromCode, the reverse of the code
                // bound in the WHERE clause.
                _tmpAdFilterType = EnumConverters.adFilterTypeFromCode(_tmp_26)
                _tmpResult.adFilterType = _tmpAdFilterType
                val _tmpPosition: Long
                // The table column is named positionCol, but its value goes to the position field.
                _tmpPosition = _stmt.getLong(_columnIndexOfPosition)
                _tmpResult.position = _tmpPosition
                val _tmpViewingRank: Int
                _tmpViewingRank = _stmt.getLong(_columnIndexOfViewingRank).toInt()
                _tmpResult.viewingRank = _tmpViewingRank
                val _tmpAdTimestamp: Date
                val _tmp_27: Long
                // The ad timestamp uses the same epoch-millisecond Long to Date mapping as the
                // period dates.
                _tmp_27 = _stmt.getLong(_columnIndexOfAdTimestamp)
                val _tmp_28: Date
                _tmp_28 = Date(_tmp_27)
                _tmpAdTimestamp = _tmp_28
                _tmpResult.adTimestamp = _tmpAdTimestamp
                val _tmpGenericId: String
                // genericId is read with no null check because the field is a non-null String.
                _tmpGenericId = _stmt.getText(_columnIndexOfGenericId)
                _tmpResult.genericId = _tmpGenericId
                val _tmpGenericServerTracking: String?
                if (_stmt.isNull(_columnIndexOfGenericServerTracking)) {
                    _tmpGenericServerTracking = null
                } else {
                    _tmpGenericServerTracking = _stmt.getText(_columnIndexOfGenericServerTracking)
                }
                _tmpResult.genericServerTracking = _tmpGenericServerTracking
                // The four embedded objects are attached last, which completes the entity graph.
                _tmpResult.adDetail = _tmpAdDetail
                _tmpResult.adImageSet = _tmpAdImageSet
                _tmpResult.adStatus = _tmpAdStatus
                _tmpResult.adRppData = _tmpAdRppData
            } else {
                // The exception is thrown inside the try block, so the finally block still closes
                // the statement before it propagates.
                if (mode != 0) {
                    throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <jp.co.valvilio.slide.database.entity.SlideAdEntity>.")
                }
                _tmpResult = null
            }
            // The caller receives either the fully built entity or null; null is possible only
            // when mode is 0.
            return _tmpResult
        } finally {
            // Runs on every exit path, including exceptions from lookups, converters or the
            // empty-result check, so the prepared statement is never left open.
            _stmt.close()
        }
    }
}
