/*
 * Runs one of many single-argument operations chosen by a fixed number, behind the Function1
 * interface. The operations read, delete or update rows over an androidx.sqlite SQLiteConnection,
 * turn ad entity lists into SlideAdModel lists, pick Compose transitions for announcement state
 * changes and build an ImageView. invoke switches on arity and casts the untyped argument to the
 * type that case needs. It then returns a result, or Unit when there is nothing to return. The
 * private load functions hold the larger row-to-entity mappings and are reached only through
 * invoke; every database path prepares one statement, resolves column indexes by name, steps
 * through the rows and closes the statement in a finally block.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import coil.compose.AsyncImagePainter
import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.B1
import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.ads.presentation.toAdModelsWithLocalStatus
import jp.co.valvilio.slide.data.announcements.data.database.AnnouncementEntity
import jp.co.valvilio.slide.database.database.converters.EnumConverters
import jp.co.valvilio.slide.database.database.converters.SlideAdGenreIdListEntityConverter
import jp.co.valvilio.slide.database.entity.IchibaEasyIdEntity
import jp.co.valvilio.slide.database.entity.IchibaMemberNameEntity
import jp.co.valvilio.slide.database.entity.IchibaMemberPointsEntity
import jp.co.valvilio.slide.database.entity.RpCookieEntity
import jp.co.valvilio.slide.database.entity.SlideAdDetailEntity
import jp.co.valvilio.slide.database.entity.SlideAdEntity
import jp.co.valvilio.slide.database.entity.SlideAdGlobalCounterEntity
import jp.co.valvilio.slide.database.entity.SlideAdImageSetEntity
import jp.co.valvilio.slide.database.entity.SlideAdIncentiveEntity
import jp.co.valvilio.slide.database.entity.SlideAdRppDataEntity
import jp.co.valvilio.slide.database.entity.SlideAdStatusEntity
import jp.co.valvilio.slide.database.entity.SlideAdUserActionEntity
import jp.co.valvilio.slide.database.entity.SlideAdWithLocalEntity
import jp.co.valvilio.slide.database.entity.SlideLuckyCoinStatusResponseEntity
import jp.co.valvilio.slide.database.entity.SlidePointsInfoEntity
import jp.co.valvilio.slide.database.entity.SlideTimePeriodEntity
import jp.co.valvilio.slide.database.entity.SlideUserAccountStatusDataEntity
import jp.co.valvilio.slide.database.entity.UserEntity
import jp.co.valvilio.slide.database.entity.UserRakutenLoggedInEntity
import jp.co.valvilio.slide.feature.announcements.presentation.AnnouncementState
import timber.log.Timber
import java.util.Date

/**
 * arity is fixed at construction and read on every invoke call, so one instance always performs
 * the same operation. Instances keep nothing else between calls. Any arity outside the values
 * listed in invoke, such as 29 or -1, falls to the else branch. Case 11 creates its own instances
 * with arity 13 and 14 to supply slide offsets.
 */
