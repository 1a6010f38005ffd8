package jp.co.valvilio.slide.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import jp.co.valvilio.slide.database.database.converters.DateConverter
import jp.co.valvilio.slide.database.database.converters.EnumConverters
import jp.co.valvilio.slide.database.database.converters.SlideAdGenreIdListEntityConverter
import jp.co.valvilio.slide.database.entity.SlideAdEntity

/**
 * Binds a SlideAdEntity for an update. Indexes 1 to 51 mirror SlideAdEntityInsertAdapter position
 * for position, so any column change must be made in both adapters and in both queries.
 */
@Suppress("DEPRECATION", "LocalVariableName")
class SlideAdEntityDeleteOrUpdateAdapter : EntityDeleteOrUpdateAdapter<SlideAdEntity>() {
  /**
   * UPDATE OR REPLACE rewrites all 51 columns of the row matched by adId and adFilterType. If the
   * new values collide with another row's unique key, SQLite deletes that other row instead of
   * failing. Placeholders 52 and 53 belong to the WHERE clause.
   */
  override fun createQuery(): String =
      "UPDATE OR REPLACE `SlideAdEntity` SET `adId` = ?,`adFilterType` = ?,`positionCol` = ?,`viewingRank` = ?,`adTimestamp` = ?,`genericId` = ?,`genericServerTracking` = ?,`adDetailclientId` = ?,`adDetailadvertiserId` = ?,`adDetailadType` = ?,`adDetailviewType` = ?,`adDetailfillerTitle` = ?,`adDetailfillerBody` = ?,`adDetailbuttonType` = ?,`adDetaillabel` = ?,`adDetaillandingPageUrl` = ?,`adDetailadGenreId` = ?,`adDetailltvType` = ?,`adDetailincentiveoccur` = ?,`adDetailincentivepointUnit` = ?,`adDetailincentivecondition` = ?,`adDetailincentiveviewTime` = ?,`adDetailperiodsdate` = ?,`adDetailperiodedate` = ?,`adImageSetldpi` = ?,`adImageSetmdpi` = ?,`adImageSethdpi` = ?,`adImageSetlogo` = ?,`adStatuslimit` = ?,`adStatusacquired` = ?,`adStatusrate` = ?,`adStatusglobalCounterdelivery` = ?,`adStatusglobalCounterimpression` = ?,`adStatusglobalCounterclick` = ?,`adStatusglobalCounterengagement` = ?,`adStatusglobalCounterfavorite` = ?,`adStatususerActiondeliveryAction` = ?,`adStatususerActionimpressionAction` = ?,`adStatususerActionclickAction` = ?,`adStatususerActionengagementAction` = ?,`adStatususerActionfavoriteAction` = ?,`adRppDatarppShopId` = ?,`adRppDatarppItemId` = ?,`adRppDatarppPoint` = ?,`adRppDatarppItemLp` = ?,`adRppDatarppImageUrl` = ?,`adRppDatarppShopName` = ?,`adRppDatarppItemTitle` = ?,`adRppDatarppItemPrice` = ?,`adRppDatarppShopUrl` = ?,`adRppDatarppHasPriceRange` = ? WHERE `adId` = ? AND `adFilterType` = ?"

