/*
 * Overwrites the AdData row whose adId equals the entity's adId with every property of an
 * AdDataEntity, using an UPDATE OR ABORT with 39 placeholders. b gives the statement text and d
 * binds placeholders 1 to 38 in the same order and with the same null and Boolean handling as the
 * AdData insert adapter. It then binds adId once more as placeholder 39 for the WHERE clause. When
 * no row has that adId the statement changes nothing, and a constraint violation stops it with an
 * error rather than removing the clashing row as the insert does.
 */
package jp.co.valvilio.slide.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.valvilio.slide.database.entity.AdDataEntity;

class DebugAdDao_Impl$4 extends EntityDeletionOrUpdateAdapter {
  public DebugAdDao_Impl$4(RoomDatabase paramRoomDatabase) {
    super(paramRoomDatabase);
  }
  
  /**
   * The SET list names all 38 columns, adId included, followed by one extra ? for the WHERE match.
   * Adding a column means adding it to both the SET list and the bindings in d, and shifting the
   * WHERE index.
   */
  @Override
  public final String b() {
    return "UPDATE OR ABORT `AdData` SET `adId` = ?,`viewingRank` = ?,`clientId` = ?,`advertiserId` = ?,`adType` = ?,`viewType` = ?,`fillerTitle` = ?,`fillerBody` = ?,`buttonType` = ?,`lpUrl` = ?,`adGenreId` = ?,`occur` = ?,`pointUnit` = ?,`condition` = ?,`viewTime` = ?,`sdate` = ?,`edate` = ?,`ldpi` = ?,`mdpi` = ?,`hdpi` = ?,`logo` = ?,`limit` = ?,`acquired` = ?,`rate` = ?,`globalCounterDelivery` = ?,`globalCounterImpression` = ?,`globalCounterClick` = ?,`globalCounterEngagement` = ?,`globalCounterFavorite` = ?,`userActionDelivery` = ?,`userActionImpression` = ?,`userActionClick` = ?,`userActionEngagement` = ?,`userActionFavorite` = ?,`createdDate` = ?,`updatedDate` = ?,`rppShopId` = ?,`rppItemId` = ? WHERE `adId` = ?";
  }
  
