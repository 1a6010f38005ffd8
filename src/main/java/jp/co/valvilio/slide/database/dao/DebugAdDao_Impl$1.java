/*
 * Turns one AdDataEntity into a row of the AdData table through an INSERT OR REPLACE statement
 * with 38 placeholders. b supplies the SQL text and d fills it, binding each entity property to
 * the placeholder at the same position as its column in the column list. Nullable wrapper
 * properties become SQL NULL when absent, and Boolean flags are stored as 1 or 0. A new row that
 * clashes with an existing row on a primary key or unique constraint takes that row's place
 * instead of failing.
 */
package jp.co.valvilio.slide.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.valvilio.slide.database.entity.AdDataEntity;

class DebugAdDao_Impl$1 extends EntityInsertionAdapter {
  public DebugAdDao_Impl$1(RoomDatabase paramRoomDatabase) {
    super(paramRoomDatabase);
  }
  
  /**
   * Returns the fixed SQL for one insert. The column list and the bind indexes in d have to change
   * together, because placeholders are numbered 1 to 38 from left to right.
   */
  @Override
  public final String b() {
    return "INSERT OR REPLACE INTO `AdData` (`adId`,`viewingRank`,`clientId`,`advertiserId`,`adType`,`viewType`,`fillerTitle`,`fillerBody`,`buttonType`,`lpUrl`,`adGenreId`,`occur`,`pointUnit`,`condition`,`viewTime`,`sdate`,`edate`,`ldpi`,`mdpi`,`hdpi`,`logo`,`limit`,`acquired`,`rate`,`globalCounterDelivery`,`globalCounterImpression`,`globalCounterClick`,`globalCounterEngagement`,`globalCounterFavorite`,`userActionDelivery`,`userActionImpression`,`userActionClick`,`userActionEngagement`,`userActionFavorite`,`createdDate`,`updatedDate`,`rppShopId`,`rppItemId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
  
  /**
   * Casts the argument to AdDataEntity, so any other object type ends in a ClassCastException
   * before anything is bound. It then sets each of the 38 placeholders exactly once.
   */
  @Override
  public final void d(SupportSQLiteStatement paramSupportSQLiteStatement, Object paramObject) {
    AdDataEntity paramAdDataEntity = (AdDataEntity) paramObject;
    // Holds the 1 or 0 for userActionFavorite only; every other flag converts inline.
    Integer integer;
    // adId goes in without a null check and lands in placeholder 1, the column the AdData update
    // adapter matches its WHERE clause on.
    paramSupportSQLiteStatement.bindLong(1, paramAdDataEntity.getAdId());
    // Nullable properties share one shape: a null getter result binds SQL NULL, otherwise the
    // value is bound. Integer values widen to long, so a viewingRank of 3 is stored as 3.
    if (paramAdDataEntity.getViewingRank() == null) {
      paramSupportSQLiteStatement.bindNull(2);
    } else {
      paramSupportSQLiteStatement.bindLong(2, paramAdDataEntity.getViewingRank().intValue());
    } 
    // clientId and advertiserId are Long values and pass through longValue without any narrowing.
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
    // Text properties such as fillerTitle, fillerBody, lpUrl and adGenreId go through bindString,
    // and only a null getter result becomes NULL.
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
    // The getter is read once for the null test and again for the value. true binds 1 and false
    // binds 0, which getAllAdDataEntity turns back into a Boolean by testing for non-zero.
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
    // sdate and edate are bound as strings, so the table stores them in whatever text form the
    // entity holds; no date parsing happens here.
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
    // rate is the one property handed to l0 instead of bindLong or bindString, with the value
    // first and the index 24 second. The reader fetches this column with getDouble.
    if (paramAdDataEntity.getRate() == null) {
      paramSupportSQLiteStatement.bindNull(24);
    } else {
      paramSupportSQLiteStatement.l0(paramAdDataEntity.getRate(), 24);
    } 
    // The five global counter Integers occupy placeholders 25 to 29 in the same null-or-long
    // pattern.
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
    // bool is reused for the five userAction flags at placeholders 30 to 34, each binding NULL, 1
    // or 0.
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
      // userActionFavorite reaches the same 1 or 0 through a boxed Integer rather than the inline
      // conditional used for the other flags.
      if (paramAdDataEntity.getUserActionFavorite().booleanValue()) {
        integer = Integer.valueOf(1);
      } else {
        integer = Integer.valueOf(0);
      } 
      paramSupportSQLiteStatement.bindLong(34, integer.intValue());
    } 
    // createdDate and updatedDate are bound with no null check, matching the reader, which also
    // takes them without isNull.
    paramSupportSQLiteStatement.bindLong(35, paramAdDataEntity.getCreatedDate());
    paramSupportSQLiteStatement.bindLong(36, paramAdDataEntity.getUpdatedDate());
    // rppShopId and rppItemId fill the last two placeholders, 37 and 38, as Long values or NULL.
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
  }
}
