/*
 * Implements DebugAdDao's reads over a RoomDatabase: it loads every AdData row into AdDataEntity
 * objects, loads every ScreenAdInfo row into ScreenAdInfoEntity objects, and counts AdData rows.
 * Each query method follows the same sequence: build a RoomSQLiteQuery, call b on the database,
 * get a cursor through DBUtil.b, resolve column indexes, copy rows, then close the cursor and
 * release the query in a finally block. Because of that block, both happen even when reading
 * throws. The constructor also creates the ten statement classes that hold the insert, update and
 * delete SQL for the same tables, all against the same database.
 */
package jp.co.valvilio.slide.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.valvilio.slide.database.entity.AdDataEntity;
import jp.co.valvilio.slide.database.entity.ScreenAdInfoEntity;

public final class DebugAdDao_Impl implements DebugAdDao {
  /**
   * The database every query method runs against; it is set once in the constructor.
   */
  public final RoomDatabase db;

  /**
   * Builds each of the ten adapter and statement objects with the database passed in; only db is
   * kept in a field.
   */
  public DebugAdDao_Impl(RoomDatabase paramRoomDatabase) {
    this.db = paramRoomDatabase;
    new DebugAdDao_Impl$1(paramRoomDatabase);
    new DebugAdDao_Impl$2(paramRoomDatabase);
    new DebugAdDao_Impl$3(paramRoomDatabase);
    new DebugAdDao_Impl$4(paramRoomDatabase);
    new DebugAdDao_Impl$5(paramRoomDatabase);
    new DebugAdDao_Impl$6(paramRoomDatabase);
    new DebugAdDao_Impl$7(paramRoomDatabase);
    new DebugAdDao_Impl$8(paramRoomDatabase);
    new DebugAdDao_Impl$9(paramRoomDatabase);
    new DebugAdDao_Impl$10(paramRoomDatabase);
  }
  