class AppDataQueryFunction(
    val arity: Int,
) : Function1<Any?, Any?> {
    /**
     * Reads the row with entityId 1 and builds a UserEntity from six embedded groups, each filled
     * from its own prefixed columns. All column indexes are resolved before the first step(), so a
     * missing column throws from getColumnIndexOrThrow even when the table has no rows. An empty
     * result throws IllegalStateException through error() instead of returning null.
     * loadUserEntityOrNull runs the same query for callers that accept a missing row.
     */
    private fun loadUserEntity(_connection: SQLiteConnection): UserEntity {
        // The fixed id 1 means only that one row is ever read here; rows with other ids are
        // ignored.
        val _sql: String = "SELECT * FROM UserEntity WHERE entityId = 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Looking columns up by name keeps the mapping independent of the column order that
            // SELECT * produces. getColumnIndexOrThrow throws IllegalArgumentException when a name
            // is absent, so a renamed column fails here before any row is read.
            val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entityId")
            val _columnIndexOfEncryptedEasyId: Int = getColumnIndexOrThrow(_stmt, "ichibaEasyIdencryptedEasyId")
            val _columnIndexOfIchibaEasyIdTimestamp: Int =
                getColumnIndexOrThrow(_stmt, "ichibaEasyIdichibaEasyIdTimestamp")
            val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "ichibaMemberNamenickname")
            val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "ichibaMemberNamelastName")
            val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "ichibaMemberNamefirstName")
            val _columnIndexOfFirstNameKatakana: Int =
                getColumnIndexOrThrow(_stmt, "ichibaMemberNamefirstNameKatakana")
            val _columnIndexOfLastNameKatakana: Int =
                getColumnIndexOrThrow(_stmt, "ichibaMemberNamelastNameKatakana")
            val _columnIndexOfIchibaMemberNameTimestamp: Int =
                getColumnIndexOrThrow(_stmt, "ichibaMemberNameichibaMemberNameTimestamp")
            val _columnIndexOfFixedPoint: Int = getColumnIndexOrThrow(_stmt, "ichibaMemberPointsfixedPoint")
            val _columnIndexOfTemporaryPoint: Int =
                getColumnIndexOrThrow(_stmt, "ichibaMemberPointstemporaryPoint")
            val _columnIndexOfLimitedPoint: Int =
                getColumnIndexOrThrow(_stmt, "ichibaMemberPointslimitedPoint")
            val _columnIndexOfRank: Int = getColumnIndexOrThrow(_stmt, "ichibaMemberPointsrank")
            val _columnIndexOfCash: Int = getColumnIndexOrThrow(_stmt, "ichibaMemberPointscash")
            val _columnIndexOfIchibaMemberPointsTimestamp: Int =
                getColumnIndexOrThrow(_stmt, "ichibaMemberPointsichibaMemberPointsTimestamp")
            val _columnIndexOfEarnedPoints: Int = getColumnIndexOrThrow(_stmt, "slidePointsInfoearnedPoints")
            val _columnIndexOfTargetPoints: Int = getColumnIndexOrThrow(_stmt, "slidePointsInfotargetPoints")
            val _columnIndexOfThisMonthTotalPoints: Int =
                getColumnIndexOrThrow(_stmt, "slidePointsInfothisMonthTotalPoints")
            val _columnIndexOfThisWeekTotalPoints: Int =
                getColumnIndexOrThrow(_stmt, "slidePointsInfothisWeekTotalPoints")
            val _columnIndexOfSlidePointsInfoTimestamp: Int =
                getColumnIndexOrThrow(_stmt, "slidePointsInfoslidePointsInfoTimestamp")
            val _columnIndexOfLuckyStampCurrent: Int =
                getColumnIndexOrThrow(_stmt, "luckyCoinStatusluckyStampCurrent")
            val _columnIndexOfLuckyStampCumulative: Int =
                getColumnIndexOrThrow(_stmt, "luckyCoinStatusluckyStampCumulative")
            val _columnIndexOfLuckyStampMax: Int =
                getColumnIndexOrThrow(_stmt, "luckyCoinStatusluckyStampMax")
            val _columnIndexOfLuckyCanWatchVideoToday: Int =
                getColumnIndexOrThrow(_stmt, "luckyCoinStatusluckyCanWatchVideoToday")
            val _columnIndexOfLuckyStampForWatchingVideo: Int =
                getColumnIndexOrThrow(_stmt, "luckyCoinStatusluckyStampForWatchingVideo")
            val _columnIndexOfLuckyCoinToGetToday: Int =
                getColumnIndexOrThrow(_stmt, "luckyCoinStatusluckyCoinToGetToday")
            val _columnIndexOfLuckyAlreadyCheckedInToday: Int =
                getColumnIndexOrThrow(_stmt, "luckyCoinStatusluckyAlreadyCheckedInToday")
            val _columnIndexOfSlideLuckyCoinStatusTimestamp: Int =
                getColumnIndexOrThrow(_stmt, "luckyCoinStatusslideLuckyCoinStatusTimestamp")
            // Column names are a group prefix joined straight to the field name: prefix "rpCookie"
            // plus field "rpCookie" gives "rpCookierpCookie". Renaming either part changes the
            // name this lookup needs.
            val _columnIndexOfRpCookie: Int = getColumnIndexOrThrow(_stmt, "rpCookierpCookie")
            val _columnIndexOfRpCookieTimestamp: Int =
                getColumnIndexOrThrow(_stmt, "rpCookierpCookieTimestamp")
            // step() returns false when no row matched. error() then throws IllegalStateException,
            // and the finally block still closes the statement.
            if (!_stmt.step()) {
                error("The query result was empty, but expected a single row to return a NON-NULL object of type <jp.co.valvilio.slide.database.entity.UserEntity>.")
            }
            val _tmpIchibaEasyIdEntity: IchibaEasyIdEntity = IchibaEasyIdEntity()
            // Each nullable text column is checked with isNull first, so a SQL NULL becomes Kotlin
            // null instead of being read as text.
            if (_stmt.isNull(_columnIndexOfEncryptedEasyId)) {
                _tmpIchibaEasyIdEntity.encryptedEasyId = null
            } else {
                _tmpIchibaEasyIdEntity.encryptedEasyId = _stmt.getText(_columnIndexOfEncryptedEasyId)
            }
            // Timestamps are stored as epoch milliseconds and rebuilt with Date(long), e.g. 1000
            // is one second after the epoch. This column is read without a NULL check, so the row
            // is expected to hold a value here.
            val _tmp: Long = _stmt.getLong(_columnIndexOfIchibaEasyIdTimestamp)
            _tmpIchibaEasyIdEntity.ichibaEasyIdTimestamp = Date(_tmp)
            // The name group holds five nullable text fields and one required timestamp; only the
            // timestamp skips the isNull check.
            val _tmpIchibaMemberNameEntity: IchibaMemberNameEntity = IchibaMemberNameEntity()
            if (_stmt.isNull(_columnIndexOfNickname)) {
                _tmpIchibaMemberNameEntity.nickname = null
            } else {
                _tmpIchibaMemberNameEntity.nickname = _stmt.getText(_columnIndexOfNickname)
            }
            if (_stmt.isNull(_columnIndexOfLastName)) {
                _tmpIchibaMemberNameEntity.lastName = null
            } else {
                _tmpIchibaMemberNameEntity.lastName = _stmt.getText(_columnIndexOfLastName)
            }
            if (_stmt.isNull(_columnIndexOfFirstName)) {
                _tmpIchibaMemberNameEntity.firstName = null
            } else {
                _tmpIchibaMemberNameEntity.firstName = _stmt.getText(_columnIndexOfFirstName)
            }
            if (_stmt.isNull(_columnIndexOfFirstNameKatakana)) {
                _tmpIchibaMemberNameEntity.firstNameKatakana = null
            } else {
                _tmpIchibaMemberNameEntity.firstNameKatakana =
                    _stmt.getText(_columnIndexOfFirstNameKatakana)
            }
            if (_stmt.isNull(_columnIndexOfLastNameKatakana)) {
                _tmpIchibaMemberNameEntity.lastNameKatakana = null
            } else {
                _tmpIchibaMemberNameEntity.lastNameKatakana =
                    _stmt.getText(_columnIndexOfLastNameKatakana)
            }
            val _tmp_1: Long = _stmt.getLong(_columnIndexOfIchibaMemberNameTimestamp)
            _tmpIchibaMemberNameEntity.ichibaMemberNameTimestamp = Date(_tmp_1)
            val _tmpIchibaMemberPointsEntity: IchibaMemberPointsEntity = IchibaMemberPointsEntity()
            // Point counts are read as Long and narrowed with toInt(), which keeps only the low 32
            // bits. Values within Int range pass unchanged, while 2147483648 would become
            // -2147483648.
            _tmpIchibaMemberPointsEntity.fixedPoint = _stmt.getLong(_columnIndexOfFixedPoint).toInt()
            _tmpIchibaMemberPointsEntity.temporaryPoint =
                _stmt.getLong(_columnIndexOfTemporaryPoint).toInt()
            _tmpIchibaMemberPointsEntity.limitedPoint =
                _stmt.getLong(_columnIndexOfLimitedPoint).toInt()
            _tmpIchibaMemberPointsEntity.rank = _stmt.getLong(_columnIndexOfRank).toInt()
            _tmpIchibaMemberPointsEntity.cash = _stmt.getLong(_columnIndexOfCash).toInt()
            val _tmp_2: Long = _stmt.getLong(_columnIndexOfIchibaMemberPointsTimestamp)
            _tmpIchibaMemberPointsEntity.ichibaMemberPointsTimestamp = Date(_tmp_2)
            val _tmpSlidePointsInfoEntity: SlidePointsInfoEntity = SlidePointsInfoEntity()
            // These four point totals stay Long, unlike the Int point fields of the group above,
            // so no narrowing applies to them.
            _tmpSlidePointsInfoEntity.earnedPoints =
                _stmt.getLong(_columnIndexOfEarnedPoints)
            _tmpSlidePointsInfoEntity.targetPoints =
                _stmt.getLong(_columnIndexOfTargetPoints)
            _tmpSlidePointsInfoEntity.thisMonthTotalPoints =
                _stmt.getLong(_columnIndexOfThisMonthTotalPoints)
            _tmpSlidePointsInfoEntity.thisWeekTotalPoints =
                _stmt.getLong(_columnIndexOfThisWeekTotalPoints)
            val _tmp_3: Long = _stmt.getLong(_columnIndexOfSlidePointsInfoTimestamp)
            _tmpSlidePointsInfoEntity.slidePointsInfoTimestamp = Date(_tmp_3)
            val _tmpSlideLuckyCoinStatusResponseEntity:
                SlideLuckyCoinStatusResponseEntity =
                SlideLuckyCoinStatusResponseEntity()
            _tmpSlideLuckyCoinStatusResponseEntity.luckyStampCurrent =
                _stmt.getLong(_columnIndexOfLuckyStampCurrent).toInt()
            _tmpSlideLuckyCoinStatusResponseEntity.luckyStampCumulative =
                _stmt.getLong(_columnIndexOfLuckyStampCumulative).toInt()
            _tmpSlideLuckyCoinStatusResponseEntity.luckyStampMax =
                _stmt.getLong(_columnIndexOfLuckyStampMax).toInt()
            // Booleans are stored as integers. Any non-zero value reads as true, so 1 or 2 give
            // true and 0 gives false.
            val _tmp_4: Int = _stmt.getLong(_columnIndexOfLuckyCanWatchVideoToday).toInt()
            _tmpSlideLuckyCoinStatusResponseEntity.luckyCanWatchVideoToday = _tmp_4 != 0
            _tmpSlideLuckyCoinStatusResponseEntity.luckyStampForWatchingVideo =
                _stmt.getLong(_columnIndexOfLuckyStampForWatchingVideo).toInt()
            _tmpSlideLuckyCoinStatusResponseEntity.luckyCoinToGetToday =
                _stmt.getLong(_columnIndexOfLuckyCoinToGetToday).toInt()
            // The check-in flag follows the same rule: 0 gives false, any other stored value gives
            // true.
            val _tmp_5: Int = _stmt.getLong(_columnIndexOfLuckyAlreadyCheckedInToday).toInt()
            _tmpSlideLuckyCoinStatusResponseEntity.luckyAlreadyCheckedInToday = _tmp_5 != 0
            val _tmp_6: Long = _stmt.getLong(_columnIndexOfSlideLuckyCoinStatusTimestamp)
            _tmpSlideLuckyCoinStatusResponseEntity.slideLuckyCoinStatusTimestamp = Date(_tmp_6)
            // The cookie text may be NULL, while its timestamp is read as a required value.
            val _tmpRpCookieEntity: RpCookieEntity = RpCookieEntity()
            if (_stmt.isNull(_columnIndexOfRpCookie)) {
                _tmpRpCookieEntity.rpCookie = null
            } else {
                _tmpRpCookieEntity.rpCookie = _stmt.getText(_columnIndexOfRpCookie)
            }
            val _tmp_7: Long = _stmt.getLong(_columnIndexOfRpCookieTimestamp)
            _tmpRpCookieEntity.rpCookieTimestamp = Date(_tmp_7)
            // The outer entity is built last and the six finished group objects are attached to
            // it. Each call therefore returns a new object graph that it does not share with
            // earlier calls.
            val _result: UserEntity = UserEntity()
            // entityId is read back from the row rather than set to 1, though the WHERE clause
            // makes the two equal.
            _result.entityId = _stmt.getLong(_columnIndexOfEntityId).toInt()
            _result.ichibaEasyIdEntity = _tmpIchibaEasyIdEntity
            _result.ichibaMemberNameEntity = _tmpIchibaMemberNameEntity
            _result.ichibaMemberPointsEntity = _tmpIchibaMemberPointsEntity
            _result.slidePointsInfoEntity = _tmpSlidePointsInfoEntity
            _result.slideLuckyCoinStatusResponseEntity =
                _tmpSlideLuckyCoinStatusResponseEntity
            _result.rpCookieEntity = _tmpRpCookieEntity
            return _result
        } finally {
            // Closing in finally releases the prepared statement on every path, including the
            // throws from getColumnIndexOrThrow and error(). Without it, a failed read would leave
            // the statement open on the connection.
            _stmt.close()
        }
    }

    /**
     * Reads the account status row with entityId 1 and returns null when there is no such row,
     * instead of throwing. userStatus is stored as an integer code and turned into a UserStatus
     * through UserStatus.of. accountId, accountStatus and accountUrl are nullable and become null
     * when their column holds NULL. loadSlideUserAccountStatusOrNull performs the same query and
     * mapping; invoke case 16 is the form that throws on an empty result.
     */
    private fun loadSlideUserAccountStatus(_connection: SQLiteConnection): SlideUserAccountStatusDataEntity? {
        val _sql: String = "SELECT * FROM SlideUserAccountStatusDataEntity WHERE entityId = 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // All six indexes are found before stepping, so a schema mismatch throws even when the
            // row is absent.
            val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entityId")
            val _columnIndexOfUserStatus: Int = getColumnIndexOrThrow(_stmt, "userStatus")
            val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
            val _columnIndexOfAccountStatus: Int = getColumnIndexOrThrow(_stmt, "accountStatus")
            val _columnIndexOfAccountUrl: Int = getColumnIndexOrThrow(_stmt, "accountUrl")
            val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
            // Only the first row is read and any further rows are ignored. _result is assigned
            // once on each branch, which lets it be declared before the if.
            val _result: SlideUserAccountStatusDataEntity?
            if (_stmt.step()) {
                val _result_1: SlideUserAccountStatusDataEntity =
                    SlideUserAccountStatusDataEntity()
                _result_1.entityId = _stmt.getLong(_columnIndexOfEntityId).toInt()
                // The code is narrowed to Int before UserStatus.of maps it. What an unlisted code
                // turns into is decided inside UserStatus.of.
                val _tmp: Int = _stmt.getLong(_columnIndexOfUserStatus).toInt()
                _result_1.userStatus = UserStatus.of(_tmp)
                if (_stmt.isNull(_columnIndexOfAccountId)) {
                    _result_1.accountId = null
                } else {
                    // accountId is a nullable Int, so NULL and 0 stay distinct: a SQL NULL gives
                    // null and a stored 0 gives 0.
                    _result_1.accountId = _stmt.getLong(_columnIndexOfAccountId).toInt()
                }
                if (_stmt.isNull(_columnIndexOfAccountStatus)) {
                    _result_1.accountStatus = null
                } else {
                    _result_1.accountStatus = _stmt.getLong(_columnIndexOfAccountStatus).toInt()
                }
                if (_stmt.isNull(_columnIndexOfAccountUrl)) {
                    _result_1.accountUrl = null
                } else {
                    _result_1.accountUrl = _stmt.getText(_columnIndexOfAccountUrl)
                }
                val _tmp_1: Long = _stmt.getLong(_columnIndexOfTimestamp)
                // The timestamp is required and rebuilt from epoch milliseconds, unlike the three
                // nullable account fields above it.
                _result_1.timestamp = Date(_tmp_1)
                _result = _result_1
            } else {
                // No matching row is a normal outcome here and gives null, not an exception.
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reads every SlideAdEntity row in ascending viewingRank order and rebuilds each flat row into
     * nested objects: incentive and period go inside the detail, global counter and user action go
     * inside the status, and an image set and an adRppData group sit beside them. The list is
     * empty, not null, when the table has no rows. The same query and mapping are written out
     * again in invoke case 15, so a column change has to be made in both places.
     */
    private fun loadSlideAdList(_connection: SQLiteConnection): List<SlideAdEntity> {
        // ORDER BY viewingRank ASC sets the list order: stored ranks 3, 1, 2 come back as 1, 2, 3.
        // Rows with equal ranks have no defined order between them.
        val _sql: String = "SELECT * FROM SlideAdEntity ORDER BY viewingRank ASC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _columnIndexOfAdId: Int = getColumnIndexOrThrow(_stmt, "adId")
            val _columnIndexOfAdFilterType: Int = getColumnIndexOrThrow(_stmt, "adFilterType")
            // The entity's position field is stored under the column name positionCol, so the
            // lookup uses that name and not the field name.
            val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "positionCol")
            val _columnIndexOfViewingRank: Int = getColumnIndexOrThrow(_stmt, "viewingRank")
            val _columnIndexOfAdTimestamp: Int = getColumnIndexOrThrow(_stmt, "adTimestamp")
            val _columnIndexOfGenericId: Int = getColumnIndexOrThrow(_stmt, "genericId")
            val _columnIndexOfGenericServerTracking: Int = getColumnIndexOrThrow(_stmt, "genericServerTracking")
            val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "adDetailclientId")
            val _columnIndexOfAdvertiserId: Int = getColumnIndexOrThrow(_stmt, "adDetailadvertiserId")
            val _columnIndexOfAdType: Int = getColumnIndexOrThrow(_stmt, "adDetailadType")
            val _columnIndexOfViewType: Int = getColumnIndexOrThrow(_stmt, "adDetailviewType")
            val _columnIndexOfFillerTitle: Int = getColumnIndexOrThrow(_stmt, "adDetailfillerTitle")
            val _columnIndexOfFillerBody: Int = getColumnIndexOrThrow(_stmt, "adDetailfillerBody")
            val _columnIndexOfButtonType: Int = getColumnIndexOrThrow(_stmt, "adDetailbuttonType")
            val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "adDetaillabel")
            val _columnIndexOfLandingPageUrl: Int = getColumnIndexOrThrow(_stmt, "adDetaillandingPageUrl")
            val _columnIndexOfAdGenreId: Int = getColumnIndexOrThrow(_stmt, "adDetailadGenreId")
            val _columnIndexOfLtvType: Int = getColumnIndexOrThrow(_stmt, "adDetailltvType")
            // Nested groups stack their prefixes: "adDetail" plus "incentive" plus the field
            // "occur" gives "adDetailincentiveoccur".
            val _columnIndexOfOccur: Int = getColumnIndexOrThrow(_stmt, "adDetailincentiveoccur")
            val _columnIndexOfPointUnit: Int = getColumnIndexOrThrow(_stmt, "adDetailincentivepointUnit")
            val _columnIndexOfCondition: Int = getColumnIndexOrThrow(_stmt, "adDetailincentivecondition")
            val _columnIndexOfViewTime: Int = getColumnIndexOrThrow(_stmt, "adDetailincentiveviewTime")
            val _columnIndexOfSdate: Int = getColumnIndexOrThrow(_stmt, "adDetailperiodsdate")
            val _columnIndexOfEdate: Int = getColumnIndexOrThrow(_stmt, "adDetailperiodedate")
            val _columnIndexOfLdpi: Int = getColumnIndexOrThrow(_stmt, "adImageSetldpi")
            val _columnIndexOfMdpi: Int = getColumnIndexOrThrow(_stmt, "adImageSetmdpi")
            val _columnIndexOfHdpi: Int = getColumnIndexOrThrow(_stmt, "adImageSethdpi")
            val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "adImageSetlogo")
            val _columnIndexOfLimit: Int = getColumnIndexOrThrow(_stmt, "adStatuslimit")
            val _columnIndexOfAcquired: Int = getColumnIndexOrThrow(_stmt, "adStatusacquired")
            val _columnIndexOfRate: Int = getColumnIndexOrThrow(_stmt, "adStatusrate")
            val _columnIndexOfDelivery: Int = getColumnIndexOrThrow(_stmt, "adStatusglobalCounterdelivery")
            val _columnIndexOfImpression: Int = getColumnIndexOrThrow(_stmt, "adStatusglobalCounterimpression")
            val _columnIndexOfClick: Int = getColumnIndexOrThrow(_stmt, "adStatusglobalCounterclick")
            val _columnIndexOfEngagement: Int = getColumnIndexOrThrow(_stmt, "adStatusglobalCounterengagement")
            val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "adStatusglobalCounterfavorite")
            // The user-action columns carry an "Action" suffix on the field name, which keeps them
            // distinct from the global-counter columns of the same base names above.
            val _columnIndexOfDeliveryAction: Int =
                getColumnIndexOrThrow(_stmt, "adStatususerActiondeliveryAction")
            val _columnIndexOfImpressionAction: Int =
                getColumnIndexOrThrow(_stmt, "adStatususerActionimpressionAction")
            val _columnIndexOfClickAction: Int = getColumnIndexOrThrow(_stmt, "adStatususerActionclickAction")
            val _columnIndexOfEngagementAction: Int =
                getColumnIndexOrThrow(_stmt, "adStatususerActionengagementAction")
            val _columnIndexOfFavoriteAction: Int =
                getColumnIndexOrThrow(_stmt, "adStatususerActionfavoriteAction")
            val _columnIndexOfRppShopId: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppShopId")
            val _columnIndexOfRppItemId: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppItemId")
            val _columnIndexOfRppPoint: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppPoint")
            val _columnIndexOfRppItemLp: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppItemLp")
            val _columnIndexOfRppImageUrl: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppImageUrl")
            val _columnIndexOfRppShopName: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppShopName")
            val _columnIndexOfRppItemTitle: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppItemTitle")
            val _columnIndexOfRppItemPrice: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppItemPrice")
            val _columnIndexOfRppShopUrl: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppShopUrl")
            val _columnIndexOfRppHasPriceRange: Int =
                getColumnIndexOrThrow(_stmt, "adRppDatarppHasPriceRange")
            // Starts empty, so a table with no rows returns an empty list, not null.
            val _result: MutableList<SlideAdEntity> = mutableListOf<SlideAdEntity>()
            // Each step() moves to the next row and returns false after the last one, which ends
            // the loop. The indexes found above stay valid for every row.
            while (_stmt.step()) {
                val _item: SlideAdEntity
                // The innermost objects are built first so they can be attached to their parents
                // once those exist.
                val _tmpIncentive: SlideAdIncentiveEntity = SlideAdIncentiveEntity()
                val _tmp: Int = _stmt.getLong(_columnIndexOfOccur).toInt()
                _tmpIncentive.occur = _tmp != 0
                _tmpIncentive.pointUnit = _stmt.getLong(_columnIndexOfPointUnit).toInt()
                // Enum-like fields are stored as integer codes, narrowed with toInt() and mapped
                // back through EnumConverters. Unknown codes are handled inside those converters.
                _tmpIncentive.condition =
                    EnumConverters.adIncentiveConditionFromCode(_stmt.getLong(_columnIndexOfCondition).toInt())
                _tmpIncentive.viewTime = _stmt.getLong(_columnIndexOfViewTime).toInt()
                val _tmpPeriod: SlideTimePeriodEntity = SlideTimePeriodEntity()
                // Period start and end are epoch milliseconds read without NULL checks, and each
                // one is rebuilt into its own Date.
                val _tmp_2: Long = _stmt.getLong(_columnIndexOfSdate)
                _tmpPeriod.sdate = Date(_tmp_2)
                val _tmp_3: Long = _stmt.getLong(_columnIndexOfEdate)
                _tmpPeriod.edate = Date(_tmp_3)
                // The detail's two ids stay Long, while its three typed fields go through
                // EnumConverters.
                val _tmpAdDetail: SlideAdDetailEntity = SlideAdDetailEntity()
                _tmpAdDetail.clientId = _stmt.getLong(_columnIndexOfClientId)
                _tmpAdDetail.advertiserId = _stmt.getLong(_columnIndexOfAdvertiserId)
                _tmpAdDetail.adType = EnumConverters.adTypeFromCode(_stmt.getLong(_columnIndexOfAdType).toInt())
                _tmpAdDetail.viewType = EnumConverters.viewTypeFromCode(_stmt.getLong(_columnIndexOfViewType).toInt())
                // fillerTitle, fillerBody, label and landingPageUrl are each independently
                // nullable; the type fields between them are required.
                if (_stmt.isNull(_columnIndexOfFillerTitle)) {
                    _tmpAdDetail.fillerTitle = null
                } else {
                    _tmpAdDetail.fillerTitle = _stmt.getText(_columnIndexOfFillerTitle)
                }
                if (_stmt.isNull(_columnIndexOfFillerBody)) {
                    _tmpAdDetail.fillerBody = null
                } else {
                    _tmpAdDetail.fillerBody = _stmt.getText(_columnIndexOfFillerBody)
                }
                _tmpAdDetail.buttonType =
                    EnumConverters.buttonTypeFromCode(_stmt.getLong(_columnIndexOfButtonType).toInt())
                if (_stmt.isNull(_columnIndexOfLabel)) {
                    _tmpAdDetail.label = null
                } else {
                    _tmpAdDetail.label = _stmt.getText(_columnIndexOfLabel)
                }
                if (_stmt.isNull(_columnIndexOfLandingPageUrl)) {
                    _tmpAdDetail.landingPageUrl = null
                } else {
                    _tmpAdDetail.landingPageUrl = _stmt.getText(_columnIndexOfLandingPageUrl)
                }
                // adGenreId is read as non-null text and handed to
                // SlideAdGenreIdListEntityConverter.fromJson to rebuild the genre id list.
                val _tmp_7: String = _stmt.getText(_columnIndexOfAdGenreId)
                _tmpAdDetail.adGenreId = SlideAdGenreIdListEntityConverter.fromJson(_tmp_7)
                // ltvType is stored by name as text, not by code, and mapped back through
                // ltvTypeFromName.
                val _tmp_8: String = _stmt.getText(_columnIndexOfLtvType)
                _tmpAdDetail.ltvType = EnumConverters.ltvTypeFromName(_tmp_8)
                _tmpAdDetail.incentive = _tmpIncentive
                _tmpAdDetail.period = _tmpPeriod
                // Each of the four image fields is independently nullable, so a row can carry any
                // mix of set and null values.
                val _tmpAdImageSet: SlideAdImageSetEntity = SlideAdImageSetEntity()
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
                // limit and acquired are narrowed to Int with the same low-32-bit rule as other
                // counts.
                val _tmpAdStatus: SlideAdStatusEntity = SlideAdStatusEntity()
                _tmpAdStatus.limit = _stmt.getLong(_columnIndexOfLimit).toInt()
                _tmpAdStatus.acquired = _stmt.getLong(_columnIndexOfAcquired).toInt()
                // rate is read as Double and narrowed to Float, which keeps about seven
                // significant digits. 1.5 survives exactly, while 0.1 becomes the nearest float
                // value.
                _tmpAdStatus.rate = _stmt.getDouble(_columnIndexOfRate).toFloat()
                // The five counters here are Ints. The five user-action flags below share their
                // names but are booleans read from separate columns.
                val _tmpGlobalCounter: SlideAdGlobalCounterEntity = SlideAdGlobalCounterEntity()
                _tmpGlobalCounter.delivery = _stmt.getLong(_columnIndexOfDelivery).toInt()
                _tmpGlobalCounter.impression = _stmt.getLong(_columnIndexOfImpression).toInt()
                _tmpGlobalCounter.click = _stmt.getLong(_columnIndexOfClick).toInt()
                _tmpGlobalCounter.engagement = _stmt.getLong(_columnIndexOfEngagement).toInt()
                _tmpGlobalCounter.favorite = _stmt.getLong(_columnIndexOfFavorite).toInt()
                _tmpAdStatus.globalCounter = _tmpGlobalCounter
                // Each action flag uses the non-zero-is-true rule, so a stored 0 is the only value
                // that gives false.
                val _tmpUserAction: SlideAdUserActionEntity = SlideAdUserActionEntity()
                val _tmp_9: Int = _stmt.getLong(_columnIndexOfDeliveryAction).toInt()
                _tmpUserAction.delivery = _tmp_9 != 0
                val _tmp_10: Int = _stmt.getLong(_columnIndexOfImpressionAction).toInt()
                _tmpUserAction.impression = _tmp_10 != 0
                val _tmp_11: Int = _stmt.getLong(_columnIndexOfClickAction).toInt()
                _tmpUserAction.click = _tmp_11 != 0
                val _tmp_12: Int = _stmt.getLong(_columnIndexOfEngagementAction).toInt()
                _tmpUserAction.engagement = _tmp_12 != 0
                val _tmp_13: Int = _stmt.getLong(_columnIndexOfFavoriteAction).toInt()
                _tmpUserAction.favorite = _tmp_13 != 0
                _tmpAdStatus.userAction = _tmpUserAction
                // Shop and item ids are read without NULL checks, while most of the remaining
                // adRppData fields are nullable.
                val _tmpAdRppData: SlideAdRppDataEntity = SlideAdRppDataEntity()
                _tmpAdRppData.rppShopId = _stmt.getLong(_columnIndexOfRppShopId)
                _tmpAdRppData.rppItemId = _stmt.getLong(_columnIndexOfRppItemId)
                if (_stmt.isNull(_columnIndexOfRppPoint)) {
                    _tmpAdRppData.rppPoint = null
                } else {
                    _tmpAdRppData.rppPoint = _stmt.getText(_columnIndexOfRppPoint)
                }
                if (_stmt.isNull(_columnIndexOfRppItemLp)) {
                    _tmpAdRppData.rppItemLp = null
                } else {
                    _tmpAdRppData.rppItemLp = _stmt.getText(_columnIndexOfRppItemLp)
                }
                if (_stmt.isNull(_columnIndexOfRppImageUrl)) {
                    _tmpAdRppData.rppImageUrl = null
                } else {
                    _tmpAdRppData.rppImageUrl = _stmt.getText(_columnIndexOfRppImageUrl)
                }
                if (_stmt.isNull(_columnIndexOfRppShopName)) {
                    _tmpAdRppData.rppShopName = null
                } else {
                    _tmpAdRppData.rppShopName = _stmt.getText(_columnIndexOfRppShopName)
                }
                if (_stmt.isNull(_columnIndexOfRppItemTitle)) {
                    _tmpAdRppData.rppItemTitle = null
                } else {
                    _tmpAdRppData.rppItemTitle = _stmt.getText(_columnIndexOfRppItemTitle)
                }
                if (_stmt.isNull(_columnIndexOfRppItemPrice)) {
                    _tmpAdRppData.rppItemPrice = null
                } else {
                    // rppItemPrice is the only nullable numeric column in this group: NULL gives
                    // null, and any stored number is kept as a Long.
                    _tmpAdRppData.rppItemPrice = _stmt.getLong(_columnIndexOfRppItemPrice)
                }
                if (_stmt.isNull(_columnIndexOfRppShopUrl)) {
                    _tmpAdRppData.rppShopUrl = null
                } else {
                    _tmpAdRppData.rppShopUrl = _stmt.getText(_columnIndexOfRppShopUrl)
                }
                // rppHasPriceRange is a required flag, so it needs no isNull check.
                val _tmp_14: Int = _stmt.getLong(_columnIndexOfRppHasPriceRange).toInt()
                _tmpAdRppData.rppHasPriceRange = _tmp_14 != 0
                // The ad itself is assembled last, after its four child objects are complete.
                _item = SlideAdEntity()
                _item.adId = _stmt.getLong(_columnIndexOfAdId)
                // adFilterType goes through the same code-to-enum path as the detail's typed
                // fields.
                _item.adFilterType = EnumConverters.adFilterTypeFromCode(_stmt.getLong(_columnIndexOfAdFilterType).toInt())
                _item.position = _stmt.getLong(_columnIndexOfPosition)
                // viewingRank is narrowed to Int after the query has already ordered by the stored
                // integer.
                _item.viewingRank = _stmt.getLong(_columnIndexOfViewingRank).toInt()
                val _tmp_16: Long = _stmt.getLong(_columnIndexOfAdTimestamp)
                _item.adTimestamp = Date(_tmp_16)
                // genericId is read as non-null text, unlike genericServerTracking right after it,
                // which may be null.
                _item.genericId = _stmt.getText(_columnIndexOfGenericId)
                if (_stmt.isNull(_columnIndexOfGenericServerTracking)) {
                    _item.genericServerTracking = null
                } else {
                    _item.genericServerTracking = _stmt.getText(_columnIndexOfGenericServerTracking)
                }
                _item.adDetail = _tmpAdDetail
                _item.adImageSet = _tmpAdImageSet
                _item.adStatus = _tmpAdStatus
                _item.adRppData = _tmpAdRppData
                // Rows are appended in cursor order, so the list keeps the viewingRank ordering
                // from the query.
                _result.add(_item)
            }
            return _result
        } finally {
            // The statement is closed even if a converter or getText throws partway through a row.
            _stmt.close()
        }
    }

    /**
     * Reads the single flag row with entityId 1 and throws IllegalStateException through error()
     * when that row is missing. The flag column is an integer converted with the non-zero-is-true
     * rule, and the timestamp is rebuilt from epoch milliseconds. loadUserRakutenLoggedInOrNull is
     * the same read but returns null instead of throwing.
     */
    private fun loadUserRakutenLoggedIn(_connection: SQLiteConnection): UserRakutenLoggedInEntity {
        val _sql: String = "SELECT * FROM UserRakutenLoggedInEntity WHERE entityId = 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entityId")
            val _columnIndexOfOnlyRakutenLoggedIn: Int = getColumnIndexOrThrow(_stmt, "onlyRakutenLoggedIn")
            val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
            // Column lookups run before this check, so a missing column throws
            // IllegalArgumentException first, and an empty table throws IllegalStateException
            // second.
            if (!_stmt.step()) {
                error("The query result was empty, but expected a single row to return a NON-NULL object of type <jp.co.valvilio.slide.database.entity.UserRakutenLoggedInEntity>.")
            }
            val _result: UserRakutenLoggedInEntity = UserRakutenLoggedInEntity()
            _result.entityId = _stmt.getLong(_columnIndexOfEntityId).toInt()
            val _tmp: Int = _stmt.getLong(_columnIndexOfOnlyRakutenLoggedIn).toInt()
            // A stored 0 gives false and any other value gives true.
            _result.onlyRakutenLoggedIn = _tmp != 0
            val _tmp_1: Long = _stmt.getLong(_columnIndexOfTimestamp)
            _result.timestamp = Date(_tmp_1)
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Same query and column mapping as loadUserEntity, except that an empty result returns null
     * instead of throwing, so a caller can tell a missing user row from a failure. The two
     * mappings are written out separately, so any change to the UserEntity columns has to be made
     * in both.
     */
    private fun loadUserEntityOrNull(_connection: SQLiteConnection): UserEntity? {
        val _sql: String = "SELECT * FROM UserEntity WHERE entityId = 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // The indexes are still resolved before stepping, so a schema mismatch throws here
            // even though an empty table does not.
            val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entityId")
            val _columnIndexOfEncryptedEasyId: Int = getColumnIndexOrThrow(_stmt, "ichibaEasyIdencryptedEasyId")
            val _columnIndexOfIchibaEasyIdTimestamp: Int =
                getColumnIndexOrThrow(_stmt, "ichibaEasyIdichibaEasyIdTimestamp")
            val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "ichibaMemberNamenickname")
            val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "ichibaMemberNamelastName")
            val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "ichibaMemberNamefirstName")
            val _columnIndexOfFirstNameKatakana: Int =
                getColumnIndexOrThrow(_stmt, "ichibaMemberNamefirstNameKatakana")
            val _columnIndexOfLastNameKatakana: Int =
                getColumnIndexOrThrow(_stmt, "ichibaMemberNamelastNameKatakana")
            val _columnIndexOfIchibaMemberNameTimestamp: Int =
                getColumnIndexOrThrow(_stmt, "ichibaMemberNameichibaMemberNameTimestamp")
            val _columnIndexOfFixedPoint: Int = getColumnIndexOrThrow(_stmt, "ichibaMemberPointsfixedPoint")
            val _columnIndexOfTemporaryPoint: Int =
                getColumnIndexOrThrow(_stmt, "ichibaMemberPointstemporaryPoint")
            val _columnIndexOfLimitedPoint: Int =
                getColumnIndexOrThrow(_stmt, "ichibaMemberPointslimitedPoint")
            val _columnIndexOfRank: Int = getColumnIndexOrThrow(_stmt, "ichibaMemberPointsrank")
            val _columnIndexOfCash: Int = getColumnIndexOrThrow(_stmt, "ichibaMemberPointscash")
            val _columnIndexOfIchibaMemberPointsTimestamp: Int =
                getColumnIndexOrThrow(_stmt, "ichibaMemberPointsichibaMemberPointsTimestamp")
            val _columnIndexOfEarnedPoints: Int = getColumnIndexOrThrow(_stmt, "slidePointsInfoearnedPoints")
            val _columnIndexOfTargetPoints: Int = getColumnIndexOrThrow(_stmt, "slidePointsInfotargetPoints")
            val _columnIndexOfThisMonthTotalPoints: Int =
                getColumnIndexOrThrow(_stmt, "slidePointsInfothisMonthTotalPoints")
            val _columnIndexOfThisWeekTotalPoints: Int =
                getColumnIndexOrThrow(_stmt, "slidePointsInfothisWeekTotalPoints")
            val _columnIndexOfSlidePointsInfoTimestamp: Int =
                getColumnIndexOrThrow(_stmt, "slidePointsInfoslidePointsInfoTimestamp")
            val _columnIndexOfLuckyStampCurrent: Int =
                getColumnIndexOrThrow(_stmt, "luckyCoinStatusluckyStampCurrent")
            val _columnIndexOfLuckyStampCumulative: Int =
                getColumnIndexOrThrow(_stmt, "luckyCoinStatusluckyStampCumulative")
            val _columnIndexOfLuckyStampMax: Int =
                getColumnIndexOrThrow(_stmt, "luckyCoinStatusluckyStampMax")
            val _columnIndexOfLuckyCanWatchVideoToday: Int =
                getColumnIndexOrThrow(_stmt, "luckyCoinStatusluckyCanWatchVideoToday")
            val _columnIndexOfLuckyStampForWatchingVideo: Int =
                getColumnIndexOrThrow(_stmt, "luckyCoinStatusluckyStampForWatchingVideo")
            val _columnIndexOfLuckyCoinToGetToday: Int =
                getColumnIndexOrThrow(_stmt, "luckyCoinStatusluckyCoinToGetToday")
            val _columnIndexOfLuckyAlreadyCheckedInToday: Int =
                getColumnIndexOrThrow(_stmt, "luckyCoinStatusluckyAlreadyCheckedInToday")
            val _columnIndexOfSlideLuckyCoinStatusTimestamp: Int =
                getColumnIndexOrThrow(_stmt, "luckyCoinStatusslideLuckyCoinStatusTimestamp")
            val _columnIndexOfRpCookie: Int = getColumnIndexOrThrow(_stmt, "rpCookierpCookie")
            val _columnIndexOfRpCookieTimestamp: Int =
                getColumnIndexOrThrow(_stmt, "rpCookierpCookieTimestamp")
            // _result gets exactly one assignment on each branch, which lets the val be declared
            // before the if.
            val _result: UserEntity?
            if (_stmt.step()) {
                // The per-group mapping below matches loadUserEntity field for field, including
                // the NULL checks on text and the unchecked timestamps.
                val _tmpIchibaEasyIdEntity: IchibaEasyIdEntity = IchibaEasyIdEntity()
                if (_stmt.isNull(_columnIndexOfEncryptedEasyId)) {
                    _tmpIchibaEasyIdEntity.encryptedEasyId = null
                } else {
                    _tmpIchibaEasyIdEntity.encryptedEasyId = _stmt.getText(_columnIndexOfEncryptedEasyId)
                }
                val _tmp: Long = _stmt.getLong(_columnIndexOfIchibaEasyIdTimestamp)
                _tmpIchibaEasyIdEntity.ichibaEasyIdTimestamp = Date(_tmp)
                val _tmpIchibaMemberNameEntity: IchibaMemberNameEntity = IchibaMemberNameEntity()
                if (_stmt.isNull(_columnIndexOfNickname)) {
                    _tmpIchibaMemberNameEntity.nickname = null
                } else {
                    _tmpIchibaMemberNameEntity.nickname = _stmt.getText(_columnIndexOfNickname)
                }
                if (_stmt.isNull(_columnIndexOfLastName)) {
                    _tmpIchibaMemberNameEntity.lastName = null
                } else {
                    _tmpIchibaMemberNameEntity.lastName = _stmt.getText(_columnIndexOfLastName)
                }
                if (_stmt.isNull(_columnIndexOfFirstName)) {
                    _tmpIchibaMemberNameEntity.firstName = null
                } else {
                    _tmpIchibaMemberNameEntity.firstName = _stmt.getText(_columnIndexOfFirstName)
                }
                if (_stmt.isNull(_columnIndexOfFirstNameKatakana)) {
                    _tmpIchibaMemberNameEntity.firstNameKatakana = null
                } else {
                    _tmpIchibaMemberNameEntity.firstNameKatakana =
                        _stmt.getText(_columnIndexOfFirstNameKatakana)
                }
                if (_stmt.isNull(_columnIndexOfLastNameKatakana)) {
                    _tmpIchibaMemberNameEntity.lastNameKatakana = null
                } else {
                    _tmpIchibaMemberNameEntity.lastNameKatakana =
                        _stmt.getText(_columnIndexOfLastNameKatakana)
                }
                val _tmp_1: Long = _stmt.getLong(_columnIndexOfIchibaMemberNameTimestamp)
                _tmpIchibaMemberNameEntity.ichibaMemberNameTimestamp = Date(_tmp_1)
                // Point fields use the same toInt() narrowing as in loadUserEntity, keeping only
                // the low 32 bits.
                val _tmpIchibaMemberPointsEntity: IchibaMemberPointsEntity = IchibaMemberPointsEntity()
                _tmpIchibaMemberPointsEntity.fixedPoint = _stmt.getLong(_columnIndexOfFixedPoint).toInt()
                _tmpIchibaMemberPointsEntity.temporaryPoint =
                    _stmt.getLong(_columnIndexOfTemporaryPoint).toInt()
                _tmpIchibaMemberPointsEntity.limitedPoint =
                    _stmt.getLong(_columnIndexOfLimitedPoint).toInt()
                _tmpIchibaMemberPointsEntity.rank = _stmt.getLong(_columnIndexOfRank).toInt()
                _tmpIchibaMemberPointsEntity.cash = _stmt.getLong(_columnIndexOfCash).toInt()
                val _tmp_2: Long = _stmt.getLong(_columnIndexOfIchibaMemberPointsTimestamp)
                _tmpIchibaMemberPointsEntity.ichibaMemberPointsTimestamp = Date(_tmp_2)
                // As in loadUserEntity, these four totals stay Long.
                val _tmpSlidePointsInfoEntity: SlidePointsInfoEntity = SlidePointsInfoEntity()
                _tmpSlidePointsInfoEntity.earnedPoints =
                    _stmt.getLong(_columnIndexOfEarnedPoints)
                _tmpSlidePointsInfoEntity.targetPoints =
                    _stmt.getLong(_columnIndexOfTargetPoints)
                _tmpSlidePointsInfoEntity.thisMonthTotalPoints =
                    _stmt.getLong(_columnIndexOfThisMonthTotalPoints)
                _tmpSlidePointsInfoEntity.thisWeekTotalPoints =
                    _stmt.getLong(_columnIndexOfThisWeekTotalPoints)
                val _tmp_3: Long = _stmt.getLong(_columnIndexOfSlidePointsInfoTimestamp)
                _tmpSlidePointsInfoEntity.slidePointsInfoTimestamp = Date(_tmp_3)
                val _tmpSlideLuckyCoinStatusResponseEntity:
                    SlideLuckyCoinStatusResponseEntity =
                    SlideLuckyCoinStatusResponseEntity()
                _tmpSlideLuckyCoinStatusResponseEntity.luckyStampCurrent =
                    _stmt.getLong(_columnIndexOfLuckyStampCurrent).toInt()
                _tmpSlideLuckyCoinStatusResponseEntity.luckyStampCumulative =
                    _stmt.getLong(_columnIndexOfLuckyStampCumulative).toInt()
                _tmpSlideLuckyCoinStatusResponseEntity.luckyStampMax =
                    _stmt.getLong(_columnIndexOfLuckyStampMax).toInt()
                // The non-zero-is-true rule applies to both lucky-status flags here too.
                val _tmp_4: Int = _stmt.getLong(_columnIndexOfLuckyCanWatchVideoToday).toInt()
                _tmpSlideLuckyCoinStatusResponseEntity.luckyCanWatchVideoToday = _tmp_4 != 0
                _tmpSlideLuckyCoinStatusResponseEntity.luckyStampForWatchingVideo =
                    _stmt.getLong(_columnIndexOfLuckyStampForWatchingVideo).toInt()
                _tmpSlideLuckyCoinStatusResponseEntity.luckyCoinToGetToday =
                    _stmt.getLong(_columnIndexOfLuckyCoinToGetToday).toInt()
                val _tmp_5: Int = _stmt.getLong(_columnIndexOfLuckyAlreadyCheckedInToday).toInt()
                _tmpSlideLuckyCoinStatusResponseEntity.luckyAlreadyCheckedInToday = _tmp_5 != 0
                val _tmp_6: Long = _stmt.getLong(_columnIndexOfSlideLuckyCoinStatusTimestamp)
                _tmpSlideLuckyCoinStatusResponseEntity.slideLuckyCoinStatusTimestamp = Date(_tmp_6)
                val _tmpRpCookieEntity: RpCookieEntity = RpCookieEntity()
                if (_stmt.isNull(_columnIndexOfRpCookie)) {
                    _tmpRpCookieEntity.rpCookie = null
                } else {
                    _tmpRpCookieEntity.rpCookie = _stmt.getText(_columnIndexOfRpCookie)
                }
                val _tmp_7: Long = _stmt.getLong(_columnIndexOfRpCookieTimestamp)
                _tmpRpCookieEntity.rpCookieTimestamp = Date(_tmp_7)
                // The outer entity is assembled only after all six groups are filled, as in the
                // throwing version.
                val _result_1: UserEntity = UserEntity()
                _result_1.entityId = _stmt.getLong(_columnIndexOfEntityId).toInt()
                _result_1.ichibaEasyIdEntity = _tmpIchibaEasyIdEntity
                _result_1.ichibaMemberNameEntity = _tmpIchibaMemberNameEntity
                _result_1.ichibaMemberPointsEntity = _tmpIchibaMemberPointsEntity
                _result_1.slidePointsInfoEntity = _tmpSlidePointsInfoEntity
                _result_1.slideLuckyCoinStatusResponseEntity =
                    _tmpSlideLuckyCoinStatusResponseEntity
                _result_1.rpCookieEntity = _tmpRpCookieEntity
                _result = _result_1
            } else {
                // An empty result gives null here, where loadUserEntity would throw.
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Matches loadSlideUserAccountStatus in query, mapping and empty-result handling: both return
     * null when no row matches. This one is reached through invoke case 23 and the other through
     * case 18.
     */
    private fun loadSlideUserAccountStatusOrNull(_connection: SQLiteConnection): SlideUserAccountStatusDataEntity? {
        val _sql: String = "SELECT * FROM SlideUserAccountStatusDataEntity WHERE entityId = 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entityId")
            val _columnIndexOfUserStatus: Int = getColumnIndexOrThrow(_stmt, "userStatus")
            val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
            val _columnIndexOfAccountStatus: Int = getColumnIndexOrThrow(_stmt, "accountStatus")
            val _columnIndexOfAccountUrl: Int = getColumnIndexOrThrow(_stmt, "accountUrl")
            val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
            // Only the first row is read; an empty result leaves _result null.
            val _result: SlideUserAccountStatusDataEntity?
            if (_stmt.step()) {
                val _result_1: SlideUserAccountStatusDataEntity =
                    SlideUserAccountStatusDataEntity()
                _result_1.entityId = _stmt.getLong(_columnIndexOfEntityId).toInt()
                val _tmp: Int = _stmt.getLong(_columnIndexOfUserStatus).toInt()
                // The integer code goes through UserStatus.of exactly as in the earlier
                // account-status reader.
                _result_1.userStatus = UserStatus.of(_tmp)
                if (_stmt.isNull(_columnIndexOfAccountId)) {
                    _result_1.accountId = null
                } else {
                    _result_1.accountId = _stmt.getLong(_columnIndexOfAccountId).toInt()
                }
                if (_stmt.isNull(_columnIndexOfAccountStatus)) {
                    _result_1.accountStatus = null
                } else {
                    _result_1.accountStatus = _stmt.getLong(_columnIndexOfAccountStatus).toInt()
                }
                if (_stmt.isNull(_columnIndexOfAccountUrl)) {
                    _result_1.accountUrl = null
                } else {
                    _result_1.accountUrl = _stmt.getText(_columnIndexOfAccountUrl)
                }
                val _tmp_1: Long = _stmt.getLong(_columnIndexOfTimestamp)
                _result_1.timestamp = Date(_tmp_1)
                _result = _result_1
            } else {
                // No matching row gives null rather than an exception.
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns null when the row with entityId 1 is absent; otherwise it maps the row the same way
     * loadUserRakutenLoggedIn does. Reached through invoke case 24.
     */
    private fun loadUserRakutenLoggedInOrNull(_connection: SQLiteConnection): UserRakutenLoggedInEntity? {
        val _sql: String = "SELECT * FROM UserRakutenLoggedInEntity WHERE entityId = 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entityId")
            val _columnIndexOfOnlyRakutenLoggedIn: Int = getColumnIndexOrThrow(_stmt, "onlyRakutenLoggedIn")
            val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
            // _result is set once on each branch, null on the empty one.
            val _result: UserRakutenLoggedInEntity?
            if (_stmt.step()) {
                val _result_1: UserRakutenLoggedInEntity = UserRakutenLoggedInEntity()
                _result_1.entityId = _stmt.getLong(_columnIndexOfEntityId).toInt()
                val _tmp: Int = _stmt.getLong(_columnIndexOfOnlyRakutenLoggedIn).toInt()
                // The flag uses the non-zero-is-true rule.
                _result_1.onlyRakutenLoggedIn = _tmp != 0
                val _tmp_1: Long = _stmt.getLong(_columnIndexOfTimestamp)
                _result_1.timestamp = Date(_tmp_1)
                _result = _result_1
            } else {
                // An empty table gives null, where the throwing variant raises
                // IllegalStateException.
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    // Each arity value selects one of the lambdas this class stands in for.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        // The argument is untyped, so each branch casts it before using it. A value of the wrong
        // type throws ClassCastException before any work is done. Branches with nothing to return
        // give Unit.
        when (arity) {
            0 -> {
                val context = argument as Context
                // Only one wrapping level is removed. An Activity is a ContextWrapper, so its base
                // context comes back; a Context that is not a wrapper gives null, not itself.
                return if (context is ContextWrapper) context.baseContext else null
            }
            1 -> {
                argument as Boolean
                return Unit
            }
            2 -> {
                // The generic cast is unchecked, which the annotation on invoke suppresses.
                // Because of erasure, a list holding other element types passes this cast and
                // would fail only when an element is used.
                val slideAdEntityList = argument as List<SlideAdEntity>
                val tag = AdViewModel.TAG
                // Timber.tag applies only to the next log call, so it is set again before the
                // second message.
                Timber.tag(tag)
                Timber.d("Pushing list of Daily Ads. Size = %s", slideAdEntityList.size)
                if (slideAdEntityList.isEmpty()) {
                    Timber.tag(tag)
                    Timber.d("No Daily ads found on DB")
                    emptyList<SlideAdModel>()
                }
                // The conversion to SlideAdModel happens in
                // SlideAdModel.getSlideAdModelListOfEntityList; this branch only adds logging
                // around it.
                return SlideAdModel.getSlideAdModelListOfEntityList(slideAdEntityList)
            }
            3 -> {
                // AdViewModel's dailyAdsWithLocalStatus map, between the daily (2) and lock-screen (4) maps.
                return (argument as List<SlideAdWithLocalEntity>).toAdModelsWithLocalStatus()
            }
            4 -> {
                val slideAdEntityList = argument as List<SlideAdEntity>
                // Unlike the daily-ads branch, these messages are logged without setting a tag
                // first.
                Timber.d(StringConcat.concat(slideAdEntityList.size, "Pushing list of Lockscreen Ads. Size = "))
                if (slideAdEntityList.isEmpty()) {
                    Timber.d("No Lockscreen ads found on DB")
                    emptyList<SlideAdModel>()
                }
                // Uses the same conversion as arity 2; the two branches differ only in their log
                // text and tagging.
                return SlideAdModel.getSlideAdModelListOfEntityList(slideAdEntityList)
            }
            5 -> {
                val _connection = argument as SQLiteConnection
                // Removes every row of announcementTable. DELETE yields no result rows, so a
                // single step() runs it and its return value is not needed.
                val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM announcementTable")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            6 -> {
                val _connection = argument as SQLiteConnection
                // Returns all announcements with the highest id first: ids 1, 2, 3 come back as 3,
                // 2, 1. An empty table gives an empty list.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM announcementTable ORDER BY id DESC")
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfPostDate: Int = getColumnIndexOrThrow(_stmt, "postDate")
                    val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                    val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "readStatus")
                    // Starts empty, so no rows means an empty list, not null.
                    val _result: MutableList<AnnouncementEntity> = mutableListOf<AnnouncementEntity>()
                    while (_stmt.step()) {
                        val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                        val _tmpPostDate: String = _stmt.getText(_columnIndexOfPostDate)
                        val _tmpUrl: String = _stmt.getText(_columnIndexOfUrl)
                        // readStatus is an integer flag: 0 gives false and any other value gives
                        // true.
                        val _tmpReadStatus: Boolean = _stmt.getLong(_columnIndexOfReadStatus).toInt() != 0
                        // AnnouncementEntity is built by constructor in the order id, title,
                        // postDate, url, readStatus. title, postDate and url are read without NULL
                        // checks.
                        _result.add(AnnouncementEntity(_tmpId, _tmpTitle, _tmpPostDate, _tmpUrl, _tmpReadStatus))
                    }
                    return _result
                } finally {
                    // The statement is closed whether the loop finishes or a read throws.
                    _stmt.close()
                }
            }
            7 -> {
                val _connection = argument as SQLiteConnection
                // Selects only rows whose readStatus is exactly 0. With no ORDER BY, SQLite gives
                // no guaranteed row order, unlike arity 6.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM announcementTable WHERE readStatus = 0")
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfPostDate: Int = getColumnIndexOrThrow(_stmt, "postDate")
                    val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                    val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "readStatus")
                    val _result: MutableList<AnnouncementEntity> = mutableListOf<AnnouncementEntity>()
                    // The per-row mapping is the same as in arity 6, so every returned entity
                    // carries readStatus false.
                    while (_stmt.step()) {
                        val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
                        val _tmpPostDate: String = _stmt.getText(_columnIndexOfPostDate)
                        val _tmpUrl: String = _stmt.getText(_columnIndexOfUrl)
                        val _tmpReadStatus: Boolean = _stmt.getLong(_columnIndexOfReadStatus).toInt() != 0
                        _result.add(AnnouncementEntity(_tmpId, _tmpTitle, _tmpPostDate, _tmpUrl, _tmpReadStatus))
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            8 -> {
                val _connection = argument as SQLiteConnection
                // Sets readStatus to 1 on every row, with no WHERE clause. After it runs, arity 7
                // returns an empty list until new rows with readStatus 0 are added.
                val _stmt: SQLiteStatement = _connection.prepare("UPDATE announcementTable SET readStatus = 1")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            9 -> {
                argument as AnimatedContentTransitionScope<*>
                // Ignores the transition scope and returns EnterTransition.None, so incoming
                // content appears with no enter animation.
                return EnterTransition.None
            }
            10 -> {
                argument as AnimatedContentTransitionScope<*>
                // The exit counterpart of arity 9: the outgoing content leaves with no exit
                // animation.
                return ExitTransition.None
            }
            11 -> {
                val scope = argument as AnimatedContentTransitionScope<*>
                // Only a change from Loading to Success slides. Every other pair, including
                // Success to Loading or Loading to Loading, gets a plain crossfade. Both checks
                // use is, so instances of subclasses match too.
                return if (scope.initialState is AnnouncementState.Loading &&
                    scope.targetState is AnnouncementState.Success
                ) {
                    (fadeIn() + slideInVertically(initialOffsetY = AppDataQueryFunction(13) as (Int) -> Int)) togetherWith
                        (fadeOut() + slideOutVertically(targetOffsetY = AppDataQueryFunction(14) as (Int) -> Int))
                } else {
                    // fadeIn togetherWith fadeOut runs both at once, so the old and new content
                    // crossfade in place.
                    fadeIn() togetherWith fadeOut()
                }
            }
            12 -> {
                val state = argument as AnnouncementState
                // Yields the state's simple class name, so all states of one class give the same
                // string whatever their data: two different Success states both give "Success". An
                // anonymous class gives an empty name.
                return state.javaClass.simpleName
            }
            // Used as slideInVertically's initialOffsetY in arity 11. The full content height
            // passes through unchanged, so with a height of 800 px the new content starts 800 px
            // below its final place and rises to 0.
            13 -> {
                val offset = argument as Int
                return offset
            }
            14 -> {
                val offset = argument as Int
                // Used as slideOutVertically's targetOffsetY in arity 11. Negating the height
                // sends the old content upward, e.g. 800 becomes -800, so incoming and outgoing
                // content both move upward.
                return -offset
            }
            // Same query and per-row mapping as loadSlideAdList, written out inline. Both return
            // ads in ascending viewingRank order and an empty list for an empty table.
            15 -> {
                val _connection = argument as SQLiteConnection
                val _sql: String = "SELECT * FROM SlideAdEntity ORDER BY viewingRank ASC"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                // Column indexes are resolved once here, before the loop, and are reused for every
                // row.
                try {
                    val _columnIndexOfAdId: Int = getColumnIndexOrThrow(_stmt, "adId")
                    val _columnIndexOfAdFilterType: Int = getColumnIndexOrThrow(_stmt, "adFilterType")
                    val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "positionCol")
                    val _columnIndexOfViewingRank: Int = getColumnIndexOrThrow(_stmt, "viewingRank")
                    val _columnIndexOfAdTimestamp: Int = getColumnIndexOrThrow(_stmt, "adTimestamp")
                    val _columnIndexOfGenericId: Int = getColumnIndexOrThrow(_stmt, "genericId")
                    val _columnIndexOfGenericServerTracking: Int = getColumnIndexOrThrow(_stmt, "genericServerTracking")
                    val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "adDetailclientId")
                    val _columnIndexOfAdvertiserId: Int = getColumnIndexOrThrow(_stmt, "adDetailadvertiserId")
                    val _columnIndexOfAdType: Int = getColumnIndexOrThrow(_stmt, "adDetailadType")
                    val _columnIndexOfViewType: Int = getColumnIndexOrThrow(_stmt, "adDetailviewType")
                    val _columnIndexOfFillerTitle: Int = getColumnIndexOrThrow(_stmt, "adDetailfillerTitle")
                    val _columnIndexOfFillerBody: Int = getColumnIndexOrThrow(_stmt, "adDetailfillerBody")
                    val _columnIndexOfButtonType: Int = getColumnIndexOrThrow(_stmt, "adDetailbuttonType")
                    val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "adDetaillabel")
                    val _columnIndexOfLandingPageUrl: Int = getColumnIndexOrThrow(_stmt, "adDetaillandingPageUrl")
                    val _columnIndexOfAdGenreId: Int = getColumnIndexOrThrow(_stmt, "adDetailadGenreId")
                    val _columnIndexOfLtvType: Int = getColumnIndexOrThrow(_stmt, "adDetailltvType")
                    val _columnIndexOfOccur: Int = getColumnIndexOrThrow(_stmt, "adDetailincentiveoccur")
                    val _columnIndexOfPointUnit: Int = getColumnIndexOrThrow(_stmt, "adDetailincentivepointUnit")
                    val _columnIndexOfCondition: Int = getColumnIndexOrThrow(_stmt, "adDetailincentivecondition")
                    val _columnIndexOfViewTime: Int = getColumnIndexOrThrow(_stmt, "adDetailincentiveviewTime")
                    val _columnIndexOfSdate: Int = getColumnIndexOrThrow(_stmt, "adDetailperiodsdate")
                    val _columnIndexOfEdate: Int = getColumnIndexOrThrow(_stmt, "adDetailperiodedate")
                    val _columnIndexOfLdpi: Int = getColumnIndexOrThrow(_stmt, "adImageSetldpi")
                    val _columnIndexOfMdpi: Int = getColumnIndexOrThrow(_stmt, "adImageSetmdpi")
                    val _columnIndexOfHdpi: Int = getColumnIndexOrThrow(_stmt, "adImageSethdpi")
                    val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "adImageSetlogo")
                    val _columnIndexOfLimit: Int = getColumnIndexOrThrow(_stmt, "adStatuslimit")
                    val _columnIndexOfAcquired: Int = getColumnIndexOrThrow(_stmt, "adStatusacquired")
                    val _columnIndexOfRate: Int = getColumnIndexOrThrow(_stmt, "adStatusrate")
                    val _columnIndexOfDelivery: Int = getColumnIndexOrThrow(_stmt, "adStatusglobalCounterdelivery")
                    val _columnIndexOfImpression: Int = getColumnIndexOrThrow(_stmt, "adStatusglobalCounterimpression")
                    val _columnIndexOfClick: Int = getColumnIndexOrThrow(_stmt, "adStatusglobalCounterclick")
                    val _columnIndexOfEngagement: Int = getColumnIndexOrThrow(_stmt, "adStatusglobalCounterengagement")
                    val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "adStatusglobalCounterfavorite")
                    val _columnIndexOfDeliveryAction: Int =
                        getColumnIndexOrThrow(_stmt, "adStatususerActiondeliveryAction")
                    val _columnIndexOfImpressionAction: Int =
                        getColumnIndexOrThrow(_stmt, "adStatususerActionimpressionAction")
                    val _columnIndexOfClickAction: Int = getColumnIndexOrThrow(_stmt, "adStatususerActionclickAction")
                    val _columnIndexOfEngagementAction: Int =
                        getColumnIndexOrThrow(_stmt, "adStatususerActionengagementAction")
                    val _columnIndexOfFavoriteAction: Int =
                        getColumnIndexOrThrow(_stmt, "adStatususerActionfavoriteAction")
                    val _columnIndexOfRppShopId: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppShopId")
                    val _columnIndexOfRppItemId: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppItemId")
                    val _columnIndexOfRppPoint: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppPoint")
                    val _columnIndexOfRppItemLp: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppItemLp")
                    val _columnIndexOfRppImageUrl: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppImageUrl")
                    val _columnIndexOfRppShopName: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppShopName")
                    val _columnIndexOfRppItemTitle: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppItemTitle")
                    val _columnIndexOfRppItemPrice: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppItemPrice")
                    val _columnIndexOfRppShopUrl: Int = getColumnIndexOrThrow(_stmt, "adRppDatarppShopUrl")
                    val _columnIndexOfRppHasPriceRange: Int =
                        getColumnIndexOrThrow(_stmt, "adRppDatarppHasPriceRange")
                    val _result: MutableList<SlideAdEntity> = mutableListOf<SlideAdEntity>()
                    // Each pass builds a complete SlideAdEntity from the current row before step()
                    // moves on, because column values can only be read for the current row.
                    while (_stmt.step()) {
                        val _item: SlideAdEntity
                        val _tmpIncentive: SlideAdIncentiveEntity = SlideAdIncentiveEntity()
                        val _tmp: Int = _stmt.getLong(_columnIndexOfOccur).toInt()
                        _tmpIncentive.occur = _tmp != 0
                        _tmpIncentive.pointUnit = _stmt.getLong(_columnIndexOfPointUnit).toInt()
                        _tmpIncentive.condition =
                            EnumConverters.adIncentiveConditionFromCode(_stmt.getLong(_columnIndexOfCondition).toInt())
                        _tmpIncentive.viewTime = _stmt.getLong(_columnIndexOfViewTime).toInt()
                        val _tmpPeriod: SlideTimePeriodEntity = SlideTimePeriodEntity()
                        val _tmp_2: Long = _stmt.getLong(_columnIndexOfSdate)
                        _tmpPeriod.sdate = Date(_tmp_2)
                        val _tmp_3: Long = _stmt.getLong(_columnIndexOfEdate)
                        _tmpPeriod.edate = Date(_tmp_3)
                        val _tmpAdDetail: SlideAdDetailEntity = SlideAdDetailEntity()
                        _tmpAdDetail.clientId = _stmt.getLong(_columnIndexOfClientId)
                        _tmpAdDetail.advertiserId = _stmt.getLong(_columnIndexOfAdvertiserId)
                        // The typed fields go through EnumConverters by integer code, as in
                        // loadSlideAdList.
                        _tmpAdDetail.adType = EnumConverters.adTypeFromCode(_stmt.getLong(_columnIndexOfAdType).toInt())
                        _tmpAdDetail.viewType = EnumConverters.viewTypeFromCode(_stmt.getLong(_columnIndexOfViewType).toInt())
                        if (_stmt.isNull(_columnIndexOfFillerTitle)) {
                            _tmpAdDetail.fillerTitle = null
                        } else {
                            _tmpAdDetail.fillerTitle = _stmt.getText(_columnIndexOfFillerTitle)
                        }
                        if (_stmt.isNull(_columnIndexOfFillerBody)) {
                            _tmpAdDetail.fillerBody = null
                        } else {
                            _tmpAdDetail.fillerBody = _stmt.getText(_columnIndexOfFillerBody)
                        }
                        _tmpAdDetail.buttonType =
                            EnumConverters.buttonTypeFromCode(_stmt.getLong(_columnIndexOfButtonType).toInt())
                        if (_stmt.isNull(_columnIndexOfLabel)) {
                            _tmpAdDetail.label = null
                        } else {
                            _tmpAdDetail.label = _stmt.getText(_columnIndexOfLabel)
                        }
                        if (_stmt.isNull(_columnIndexOfLandingPageUrl)) {
                            _tmpAdDetail.landingPageUrl = null
                        } else {
                            _tmpAdDetail.landingPageUrl = _stmt.getText(_columnIndexOfLandingPageUrl)
                        }
                        // adGenreId text is required here as well and is handed to fromJson.
                        val _tmp_7: String = _stmt.getText(_columnIndexOfAdGenreId)
                        _tmpAdDetail.adGenreId = SlideAdGenreIdListEntityConverter.fromJson(_tmp_7)
                        val _tmp_8: String = _stmt.getText(_columnIndexOfLtvType)
                        _tmpAdDetail.ltvType = EnumConverters.ltvTypeFromName(_tmp_8)
                        _tmpAdDetail.incentive = _tmpIncentive
                        _tmpAdDetail.period = _tmpPeriod
                        val _tmpAdImageSet: SlideAdImageSetEntity = SlideAdImageSetEntity()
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
                        val _tmpAdStatus: SlideAdStatusEntity = SlideAdStatusEntity()
                        _tmpAdStatus.limit = _stmt.getLong(_columnIndexOfLimit).toInt()
                        _tmpAdStatus.acquired = _stmt.getLong(_columnIndexOfAcquired).toInt()
                        // rate is narrowed from Double to Float in the same way as in
                        // loadSlideAdList.
                        _tmpAdStatus.rate = _stmt.getDouble(_columnIndexOfRate).toFloat()
                        val _tmpGlobalCounter: SlideAdGlobalCounterEntity = SlideAdGlobalCounterEntity()
                        _tmpGlobalCounter.delivery = _stmt.getLong(_columnIndexOfDelivery).toInt()
                        _tmpGlobalCounter.impression = _stmt.getLong(_columnIndexOfImpression).toInt()
                        _tmpGlobalCounter.click = _stmt.getLong(_columnIndexOfClick).toInt()
                        _tmpGlobalCounter.engagement = _stmt.getLong(_columnIndexOfEngagement).toInt()
                        _tmpGlobalCounter.favorite = _stmt.getLong(_columnIndexOfFavorite).toInt()
                        _tmpAdStatus.globalCounter = _tmpGlobalCounter
                        val _tmpUserAction: SlideAdUserActionEntity = SlideAdUserActionEntity()
                        val _tmp_9: Int = _stmt.getLong(_columnIndexOfDeliveryAction).toInt()
                        _tmpUserAction.delivery = _tmp_9 != 0
                        val _tmp_10: Int = _stmt.getLong(_columnIndexOfImpressionAction).toInt()
                        _tmpUserAction.impression = _tmp_10 != 0
                        val _tmp_11: Int = _stmt.getLong(_columnIndexOfClickAction).toInt()
                        _tmpUserAction.click = _tmp_11 != 0
                        val _tmp_12: Int = _stmt.getLong(_columnIndexOfEngagementAction).toInt()
                        _tmpUserAction.engagement = _tmp_12 != 0
                        val _tmp_13: Int = _stmt.getLong(_columnIndexOfFavoriteAction).toInt()
                        _tmpUserAction.favorite = _tmp_13 != 0
                        _tmpAdStatus.userAction = _tmpUserAction
                        val _tmpAdRppData: SlideAdRppDataEntity = SlideAdRppDataEntity()
                        _tmpAdRppData.rppShopId = _stmt.getLong(_columnIndexOfRppShopId)
                        _tmpAdRppData.rppItemId = _stmt.getLong(_columnIndexOfRppItemId)
                        if (_stmt.isNull(_columnIndexOfRppPoint)) {
                            _tmpAdRppData.rppPoint = null
                        } else {
                            _tmpAdRppData.rppPoint = _stmt.getText(_columnIndexOfRppPoint)
                        }
                        if (_stmt.isNull(_columnIndexOfRppItemLp)) {
                            _tmpAdRppData.rppItemLp = null
                        } else {
                            _tmpAdRppData.rppItemLp = _stmt.getText(_columnIndexOfRppItemLp)
                        }
                        if (_stmt.isNull(_columnIndexOfRppImageUrl)) {
                            _tmpAdRppData.rppImageUrl = null
                        } else {
                            _tmpAdRppData.rppImageUrl = _stmt.getText(_columnIndexOfRppImageUrl)
                        }
                        if (_stmt.isNull(_columnIndexOfRppShopName)) {
                            _tmpAdRppData.rppShopName = null
                        } else {
                            _tmpAdRppData.rppShopName = _stmt.getText(_columnIndexOfRppShopName)
                        }
                        if (_stmt.isNull(_columnIndexOfRppItemTitle)) {
                            _tmpAdRppData.rppItemTitle = null
                        } else {
                            _tmpAdRppData.rppItemTitle = _stmt.getText(_columnIndexOfRppItemTitle)
                        }
                        // rppItemPrice stays the only nullable numeric field of the adRppData
                        // group.
                        if (_stmt.isNull(_columnIndexOfRppItemPrice)) {
                            _tmpAdRppData.rppItemPrice = null
                        } else {
                            _tmpAdRppData.rppItemPrice = _stmt.getLong(_columnIndexOfRppItemPrice)
                        }
                        if (_stmt.isNull(_columnIndexOfRppShopUrl)) {
                            _tmpAdRppData.rppShopUrl = null
                        } else {
                            _tmpAdRppData.rppShopUrl = _stmt.getText(_columnIndexOfRppShopUrl)
                        }
                        val _tmp_14: Int = _stmt.getLong(_columnIndexOfRppHasPriceRange).toInt()
                        _tmpAdRppData.rppHasPriceRange = _tmp_14 != 0
                        // The outer ad is created only after its detail, image set, status and
                        // adRppData objects are filled.
                        _item = SlideAdEntity()
                        _item.adId = _stmt.getLong(_columnIndexOfAdId)
                        _item.adFilterType = EnumConverters.adFilterTypeFromCode(_stmt.getLong(_columnIndexOfAdFilterType).toInt())
                        _item.position = _stmt.getLong(_columnIndexOfPosition)
                        _item.viewingRank = _stmt.getLong(_columnIndexOfViewingRank).toInt()
                        val _tmp_16: Long = _stmt.getLong(_columnIndexOfAdTimestamp)
                        _item.adTimestamp = Date(_tmp_16)
                        _item.genericId = _stmt.getText(_columnIndexOfGenericId)
                        if (_stmt.isNull(_columnIndexOfGenericServerTracking)) {
                            _item.genericServerTracking = null
                        } else {
                            _item.genericServerTracking = _stmt.getText(_columnIndexOfGenericServerTracking)
                        }
                        _item.adDetail = _tmpAdDetail
                        _item.adImageSet = _tmpAdImageSet
                        _item.adStatus = _tmpAdStatus
                        _item.adRppData = _tmpAdRppData
                        // Appending in cursor order preserves the ascending viewingRank order.
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Like loadSlideUserAccountStatus, except that a missing row throws
            // IllegalStateException through error() instead of returning null. Arities 18 and 23
            // are the null-returning forms.
            16 -> {
                val _connection = argument as SQLiteConnection
                val _sql: String = "SELECT * FROM SlideUserAccountStatusDataEntity WHERE entityId = 1"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entityId")
                    val _columnIndexOfUserStatus: Int = getColumnIndexOrThrow(_stmt, "userStatus")
                    val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
                    val _columnIndexOfAccountStatus: Int = getColumnIndexOrThrow(_stmt, "accountStatus")
                    val _columnIndexOfAccountUrl: Int = getColumnIndexOrThrow(_stmt, "accountUrl")
                    val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                    // Indexes are resolved before this check, so a schema mismatch throws
                    // IllegalArgumentException first and an empty table throws
                    // IllegalStateException second.
                    if (!_stmt.step()) {
                        error("The query result was empty, but expected a single row to return a NON-NULL object of type <jp.co.valvilio.slide.database.entity.SlideUserAccountStatusDataEntity>.")
                    }
                    val _result: SlideUserAccountStatusDataEntity = SlideUserAccountStatusDataEntity()
                    _result.entityId = _stmt.getLong(_columnIndexOfEntityId).toInt()
                    val _tmp: Int = _stmt.getLong(_columnIndexOfUserStatus).toInt()
                    // userStatus comes from its integer code through UserStatus.of, and the three
                    // account fields below may be null.
                    _result.userStatus = UserStatus.of(_tmp)
                    if (_stmt.isNull(_columnIndexOfAccountId)) {
                        _result.accountId = null
                    } else {
                        _result.accountId = _stmt.getLong(_columnIndexOfAccountId).toInt()
                    }
                    if (_stmt.isNull(_columnIndexOfAccountStatus)) {
                        _result.accountStatus = null
                    } else {
                        _result.accountStatus = _stmt.getLong(_columnIndexOfAccountStatus).toInt()
                    }
                    if (_stmt.isNull(_columnIndexOfAccountUrl)) {
                        _result.accountUrl = null
                    } else {
                        _result.accountUrl = _stmt.getText(_columnIndexOfAccountUrl)
                    }
                    val _tmp_1: Long = _stmt.getLong(_columnIndexOfTimestamp)
                    _result.timestamp = Date(_tmp_1)
                    // The statement is closed in finally before this value reaches the caller.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Arities 17 to 20 and 22 to 24 delegate to the private load functions. 17 and 20
            // throw on a missing row, 18, 22, 23 and 24 return null, and 19 returns a list that
            // may be empty.
            17 -> return loadUserEntity(argument as SQLiteConnection)
            18 -> return loadSlideUserAccountStatus(argument as SQLiteConnection)
            19 -> return loadSlideAdList(argument as SQLiteConnection)
            20 -> return loadUserRakutenLoggedIn(argument as SQLiteConnection)
            21 -> {
                val _connection = argument as SQLiteConnection
                // Clears the whole ad table. Afterwards the ad loaders return an empty list until
                // rows are inserted again.
                val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM SlideAdEntity")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            // These three null-returning readers suit callers that must handle an empty table
            // without catching exceptions.
            22 -> return loadUserEntityOrNull(argument as SQLiteConnection)
            23 -> return loadSlideUserAccountStatusOrNull(argument as SQLiteConnection)
            24 -> return loadUserRakutenLoggedInOrNull(argument as SQLiteConnection)
            25 -> {
                argument as String
                return Unit
            }
            26 -> {
                val state = argument as AsyncImagePainter.State
                // Passes the image painter state back unchanged.
                return state
            }
            27 -> return B1.a(argument as AppSetIdInfo)
            28 -> {
                val context = argument as Context
                // A new ImageView tied to the given context is created on every call; nothing is
                // cached, so each call returns a distinct view.
                val view = ImageView(context)
                // The image fills its parent in both directions.
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // CENTER_CROP scales the image uniformly until it covers the whole view, then
                // trims the overflow evenly. A 400x200 image in a 300x300 view is scaled by 1.5 to
                // 600x300, and 150 px are cut from each side.
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                return view
            }
            else -> {
                // Every arity not matched above, such as 29 or -1, lands here. The argument must
                // then be a Long or the cast throws ClassCastException.
                argument as Long
                return Unit
            }
        }
    }
}