  /**
   * Expects an AdDataEntity; the cast fails for anything else. Placeholder numbers here must track
   * the SET order exactly, since a shift by one would write each value into its neighbour's
   * column.
   */
  @Override
  public final void d(SupportSQLiteStatement paramSupportSQLiteStatement, Object paramObject) {
    AdDataEntity paramAdDataEntity = (AdDataEntity) paramObject;
    // Only the userActionFavorite branch assigns this local.
    Integer integer;
    // adId is written into the SET clause here and bound again at the end for WHERE, so the row's
    // key is set to the value it is matched on.
    paramSupportSQLiteStatement.bindLong(1, paramAdDataEntity.getAdId());
    // A missing viewingRank is stored as NULL rather than 0, so an update can clear a column that
    // previously held a number.
    if (paramAdDataEntity.getViewingRank() == null) {
      paramSupportSQLiteStatement.bindNull(2);
    } else {
      paramSupportSQLiteStatement.bindLong(2, paramAdDataEntity.getViewingRank().intValue());
    } 
    if (paramAdDataEntity.getClientId() == null) {
      paramSupportSQLiteStatement.bindNull(3);
    } else {
      paramSupportSQLiteStatement.bindLong(3, paramAdDataEntity.getClientId().longValue());
    } 
    if (paramAdDataEntity.getAdvertiserId() == null) {
      paramSupportSQLiteStatement.bindNull(4);
    } else {
      paramSupportSQLiteStatement.bindLong(4, paramAdDataEntity.getAdvertiserId().longValue());
    } 
    // adType, viewType and buttonType are Integers widened to long when present.
    if (paramAdDataEntity.getAdType() == null) {
      paramSupportSQLiteStatement.bindNull(5);
    } else {
      paramSupportSQLiteStatement.bindLong(5, paramAdDataEntity.getAdType().intValue());
    } 
    if (paramAdDataEntity.getViewType() == null) {
      paramSupportSQLiteStatement.bindNull(6);
    } else {
      paramSupportSQLiteStatement.bindLong(6, paramAdDataEntity.getViewType().intValue());
    } 
    if (paramAdDataEntity.getFillerTitle() == null) {
      paramSupportSQLiteStatement.bindNull(7);
    } else {
      paramSupportSQLiteStatement.bindString(7, paramAdDataEntity.getFillerTitle());
    } 
    if (paramAdDataEntity.getFillerBody() == null) {
      paramSupportSQLiteStatement.bindNull(8);
    } else {
      paramSupportSQLiteStatement.bindString(8, paramAdDataEntity.getFillerBody());
    } 
    if (paramAdDataEntity.getButtonType() == null) {
      paramSupportSQLiteStatement.bindNull(9);
    } else {
      paramSupportSQLiteStatement.bindLong(9, paramAdDataEntity.getButtonType().intValue());
    } 
    if (paramAdDataEntity.getLpUrl() == null) {
      paramSupportSQLiteStatement.bindNull(10);
    } else {
      paramSupportSQLiteStatement.bindString(10, paramAdDataEntity.getLpUrl());
    } 
    if (paramAdDataEntity.getAdGenreId() == null) {
      paramSupportSQLiteStatement.bindNull(11);
    } else {
      paramSupportSQLiteStatement.bindString(11, paramAdDataEntity.getAdGenreId());
    } 
    // occur keeps the three states of its Boolean: null stays NULL, true becomes 1, false becomes
    // 0.
    Boolean bool = paramAdDataEntity.getOccur();
    if (bool == null) {
      paramSupportSQLiteStatement.bindNull(12);
    } else {
      paramSupportSQLiteStatement.bindLong(12, paramAdDataEntity.getOccur().booleanValue() ? 1L : 0L);
    } 
    if (paramAdDataEntity.getPointUnit() == null) {
      paramSupportSQLiteStatement.bindNull(13);
    } else {
      paramSupportSQLiteStatement.bindLong(13, paramAdDataEntity.getPointUnit().intValue());
    } 
    if (paramAdDataEntity.getCondition() == null) {
      paramSupportSQLiteStatement.bindNull(14);
    } else {
      paramSupportSQLiteStatement.bindLong(14, paramAdDataEntity.getCondition().intValue());
    } 
    if (paramAdDataEntity.getViewTime() == null) {
      paramSupportSQLiteStatement.bindNull(15);
    } else {
      paramSupportSQLiteStatement.bindLong(15, paramAdDataEntity.getViewTime().intValue());
    } 
    // The date strings and the image and logo strings at placeholders 16 to 21 are copied as text
    // with no conversion.
    if (paramAdDataEntity.getSdate() == null) {
      paramSupportSQLiteStatement.bindNull(16);
    } else {
      paramSupportSQLiteStatement.bindString(16, paramAdDataEntity.getSdate());
    } 
    if (paramAdDataEntity.getEdate() == null) {
      paramSupportSQLiteStatement.bindNull(17);
    } else {
      paramSupportSQLiteStatement.bindString(17, paramAdDataEntity.getEdate());
    } 
    if (paramAdDataEntity.getLdpi() == null) {
      paramSupportSQLiteStatement.bindNull(18);
    } else {
      paramSupportSQLiteStatement.bindString(18, paramAdDataEntity.getLdpi());
    } 
    if (paramAdDataEntity.getMdpi() == null) {
      paramSupportSQLiteStatement.bindNull(19);
    } else {
      paramSupportSQLiteStatement.bindString(19, paramAdDataEntity.getMdpi());
    } 
    if (paramAdDataEntity.getHdpi() == null) {
      paramSupportSQLiteStatement.bindNull(20);
    } else {
      paramSupportSQLiteStatement.bindString(20, paramAdDataEntity.getHdpi());
    } 
    if (paramAdDataEntity.getLogo() == null) {
      paramSupportSQLiteStatement.bindNull(21);
    } else {
      paramSupportSQLiteStatement.bindString(21, paramAdDataEntity.getLogo());
    } 
    if (paramAdDataEntity.getLimit() == null) {
      paramSupportSQLiteStatement.bindNull(22);
    } else {
      paramSupportSQLiteStatement.bindLong(22, paramAdDataEntity.getLimit().intValue());
    } 
    if (paramAdDataEntity.getAcquired() == null) {
      paramSupportSQLiteStatement.bindNull(23);
    } else {
      paramSupportSQLiteStatement.bindLong(23, paramAdDataEntity.getAcquired().intValue());
    } 
    // rate at placeholder 24 goes through l0 with the value before the index, unlike every other
    // bind call here, which takes the index first.
    if (paramAdDataEntity.getRate() == null) {
      paramSupportSQLiteStatement.bindNull(24);
    } else {
      paramSupportSQLiteStatement.l0(paramAdDataEntity.getRate(), 24);
    } 
    // Global counters at 25 to 29 keep NULL when unset, so an update cannot turn an unknown count
    // into 0.
    if (paramAdDataEntity.getGlobalCounterDelivery() == null) {
      paramSupportSQLiteStatement.bindNull(25);
    } else {
      paramSupportSQLiteStatement.bindLong(25, paramAdDataEntity.getGlobalCounterDelivery().intValue());
    } 
    if (paramAdDataEntity.getGlobalCounterImpression() == null) {
      paramSupportSQLiteStatement.bindNull(26);
    } else {
      paramSupportSQLiteStatement.bindLong(26, paramAdDataEntity.getGlobalCounterImpression().intValue());
    } 
    if (paramAdDataEntity.getGlobalCounterClick() == null) {
      paramSupportSQLiteStatement.bindNull(27);
    } else {
      paramSupportSQLiteStatement.bindLong(27, paramAdDataEntity.getGlobalCounterClick().intValue());
    } 
    if (paramAdDataEntity.getGlobalCounterEngagement() == null) {
      paramSupportSQLiteStatement.bindNull(28);
    } else {
      paramSupportSQLiteStatement.bindLong(28, paramAdDataEntity.getGlobalCounterEngagement().intValue());
    } 
    if (paramAdDataEntity.getGlobalCounterFavorite() == null) {
      paramSupportSQLiteStatement.bindNull(29);
    } else {
      paramSupportSQLiteStatement.bindLong(29, paramAdDataEntity.getGlobalCounterFavorite().intValue());
    } 
    // The five userAction flags at 30 to 34 each become NULL, 1 or 0. The UPDATE in
    // DebugAdDao_Impl$7 changes userActionEngagement alone, whereas this statement rewrites all of
    // them.
    bool = paramAdDataEntity.getUserActionDelivery();
    if (bool == null) {
      paramSupportSQLiteStatement.bindNull(30);
    } else {
      paramSupportSQLiteStatement.bindLong(30, paramAdDataEntity.getUserActionDelivery().booleanValue() ? 1L : 0L);
    } 
    bool = paramAdDataEntity.getUserActionImpression();
    if (bool == null) {
      paramSupportSQLiteStatement.bindNull(31);
    } else {
      paramSupportSQLiteStatement.bindLong(31, paramAdDataEntity.getUserActionImpression().booleanValue() ? 1L : 0L);
    } 
    bool = paramAdDataEntity.getUserActionClick();
    if (bool == null) {
      paramSupportSQLiteStatement.bindNull(32);
    } else {
      paramSupportSQLiteStatement.bindLong(32, paramAdDataEntity.getUserActionClick().booleanValue() ? 1L : 0L);
    } 
    bool = paramAdDataEntity.getUserActionEngagement();
    if (bool == null) {
      paramSupportSQLiteStatement.bindNull(33);
    } else {
      paramSupportSQLiteStatement.bindLong(33, paramAdDataEntity.getUserActionEngagement().booleanValue() ? 1L : 0L);
    } 
    bool = paramAdDataEntity.getUserActionFavorite();
    if (bool == null) {
      paramSupportSQLiteStatement.bindNull(34);
    } else {
      // Gives the same 1 or 0 result as the other flags, reached through a boxed Integer.
      if (paramAdDataEntity.getUserActionFavorite().booleanValue()) {
        integer = Integer.valueOf(1);
      } else {
        integer = Integer.valueOf(0);
      } 
      paramSupportSQLiteStatement.bindLong(34, integer.intValue());
    } 
    // createdDate is rewritten as well as updatedDate, so the stored creation time becomes
    // whatever the entity carries.
    paramSupportSQLiteStatement.bindLong(35, paramAdDataEntity.getCreatedDate());
    paramSupportSQLiteStatement.bindLong(36, paramAdDataEntity.getUpdatedDate());
    // The rpp identifiers are the last SET columns, at 37 and 38.
    if (paramAdDataEntity.getRppShopId() == null) {
      paramSupportSQLiteStatement.bindNull(37);
    } else {
      paramSupportSQLiteStatement.bindLong(37, paramAdDataEntity.getRppShopId().longValue());
    } 
    if (paramAdDataEntity.getRppItemId() == null) {
      paramSupportSQLiteStatement.bindNull(38);
    } else {
      paramSupportSQLiteStatement.bindLong(38, paramAdDataEntity.getRppItemId().longValue());
    } 
    // Placeholder 39 feeds WHERE adId = ?. For example, an entity with adId 42 updates only rows
    // whose adId is 42.
    paramSupportSQLiteStatement.bindLong(39, paramAdDataEntity.getAdId());
  }
}
