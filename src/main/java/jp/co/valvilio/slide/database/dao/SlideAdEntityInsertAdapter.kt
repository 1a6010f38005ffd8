/*
 * Inserts a SlideAdEntity as one row by binding all 51 of its flattened fields to a single INSERT
 * statement, from the top-level keys through adDetail, adImageSet, adStatus and adRppData. Room
 * takes the SQL from createQuery and then calls bind for each entity, so the bind calls must
 * follow the column list in order, with one placeholder per column. Nullable values become SQL
 * NULL, booleans become 1 or 0, most coded values become integers, and the genre id list becomes
 * JSON text. Positions 1 to 51 map fields the same way as SlideAdEntityDeleteOrUpdateAdapter, so
 * any column change must be made in both.
 */
package jp.co.valvilio.slide.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import jp.co.valvilio.slide.database.database.converters.DateConverter
import jp.co.valvilio.slide.database.database.converters.EnumConverters
import jp.co.valvilio.slide.database.database.converters.SlideAdGenreIdListEntityConverter
import jp.co.valvilio.slide.database.entity.SlideAdEntity

/**
 * Inserts SlideAdEntity rows. The 51 columns named in createQuery and the 51 positions bound in
 * bind must stay in step.
 */
@Suppress("DEPRECATION", "LocalVariableName")
class SlideAdEntityInsertAdapter : EntityInsertAdapter<SlideAdEntity>() {
  /**
   * OR REPLACE makes SQLite delete an existing row that conflicts on a unique or primary key and
   * insert this one in its place. Saving an ad that is already stored therefore overwrites it
   * rather than failing.
   */
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `SlideAdEntity` (`adId`,`adFilterType`,`positionCol`,`viewingRank`,`adTimestamp`,`genericId`,`genericServerTracking`,`adDetailclientId`,`adDetailadvertiserId`,`adDetailadType`,`adDetailviewType`,`adDetailfillerTitle`,`adDetailfillerBody`,`adDetailbuttonType`,`adDetaillabel`,`adDetaillandingPageUrl`,`adDetailadGenreId`,`adDetailltvType`,`adDetailincentiveoccur`,`adDetailincentivepointUnit`,`adDetailincentivecondition`,`adDetailincentiveviewTime`,`adDetailperiodsdate`,`adDetailperiodedate`,`adImageSetldpi`,`adImageSetmdpi`,`adImageSethdpi`,`adImageSetlogo`,`adStatuslimit`,`adStatusacquired`,`adStatusrate`,`adStatusglobalCounterdelivery`,`adStatusglobalCounterimpression`,`adStatusglobalCounterclick`,`adStatusglobalCounterengagement`,`adStatusglobalCounterfavorite`,`adStatususerActiondeliveryAction`,`adStatususerActionimpressionAction`,`adStatususerActionclickAction`,`adStatususerActionengagementAction`,`adStatususerActionfavoriteAction`,`adRppDatarppShopId`,`adRppDatarppItemId`,`adRppDatarppPoint`,`adRppDatarppItemLp`,`adRppDatarppImageUrl`,`adRppDatarppShopName`,`adRppDatarppItemTitle`,`adRppDatarppItemPrice`,`adRppDatarppShopUrl`,`adRppDatarppHasPriceRange`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Positions are 1-based and map to the column list in order. No trailing key positions are
   * bound, because the INSERT has no WHERE clause.
   */
  override fun bind(statement: SQLiteStatement, entity: SlideAdEntity) {
    statement.bindLong(1, entity.adId)
    // The filter type is converted to its integer code by EnumConverters before binding.
    statement.bindLong(2, EnumConverters.adFilterTypeToCode(entity.adFilterType).toLong())
    // The property position fills the column named positionCol.
    statement.bindLong(3, entity.position.toLong())
    statement.bindLong(4, entity.viewingRank.toLong())
    // DateConverter returns a nullable timestamp, and !! throws NullPointerException when it is
    // null, so every inserted ad needs an adTimestamp that converts.
    statement.bindLong(5, DateConverter.toTimestamp(entity.adTimestamp)!!.toLong())
    statement.bindText(6, entity.genericId)
    // An absent tracking value is stored as SQL NULL instead of text. Each nullable string, and
    // rppItemPrice below, follows this same branch shape.
    if (entity.genericServerTracking == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, entity.genericServerTracking!!)
    }
    val clientId: Long = entity.adDetail.clientId
    statement.bindLong(8, clientId.toLong())
    val advertiserId: Long = entity.adDetail.advertiserId
    statement.bindLong(9, advertiserId.toLong())
    // adType, viewType, buttonType and the condition at 21 are stored as the Int returned by
    // value(), widened to Long.
    statement.bindLong(10, entity.adDetail.adType.value().toLong())
    statement.bindLong(11, entity.adDetail.viewType.value().toLong())
    if (entity.adDetail.fillerTitle == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, entity.adDetail.fillerTitle!!)
    }
    if (entity.adDetail.fillerBody == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, entity.adDetail.fillerBody!!)
    }
    statement.bindLong(14, entity.adDetail.buttonType.value().toLong())
    if (entity.adDetail.label == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, entity.adDetail.label!!)
    }
    if (entity.adDetail.landingPageUrl == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, entity.adDetail.landingPageUrl!!)
    }
    // A genre list that fails to serialize is stored as an empty string
    val adGenreIdJson: String = try {
      SlideAdGenreIdListEntityConverter.gson.toJson(entity.adDetail.adGenreId)
    } catch (e: Exception) {
      ""
    }
    statement.bindText(17, adGenreIdJson)
    // ltvType is written as text through toString(), not as a numeric code.
    statement.bindText(18, entity.adDetail.ltvType.toString())
    // true is bound as 1 and false as 0. The same mapping applies to the userAction flags at 37 to
    // 41 and to rppHasPriceRange at 51.
    val occur: Int = if (entity.adDetail.incentive.occur) 1 else 0
    statement.bindLong(19, occur.toLong())
    val pointUnit: Int = entity.adDetail.incentive.pointUnit
    statement.bindLong(20, pointUnit.toLong())
    statement.bindLong(21, entity.adDetail.incentive.condition.value().toLong())
    val viewTime: Int = entity.adDetail.incentive.viewTime
    statement.bindLong(22, viewTime.toLong())
    // Both period bounds must convert to non-null timestamps, or the !! stops the insert with
    // NullPointerException.
    val periodStart: Long? = DateConverter.toTimestamp(entity.adDetail.period.sdate)
    statement.bindLong(23, periodStart!!.toLong())
    val periodEnd: Long? = DateConverter.toTimestamp(entity.adDetail.period.edate)
    statement.bindLong(24, periodEnd!!.toLong())
    if (entity.adImageSet.ldpi == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, entity.adImageSet.ldpi!!)
    }
    if (entity.adImageSet.mdpi == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, entity.adImageSet.mdpi!!)
    }
    if (entity.adImageSet.hdpi == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, entity.adImageSet.hdpi!!)
    }
    if (entity.adImageSet.logo == null) {
      statement.bindNull(28)
    } else {
      statement.bindText(28, entity.adImageSet.logo!!)
    }
    val limit: Int = entity.adStatus.limit
    statement.bindLong(29, limit.toLong())
    val acquired: Int = entity.adStatus.acquired
    statement.bindLong(30, acquired.toLong())
    // rate is bound with bindDouble and is the only floating-point column.
    statement.bindDouble(31, entity.adStatus.rate.toDouble())
    val deliveryCount: Int = entity.adStatus.globalCounter.delivery
    statement.bindLong(32, deliveryCount.toLong())
    val impressionCount: Int = entity.adStatus.globalCounter.impression
    statement.bindLong(33, impressionCount.toLong())
    val clickCount: Int = entity.adStatus.globalCounter.click
    statement.bindLong(34, clickCount.toLong())
    val engagementCount: Int = entity.adStatus.globalCounter.engagement
    statement.bindLong(35, engagementCount.toLong())
    val favoriteCount: Int = entity.adStatus.globalCounter.favorite
    statement.bindLong(36, favoriteCount.toLong())
    val delivered: Int = if (entity.adStatus.userAction.delivery) 1 else 0
    statement.bindLong(37, delivered.toLong())
    val impressed: Int = if (entity.adStatus.userAction.impression) 1 else 0
    statement.bindLong(38, impressed.toLong())
    val clicked: Int = if (entity.adStatus.userAction.click) 1 else 0
    statement.bindLong(39, clicked.toLong())
    val engaged: Int = if (entity.adStatus.userAction.engagement) 1 else 0
    statement.bindLong(40, engaged.toLong())
    val favorited: Int = if (entity.adStatus.userAction.favorite) 1 else 0
    statement.bindLong(41, favorited.toLong())
    val rppShopId: Long = entity.adRppData.rppShopId
    statement.bindLong(42, rppShopId.toLong())
    val rppItemId: Long = entity.adRppData.rppItemId
    statement.bindLong(43, rppItemId.toLong())
    if (entity.adRppData.rppPoint == null) {
      statement.bindNull(44)
    } else {
      statement.bindText(44, entity.adRppData.rppPoint!!)
    }
    if (entity.adRppData.rppItemLp == null) {
      statement.bindNull(45)
    } else {
      statement.bindText(45, entity.adRppData.rppItemLp!!)
    }
    if (entity.adRppData.rppImageUrl == null) {
      statement.bindNull(46)
    } else {
      statement.bindText(46, entity.adRppData.rppImageUrl!!)
    }
    if (entity.adRppData.rppShopName == null) {
      statement.bindNull(47)
    } else {
      statement.bindText(47, entity.adRppData.rppShopName!!)
    }
    if (entity.adRppData.rppItemTitle == null) {
      statement.bindNull(48)
    } else {
      statement.bindText(48, entity.adRppData.rppItemTitle!!)
    }
    // A present price is widened to Long, and an absent one leaves column 49 NULL.
    if (entity.adRppData.rppItemPrice == null) {
      statement.bindNull(49)
    } else {
      statement.bindLong(49, entity.adRppData.rppItemPrice!!.toLong())
    }
    if (entity.adRppData.rppShopUrl == null) {
      statement.bindNull(50)
    } else {
      statement.bindText(50, entity.adRppData.rppShopUrl!!)
    }
    val hasPriceRange: Int = if (entity.adRppData.rppHasPriceRange) 1 else 0
    statement.bindLong(51, hasPriceRange.toLong())
  }
}