  /**
   * Returns an empty immutable list. Every column here is read and written as a long, int, double
   * or String, so no type converter is declared.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
  
  /**
   * Returns one AdDataEntity per AdData row, in whatever order the database yields, since the SQL
   * has no ORDER BY. An empty table gives an empty list, not null.
   */
  @Override
  public List<AdDataEntity> getAllAdDataEntity() {
    RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.e(0, "SELECT * FROM AdData ;");
    this.db.b();
    Cursor cursor = DBUtil.b(this.db, roomSQLiteQuery, false);
    try {
      // Column indexes are looked up once by name through CursorUtil.b before the loop, and the
      // loop reuses them for every row.
      int adIdIndex = CursorUtil.b(cursor, "adId");
      int viewingRankIndex = CursorUtil.b(cursor, "viewingRank");
      int clientIdIndex = CursorUtil.b(cursor, "clientId");
      int advertiserIdIndex = CursorUtil.b(cursor, "advertiserId");
      int adTypeIndex = CursorUtil.b(cursor, "adType");
      int viewTypeIndex = CursorUtil.b(cursor, "viewType");
      int fillerTitleIndex = CursorUtil.b(cursor, "fillerTitle");
      int fillerBodyIndex = CursorUtil.b(cursor, "fillerBody");
      int buttonTypeIndex = CursorUtil.b(cursor, "buttonType");
      int lpUrlIndex = CursorUtil.b(cursor, "lpUrl");
      int adGenreIdIndex = CursorUtil.b(cursor, "adGenreId");
      int occurIndex = CursorUtil.b(cursor, "occur");
      int pointUnitIndex = CursorUtil.b(cursor, "pointUnit");
      int conditionIndex = CursorUtil.b(cursor, "condition");
      int viewTimeIndex = CursorUtil.b(cursor, "viewTime");
      int sdateIndex = CursorUtil.b(cursor, "sdate");
      int edateIndex = CursorUtil.b(cursor, "edate");
      int ldpiIndex = CursorUtil.b(cursor, "ldpi");
      int mdpiIndex = CursorUtil.b(cursor, "mdpi");
      int hdpiIndex = CursorUtil.b(cursor, "hdpi");
      int logoIndex = CursorUtil.b(cursor, "logo");
      int limitIndex = CursorUtil.b(cursor, "limit");
      int acquiredIndex = CursorUtil.b(cursor, "acquired");
      int rateIndex = CursorUtil.b(cursor, "rate");
      int globalCounterDeliveryIndex = CursorUtil.b(cursor, "globalCounterDelivery");
      int globalCounterImpressionIndex = CursorUtil.b(cursor, "globalCounterImpression");
      int globalCounterClickIndex = CursorUtil.b(cursor, "globalCounterClick");
      int globalCounterEngagementIndex = CursorUtil.b(cursor, "globalCounterEngagement");
      int globalCounterFavoriteIndex = CursorUtil.b(cursor, "globalCounterFavorite");
      int userActionDeliveryIndex = CursorUtil.b(cursor, "userActionDelivery");
      int userActionImpressionIndex = CursorUtil.b(cursor, "userActionImpression");
      int userActionClickIndex = CursorUtil.b(cursor, "userActionClick");
      int userActionEngagementIndex = CursorUtil.b(cursor, "userActionEngagement");
      int userActionFavoriteIndex = CursorUtil.b(cursor, "userActionFavorite");
      int createdDateIndex = CursorUtil.b(cursor, "createdDate");
      int updatedDateIndex = CursorUtil.b(cursor, "updatedDate");
      int rppShopIdIndex = CursorUtil.b(cursor, "rppShopId");
      int rppItemIdIndex = CursorUtil.b(cursor, "rppItemId");
      // The list is presized from the cursor's row count, so it does not grow while filling.
      ArrayList<AdDataEntity> arrayList = new ArrayList<>(cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row; with zero rows the
      // body never runs.
      while (cursor.moveToNext()) {
        AdDataEntity adDataEntity = new AdDataEntity();
        adDataEntity.setAdId(cursor.getLong(adIdIndex));
        // Nullable columns are tested with isNull first, so a SQL NULL becomes a Java null instead
        // of a default number. A NULL viewingRank yields null, and a stored 5 yields Integer 5.
        adDataEntity.setViewingRank(cursor.isNull(viewingRankIndex) ? null : Integer.valueOf(cursor.getInt(viewingRankIndex)));
        adDataEntity.setClientId(cursor.isNull(clientIdIndex) ? null : Long.valueOf(cursor.getLong(clientIdIndex)));
        adDataEntity.setAdvertiserId(cursor.isNull(advertiserIdIndex) ? null : Long.valueOf(cursor.getLong(advertiserIdIndex)));
        adDataEntity.setAdType(cursor.isNull(adTypeIndex) ? null : Integer.valueOf(cursor.getInt(adTypeIndex)));
        adDataEntity.setViewType(cursor.isNull(viewTypeIndex) ? null : Integer.valueOf(cursor.getInt(viewTypeIndex)));
        adDataEntity.setFillerTitle(cursor.isNull(fillerTitleIndex) ? null : cursor.getString(fillerTitleIndex));
        adDataEntity.setFillerBody(cursor.isNull(fillerBodyIndex) ? null : cursor.getString(fillerBodyIndex));
        adDataEntity.setButtonType(cursor.isNull(buttonTypeIndex) ? null : Integer.valueOf(cursor.getInt(buttonTypeIndex)));
        adDataEntity.setLpUrl(cursor.isNull(lpUrlIndex) ? null : cursor.getString(lpUrlIndex));
        adDataEntity.setAdGenreId(cursor.isNull(adGenreIdIndex) ? null : cursor.getString(adGenreIdIndex));
        // boolean columns are stored as integers; any non-zero value means true
        Integer occur = cursor.isNull(occurIndex) ? null : Integer.valueOf(cursor.getInt(occurIndex));
        // For example, a stored 1 or 2 gives true, 0 gives false, and NULL gives null.
        adDataEntity.setOccur(occur == null ? null : Boolean.valueOf(occur.intValue() != 0));
        adDataEntity.setPointUnit(cursor.isNull(pointUnitIndex) ? null : Integer.valueOf(cursor.getInt(pointUnitIndex)));
        adDataEntity.setCondition(cursor.isNull(conditionIndex) ? null : Integer.valueOf(cursor.getInt(conditionIndex)));
        adDataEntity.setViewTime(cursor.isNull(viewTimeIndex) ? null : Integer.valueOf(cursor.getInt(viewTimeIndex)));
        adDataEntity.setSdate(cursor.isNull(sdateIndex) ? null : cursor.getString(sdateIndex));
        adDataEntity.setEdate(cursor.isNull(edateIndex) ? null : cursor.getString(edateIndex));
        adDataEntity.setLdpi(cursor.isNull(ldpiIndex) ? null : cursor.getString(ldpiIndex));
        adDataEntity.setMdpi(cursor.isNull(mdpiIndex) ? null : cursor.getString(mdpiIndex));
        adDataEntity.setHdpi(cursor.isNull(hdpiIndex) ? null : cursor.getString(hdpiIndex));
        adDataEntity.setLogo(cursor.isNull(logoIndex) ? null : cursor.getString(logoIndex));
        adDataEntity.setLimit(cursor.isNull(limitIndex) ? null : Integer.valueOf(cursor.getInt(limitIndex)));
        adDataEntity.setAcquired(cursor.isNull(acquiredIndex) ? null : Integer.valueOf(cursor.getInt(acquiredIndex)));
        // rate comes back as a Double through getDouble, pairing with the value the adapters put
        // at placeholder 24.
        adDataEntity.setRate(cursor.isNull(rateIndex) ? null : Double.valueOf(cursor.getDouble(rateIndex)));
        adDataEntity.setGlobalCounterDelivery(cursor.isNull(globalCounterDeliveryIndex) ? null : Integer.valueOf(cursor.getInt(globalCounterDeliveryIndex)));
        adDataEntity.setGlobalCounterImpression(cursor.isNull(globalCounterImpressionIndex) ? null : Integer.valueOf(cursor.getInt(globalCounterImpressionIndex)));
        adDataEntity.setGlobalCounterClick(cursor.isNull(globalCounterClickIndex) ? null : Integer.valueOf(cursor.getInt(globalCounterClickIndex)));
        adDataEntity.setGlobalCounterEngagement(cursor.isNull(globalCounterEngagementIndex) ? null : Integer.valueOf(cursor.getInt(globalCounterEngagementIndex)));
        adDataEntity.setGlobalCounterFavorite(cursor.isNull(globalCounterFavoriteIndex) ? null : Integer.valueOf(cursor.getInt(globalCounterFavoriteIndex)));
        // The five userAction flags decode the same way as occur.
        Integer userActionDelivery = cursor.isNull(userActionDeliveryIndex) ? null : Integer.valueOf(cursor.getInt(userActionDeliveryIndex));
        adDataEntity.setUserActionDelivery(userActionDelivery == null ? null : Boolean.valueOf(userActionDelivery.intValue() != 0));
        Integer userActionImpression = cursor.isNull(userActionImpressionIndex) ? null : Integer.valueOf(cursor.getInt(userActionImpressionIndex));
        adDataEntity.setUserActionImpression(userActionImpression == null ? null : Boolean.valueOf(userActionImpression.intValue() != 0));
        Integer userActionClick = cursor.isNull(userActionClickIndex) ? null : Integer.valueOf(cursor.getInt(userActionClickIndex));
        adDataEntity.setUserActionClick(userActionClick == null ? null : Boolean.valueOf(userActionClick.intValue() != 0));
        Integer userActionEngagement = cursor.isNull(userActionEngagementIndex) ? null : Integer.valueOf(cursor.getInt(userActionEngagementIndex));
        adDataEntity.setUserActionEngagement(userActionEngagement == null ? null : Boolean.valueOf(userActionEngagement.intValue() != 0));
        Integer userActionFavorite = cursor.isNull(userActionFavoriteIndex) ? null : Integer.valueOf(cursor.getInt(userActionFavoriteIndex));
        adDataEntity.setUserActionFavorite(userActionFavorite == null ? null : Boolean.valueOf(userActionFavorite.intValue() != 0));
        // createdDate and updatedDate are read without isNull, matching the adapters, which bind
        // them without null checks.
        adDataEntity.setCreatedDate(cursor.getLong(createdDateIndex));
        adDataEntity.setUpdatedDate(cursor.getLong(updatedDateIndex));
        adDataEntity.setRppShopId(cursor.isNull(rppShopIdIndex) ? null : Long.valueOf(cursor.getLong(rppShopIdIndex)));
        adDataEntity.setRppItemId(cursor.isNull(rppItemIdIndex) ? null : Long.valueOf(cursor.getLong(rppItemIdIndex)));
        arrayList.add(adDataEntity);
      } 
      return arrayList;
    } finally {
      // Runs after the return value is built or after an exception, so the cursor is closed and
      // the query released on every path.
      cursor.close();
      roomSQLiteQuery.release();
    } 
  }
  
  /**
   * Returns one ScreenAdInfoEntity per ScreenAdInfo row, or an empty list for an empty table. All
   * six columns are read without isNull checks.
   */
  @Override
  public List<ScreenAdInfoEntity> getAllScreenAdInfoEntity() {
    RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.e(0, "SELECT * FROM ScreenAdInfo ;");
    this.db.b();
    Cursor cursor = DBUtil.b(this.db, roomSQLiteQuery, false);
    try {
      int idIndex = CursorUtil.b(cursor, "id");
      int overviewIdIndex = CursorUtil.b(cursor, "overviewId");
      int adIdIndex = CursorUtil.b(cursor, "adId");
      int positionIndex = CursorUtil.b(cursor, "position");
      int createdDateIndex = CursorUtil.b(cursor, "createdDate");
      int updatedDateIndex = CursorUtil.b(cursor, "updatedDate");
      ArrayList<ScreenAdInfoEntity> arrayList = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        ScreenAdInfoEntity screenAdInfoEntity = new ScreenAdInfoEntity();
        screenAdInfoEntity.setId(cursor.getLong(idIndex));
        screenAdInfoEntity.setOverviewId(cursor.getLong(overviewIdIndex));
        screenAdInfoEntity.setAdId(cursor.getLong(adIdIndex));
        // position is the only column read as int; the others are longs.
        screenAdInfoEntity.setPosition(cursor.getInt(positionIndex));
        screenAdInfoEntity.setCreatedDate(cursor.getLong(createdDateIndex));
        screenAdInfoEntity.setUpdatedDate(cursor.getLong(updatedDateIndex));
        arrayList.add(screenAdInfoEntity);
      } 
      return arrayList;
    } finally {
      // Closes and releases exactly as in getAllAdDataEntity.
      cursor.close();
      roomSQLiteQuery.release();
    } 
  }
  
  /**
   * Returns the number of AdData rows with a non-null adId, since COUNT of a column skips NULLs.
   */
  @Override
  public long getCountAdDataEntity() {
    RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.e(0, "SELECT COUNT(adId) FROM AdData ;");
    this.db.b();
    Cursor cursor = DBUtil.b(this.db, roomSQLiteQuery, false);
    try {
      // COUNT over an empty table still returns one row holding 0, so the 0L fallback below
      // applies only if the cursor has no row at all.
      if (cursor.moveToFirst()) {
        long l = cursor.getLong(0);
        return l;
      } 
      return 0L;
    } finally {
      // Closes the cursor and releases the query after either return.
      cursor.close();
      roomSQLiteQuery.release();
    } 
  }
}
