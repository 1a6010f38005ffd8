/*
 * Loads or deletes the stored ads of one filter type over a SQLite connection, choosing the action
 * by mode when the object is called as a one-argument function. A caller builds it with a filter
 * type and a mode, then calls it with a connection. invoke casts that argument and takes one of
 * three paths: it reads rows through queryAds, hands off to the DAO, or runs a delete. queryAds
 * turns the flat columns of each row into a nested SlideAdEntity graph, and each statement
 * prepared here is closed before the branch that opened it returns.
 */
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.util.Date
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.database.dao.AppDataDao_Impl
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
 * Holds only the two constructor values, so the mode is fixed at construction and one instance can
 * be invoked again with another connection.
 */
class AdFilterQuery(
    val filterType: AdFilterType,
    val mode: Int,
) : Function1<Any?, Any?> {
    /**
     * Returns every row whose adFilterType column equals the filter type's code, as fully built
     * entities in ascending viewingRank order. When nothing matches, the result is an empty list,
     * not null. Rows are appended in the order the query returns them, so ranks stored as 3, 1, 2
     * come back as 1, 2, 3. Rows with equal ranks have no guaranteed order relative to each other.
     */
    private fun queryAds(connection: SQLiteConnection): ArrayList<SlideAdEntity> {
        val statement: SQLiteStatement = connection.prepare("SELECT * FROM SlideAdEntity WHERE adFilterType = ? ORDER BY viewingRank ASC")
        val destination = ArrayList<SlideAdEntity>()

        try {
            // The filter is bound as the enum's code widened to Long, at position 1, the only
            // placeholder in the query.
            statement.bindLong(1, filterType.code.toLong())
            // Each column index is looked up by name once, before any row is read, so the loop
            // reads by position. A missing column name throws here, and the finally block still
            // closes the statement.
            val index = getColumnIndexOrThrow(statement, "adId")
            val index2 = getColumnIndexOrThrow(statement, "adFilterType")
            val index3 = getColumnIndexOrThrow(statement, "positionCol")
            val index4 = getColumnIndexOrThrow(statement, "viewingRank")
            val index5 = getColumnIndexOrThrow(statement, "adTimestamp")
            val index6 = getColumnIndexOrThrow(statement, "genericId")
            val index7 = getColumnIndexOrThrow(statement, "genericServerTracking")
            val index8 = getColumnIndexOrThrow(statement, "adDetailclientId")
            val index9 = getColumnIndexOrThrow(statement, "adDetailadvertiserId")
            val index10 = getColumnIndexOrThrow(statement, "adDetailadType")
            val index11 = getColumnIndexOrThrow(statement, "adDetailviewType")
            val index12 = getColumnIndexOrThrow(statement, "adDetailfillerTitle")
            val index13 = getColumnIndexOrThrow(statement, "adDetailfillerBody")
            val index14 = getColumnIndexOrThrow(statement, "adDetailbuttonType")
            val index15 = getColumnIndexOrThrow(statement, "adDetaillabel")
            val index16 = getColumnIndexOrThrow(statement, "adDetaillandingPageUrl")
            val index17 = getColumnIndexOrThrow(statement, "adDetailadGenreId")
            val index18 = getColumnIndexOrThrow(statement, "adDetailltvType")
            val index19 = getColumnIndexOrThrow(statement, "adDetailincentiveoccur")
            val index20 = getColumnIndexOrThrow(statement, "adDetailincentivepointUnit")
            val index21 = getColumnIndexOrThrow(statement, "adDetailincentivecondition")
            val index22 = getColumnIndexOrThrow(statement, "adDetailincentiveviewTime")
            val index23 = getColumnIndexOrThrow(statement, "adDetailperiodsdate")
            val index24 = getColumnIndexOrThrow(statement, "adDetailperiodedate")
            val index25 = getColumnIndexOrThrow(statement, "adImageSetldpi")
            val index26 = getColumnIndexOrThrow(statement, "adImageSetmdpi")
            val index27 = getColumnIndexOrThrow(statement, "adImageSethdpi")
            val index28 = getColumnIndexOrThrow(statement, "adImageSetlogo")
            val index29 = getColumnIndexOrThrow(statement, "adStatuslimit")
            val index30 = getColumnIndexOrThrow(statement, "adStatusacquired")
            val index31 = getColumnIndexOrThrow(statement, "adStatusrate")
            val index32 = getColumnIndexOrThrow(statement, "adStatusglobalCounterdelivery")
            val index33 = getColumnIndexOrThrow(statement, "adStatusglobalCounterimpression")
            val index34 = getColumnIndexOrThrow(statement, "adStatusglobalCounterclick")
            val index35 = getColumnIndexOrThrow(statement, "adStatusglobalCounterengagement")
            val index36 = getColumnIndexOrThrow(statement, "adStatusglobalCounterfavorite")
            val index37 = getColumnIndexOrThrow(statement, "adStatususerActiondeliveryAction")
            val index38 = getColumnIndexOrThrow(statement, "adStatususerActionimpressionAction")
            val index39 = getColumnIndexOrThrow(statement, "adStatususerActionclickAction")
            val index40 = getColumnIndexOrThrow(statement, "adStatususerActionengagementAction")
            val index41 = getColumnIndexOrThrow(statement, "adStatususerActionfavoriteAction")
            val index42 = getColumnIndexOrThrow(statement, "adRppDatarppShopId")
            val index43 = getColumnIndexOrThrow(statement, "adRppDatarppItemId")
            val index44 = getColumnIndexOrThrow(statement, "adRppDatarppPoint")
            val index45 = getColumnIndexOrThrow(statement, "adRppDatarppItemLp")
            val index46 = getColumnIndexOrThrow(statement, "adRppDatarppImageUrl")
            val index47 = getColumnIndexOrThrow(statement, "adRppDatarppShopName")
            val index48 = getColumnIndexOrThrow(statement, "adRppDatarppItemTitle")
            val index49 = getColumnIndexOrThrow(statement, "adRppDatarppItemPrice")
            val index50 = getColumnIndexOrThrow(statement, "adRppDatarppShopUrl")
            val index51 = getColumnIndexOrThrow(statement, "adRppDatarppHasPriceRange")

            // step() moves forward one row per call and returns false after the last one, so an
            // empty result ends the loop at once.
            while (statement.step()) {
                // Nested parts are built innermost first: incentive and period before the detail
                // that holds them, counter and user action before the status, and all of them
                // before the ad entity.
                val incentive = SlideAdIncentiveEntity()
                // Flags are stored as integers, and any non-zero value reads as true, so 1 gives
                // true and 0 gives false.
                incentive.occur = statement.getLong(index19).toInt() != 0
                incentive.pointUnit = statement.getLong(index20).toInt()
                // Enum columns hold integer codes that EnumConverters turns back into enums;
                // ltvType below is stored by name instead.
                incentive.condition = EnumConverters.adIncentiveConditionFromCode(statement.getLong(index21).toInt())
                incentive.viewTime = statement.getLong(index22).toInt()

                val period = SlideTimePeriodEntity()
                // Each date column holds a Long that is passed straight to Date, which reads it as
                // milliseconds since the epoch.
                period.sdate = Date(statement.getLong(index23))
                period.edate = Date(statement.getLong(index24))

                val detail = SlideAdDetailEntity()
                detail.clientId = statement.getLong(index8)
                detail.advertiserId = statement.getLong(index9)
                detail.adType = EnumConverters.adTypeFromCode(statement.getLong(index10).toInt())
                detail.viewType = EnumConverters.viewTypeFromCode(statement.getLong(index11).toInt())
                // Optional text columns are checked with isNull first, so a SQL NULL becomes a
                // Kotlin null; columns without that check are read directly.
                detail.fillerTitle = if (statement.isNull(index12)) null else statement.getText(index12)
                detail.fillerBody = if (statement.isNull(index13)) null else statement.getText(index13)
                detail.buttonType = EnumConverters.buttonTypeFromCode(statement.getLong(index14).toInt())
                detail.label = if (statement.isNull(index15)) null else statement.getText(index15)
                detail.landingPageUrl = if (statement.isNull(index16)) null else statement.getText(index16)
                // The genre id list is stored as one JSON text column and parsed into a list again
                // for each row.
                detail.adGenreId = SlideAdGenreIdListEntityConverter.fromJson(statement.getText(index17))
                detail.ltvType = EnumConverters.ltvTypeFromName(statement.getText(index18))
                detail.incentive = incentive
                detail.period = period

                val imageSet = SlideAdImageSetEntity()
                imageSet.ldpi = if (statement.isNull(index25)) null else statement.getText(index25)
                imageSet.mdpi = if (statement.isNull(index26)) null else statement.getText(index26)
                imageSet.hdpi = if (statement.isNull(index27)) null else statement.getText(index27)
                imageSet.logo = if (statement.isNull(index28)) null else statement.getText(index28)

                val counter = SlideAdGlobalCounterEntity()
                counter.delivery = statement.getLong(index32).toInt()
                counter.impression = statement.getLong(index33).toInt()
                counter.click = statement.getLong(index34).toInt()
                counter.engagement = statement.getLong(index35).toInt()
                counter.favorite = statement.getLong(index36).toInt()

                val userAction = SlideAdUserActionEntity()
                userAction.delivery = statement.getLong(index37).toInt() != 0
                userAction.impression = statement.getLong(index38).toInt() != 0
                userAction.click = statement.getLong(index39).toInt() != 0
                userAction.engagement = statement.getLong(index40).toInt() != 0
                userAction.favorite = statement.getLong(index41).toInt() != 0

                val status = SlideAdStatusEntity()
                status.limit = statement.getLong(index29).toInt()
                status.acquired = statement.getLong(index30).toInt()
                // The rate is read as a double and narrowed to Float, so any precision beyond
                // Float's is lost.
                status.rate = statement.getDouble(index31).toFloat()
                status.globalCounter = counter
                status.userAction = userAction

                val rppData = SlideAdRppDataEntity()
                rppData.rppShopId = statement.getLong(index42)
                rppData.rppItemId = statement.getLong(index43)
                rppData.rppPoint = if (statement.isNull(index44)) null else statement.getText(index44)
                rppData.rppItemLp = if (statement.isNull(index45)) null else statement.getText(index45)
                rppData.rppImageUrl = if (statement.isNull(index46)) null else statement.getText(index46)
                rppData.rppShopName = if (statement.isNull(index47)) null else statement.getText(index47)
                rppData.rppItemTitle = if (statement.isNull(index48)) null else statement.getText(index48)
                // Unlike the other optional columns, the item price is an integer: NULL becomes
                // null and any other value is read as a Long.
                rppData.rppItemPrice = if (statement.isNull(index49)) null else statement.getLong(index49)
                rppData.rppShopUrl = if (statement.isNull(index50)) null else statement.getText(index50)
                rppData.rppHasPriceRange = statement.getLong(index51).toInt() != 0

                val entity = SlideAdEntity()
                entity.adId = statement.getLong(index)
                // The filter type is converted back from the stored code rather than copied from
                // the constructor value; the WHERE clause makes the two match.
                entity.adFilterType = EnumConverters.adFilterTypeFromCode(statement.getLong(index2).toInt())
                entity.position = statement.getLong(index3)
                entity.viewingRank = statement.getLong(index4).toInt()
                entity.adTimestamp = Date(statement.getLong(index5))
                entity.genericId = statement.getText(index6)
                entity.genericServerTracking = if (statement.isNull(index7)) null else statement.getText(index7)
                entity.adDetail = detail
                entity.adImageSet = imageSet
                entity.adStatus = status
                entity.adRppData = rppData

                destination.add(entity)
            }
        } finally {
            // Closing in finally releases the statement whether the loop finishes or a read or
            // conversion throws. On a throw, the partly filled list is dropped and the exception
            // propagates.
            statement.close()
        }
        return destination
    }

    // Modes 0 and 1 list the ads of the filter type by rank, 2 delegates to the DAO, any other deletes them.
    override fun invoke(connection: Any?): Any? {
        // Each branch casts the argument to SQLiteConnection, so a null or any other value throws
        // before any SQL runs.
        when (mode) {
            0, 1 -> {
                // Modes 0 and 1 share this path, and the list is returned as Any? to fit the
                // Function1 signature.
                return queryAds(connection as SQLiteConnection)
            }
            2 -> {
                // Only the filter type and the connection are passed on, and the DAO's result is
                // returned unchanged.
                return AppDataDao_Impl.queryAdsWithLocalByType(filterType, connection as SQLiteConnection)
            }
            else -> {
                val statement = (connection as SQLiteConnection).prepare("DELETE FROM SlideAdEntity WHERE adFilterType = ?")
                try {
                    // The filter is bound as its code at position 1, the only placeholder, so only
                    // rows of this filter type match.
                    statement.bindLong(1, EnumConverters.adFilterTypeToCode(filterType).toLong())
                    // A single step() runs the delete. The number of rows removed is not read, and
                    // matching no rows does not raise an error.
                    statement.step()
                } finally {
                    statement.close()
                }
                // Unit is returned so the delete branch still yields a value, as every branch of
                // invoke must.
                return Unit
            }
        }
    }
}