  override fun bind(statement: SQLiteStatement, entity: SlideAdEntity) {
    statement.bindLong(1, entity.getAdId())
    statement.bindLong(2, EnumConverters.adFilterTypeToCode(entity.getAdFilterType()))
    statement.bindLong(3, entity.getPosition().toLong())
    statement.bindLong(4, entity.getViewingRank().toLong())
    // A timestamp that converts to null throws NullPointerException here, so the update never
    // reaches the database.
    statement.bindLong(5, DateConverter.toTimestamp(entity.getAdTimestamp())!!.toLong())
    statement.bindText(6, entity.getGenericId())
    // Nullable text fields bind SQL NULL instead of an empty string, so a missing value stays
    // distinct from a blank one.
    if (entity.getGenericServerTracking() == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, entity.getGenericServerTracking())
    }
    val clientId: Int = entity.getAdDetail().getClientId()
    statement.bindLong(8, clientId.toLong())
    val advertiserId: Int = entity.getAdDetail().getAdvertiserId()
    statement.bindLong(9, advertiserId.toLong())
    statement.bindLong(10, entity.getAdDetail().getAdType().value())
    statement.bindLong(11, entity.getAdDetail().getViewType().value())
    if (entity.getAdDetail().getFillerTitle() == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, entity.getAdDetail().getFillerTitle())
    }
    if (entity.getAdDetail().getFillerBody() == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, entity.getAdDetail().getFillerBody())
    }
    statement.bindLong(14, entity.getAdDetail().getButtonType().value())
    if (entity.getAdDetail().getLabel() == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, entity.getAdDetail().getLabel())
    }
    if (entity.getAdDetail().getLandingPageUrl() == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, entity.getAdDetail().getLandingPageUrl())
    }
    // A genre list that fails to serialize is stored as an empty string
    val adGenreIdJson: String = try {
      // Catching the exception lets the update go ahead, so code reading this column back must
      // accept empty text as well as JSON.
      SlideAdGenreIdListEntityConverter.gson.toJson(entity.getAdDetail().getAdGenreId())
    } catch (e: Exception) {
      ""
    }
    statement.bindText(17, adGenreIdJson)
    // ltvType is stored as its string form, while the other enum-like fields bind value() as a
    // number. Readers must parse the same text.
    statement.bindText(18, entity.getAdDetail().getLtvType().toString())
    // Booleans are stored as 1 for true and 0 for false. Columns 37 to 41 and 51 follow the same
    // rule.
    val occur: Int = if (entity.getAdDetail().getIncentive().getOccur()) 1 else 0
    statement.bindLong(19, occur.toLong())
    val pointUnit: Int = entity.getAdDetail().getIncentive().getPointUnit()
    statement.bindLong(20, pointUnit.toLong())
    statement.bindLong(21, entity.getAdDetail().getIncentive().getCondition().value())
    val viewTime: Int = entity.getAdDetail().getIncentive().getViewTime()
    statement.bindLong(22, viewTime.toLong())
    val periodStart: Long? = DateConverter.toTimestamp(entity.getAdDetail().getPeriod().getSdate())
    // Both period dates must convert to non-null timestamps. Either one being null throws
    // NullPointerException and aborts the update.
    statement.bindLong(23, periodStart!!.toLong())
    val periodEnd: Long? = DateConverter.toTimestamp(entity.getAdDetail().getPeriod().getEdate())
    statement.bindLong(24, periodEnd!!.toLong())
    if (entity.getAdImageSet().getLdpi() == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, entity.getAdImageSet().getLdpi())
    }
    if (entity.getAdImageSet().getMdpi() == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, entity.getAdImageSet().getMdpi())
    }
    if (entity.getAdImageSet().getHdpi() == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, entity.getAdImageSet().getHdpi())
    }
    if (entity.getAdImageSet().getLogo() == null) {
      statement.bindNull(28)
    } else {
      statement.bindText(28, entity.getAdImageSet().getLogo())
    }
    val limit: Int = entity.getAdStatus().getLimit()
    // Int values widen to Long without loss, so 2147483647 binds unchanged.
    statement.bindLong(29, limit.toLong())
    val acquired: Int = entity.getAdStatus().getAcquired()
    statement.bindLong(30, acquired.toLong())
    statement.d(entity.getAdStatus().getRate(), 31)
    val deliveryCount: Int = entity.getAdStatus().getGlobalCounter().getDelivery()
    statement.bindLong(32, deliveryCount.toLong())
    val impressionCount: Int = entity.getAdStatus().getGlobalCounter().getImpression()
    statement.bindLong(33, impressionCount.toLong())
    val clickCount: Int = entity.getAdStatus().getGlobalCounter().getClick()
    statement.bindLong(34, clickCount.toLong())
    val engagementCount: Int = entity.getAdStatus().getGlobalCounter().getEngagement()
    statement.bindLong(35, engagementCount.toLong())
    val favoriteCount: Int = entity.getAdStatus().getGlobalCounter().getFavorite()
    statement.bindLong(36, favoriteCount.toLong())
    val delivered: Int = if (entity.getAdStatus().getUserAction().getDelivery()) 1 else 0
    statement.bindLong(37, delivered.toLong())
    val impressed: Int = if (entity.getAdStatus().getUserAction().getImpression()) 1 else 0
    statement.bindLong(38, impressed.toLong())
    val clicked: Int = if (entity.getAdStatus().getUserAction().getClick()) 1 else 0
    statement.bindLong(39, clicked.toLong())
    val engaged: Int = if (entity.getAdStatus().getUserAction().getEngagement()) 1 else 0
    statement.bindLong(40, engaged.toLong())
    val favorited: Int = if (entity.getAdStatus().getUserAction().getFavorite()) 1 else 0
    statement.bindLong(41, favorited.toLong())
    val rppShopId: Int = entity.getAdRppData().getRppShopId()
    statement.bindLong(42, rppShopId.toLong())
    val rppItemId: Int = entity.getAdRppData().getRppItemId()
    statement.bindLong(43, rppItemId.toLong())
    if (entity.getAdRppData().getRppPoint() == null) {
      statement.bindNull(44)
    } else {
      statement.bindText(44, entity.getAdRppData().getRppPoint())
    }
    if (entity.getAdRppData().getRppItemLp() == null) {
      statement.bindNull(45)
    } else {
      statement.bindText(45, entity.getAdRppData().getRppItemLp())
    }
    if (entity.getAdRppData().getRppImageUrl() == null) {
      statement.bindNull(46)
    } else {
      statement.bindText(46, entity.getAdRppData().getRppImageUrl())
    }
    if (entity.getAdRppData().getRppShopName() == null) {
      statement.bindNull(47)
    } else {
      statement.bindText(47, entity.getAdRppData().getRppShopName())
    }
    if (entity.getAdRppData().getRppItemTitle() == null) {
      statement.bindNull(48)
    } else {
      statement.bindText(48, entity.getAdRppData().getRppItemTitle())
    }
    // The price is an optional number. Null becomes SQL NULL, and any other value is widened to
    // Long.
    if (entity.getAdRppData().getRppItemPrice() == null) {
      statement.bindNull(49)
    } else {
      statement.bindLong(49, entity.getAdRppData().getRppItemPrice()!!.toLong())
    }
    if (entity.getAdRppData().getRppShopUrl() == null) {
      statement.bindNull(50)
    } else {
      statement.bindText(50, entity.getAdRppData().getRppShopUrl())
    }
    val hasPriceRange: Int = if (entity.getAdRppData().getRppHasPriceRange()) 1 else 0
    statement.bindLong(51, hasPriceRange.toLong())
    // The WHERE key is taken from the same entity as the SET values. An update therefore only
    // touches the row whose adId and adFilterType already equal the entity's, and with no such row
    // nothing changes.
    statement.bindLong(52, entity.getAdId())
    // The filter type must go through the same code conversion as index 2. Otherwise the key would
    // not match the stored column.
    statement.bindLong(53, EnumConverters.adFilterTypeToCode(entity.getAdFilterType()))
  }
}
