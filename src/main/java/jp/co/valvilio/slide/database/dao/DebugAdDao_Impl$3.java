/*
 * Inserts a ScreenOverviewEntity into ScreenOverview, replacing any row it clashes with, by
 * binding nine placeholders in column order. b holds the SQL and d binds the entity. filterType,
 * requestUrl, requestSentDate and dataReceivedDate may be null and are then stored as NULL, while
 * id, overviewId, total and the created and updated dates are bound as numbers without null
 * checks.
 */
package jp.co.valvilio.slide.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.valvilio.slide.database.entity.ScreenOverviewEntity;

class DebugAdDao_Impl$3 extends EntityInsertionAdapter {
  public DebugAdDao_Impl$3(RoomDatabase paramRoomDatabase) {
    super(paramRoomDatabase);
  }
  
  @Override
  public final String b() {
    // nullif(?, 0) stores an id of 0 as NULL, so a fresh entity with id 0 does not insert the
    // literal key 0. Any other id is kept and can replace the row that already has it.
    return "INSERT OR REPLACE INTO `ScreenOverview` (`id`,`overviewId`,`filterType`,`requestUrl`,`total`,`requestSentDate`,`dataReceivedDate`,`createdDate`,`updatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
  }
  
  @Override
  public final void d(SupportSQLiteStatement paramSupportSQLiteStatement, Object paramObject) {
    ScreenOverviewEntity paramScreenOverviewEntity = (ScreenOverviewEntity) paramObject;
    paramSupportSQLiteStatement.bindLong(1, paramScreenOverviewEntity.getId());
    paramSupportSQLiteStatement.bindLong(2, paramScreenOverviewEntity.getOverviewId());
    // A null filterType is stored as NULL, not as 0; requestUrl follows the same rule as text.
    if (paramScreenOverviewEntity.getFilterType() == null) {
      paramSupportSQLiteStatement.bindNull(3);
    } else {
      paramSupportSQLiteStatement.bindLong(3, paramScreenOverviewEntity.getFilterType().intValue());
    } 
    if (paramScreenOverviewEntity.getRequestUrl() == null) {
      paramSupportSQLiteStatement.bindNull(4);
    } else {
      paramSupportSQLiteStatement.bindString(4, paramScreenOverviewEntity.getRequestUrl());
    } 
    paramSupportSQLiteStatement.bindLong(5, paramScreenOverviewEntity.getTotal());
    // The two request timestamps are Long values bound with longValue, or NULL when absent.
    if (paramScreenOverviewEntity.getRequestSentDate() == null) {
      paramSupportSQLiteStatement.bindNull(6);
    } else {
      paramSupportSQLiteStatement.bindLong(6, paramScreenOverviewEntity.getRequestSentDate().longValue());
    } 
    if (paramScreenOverviewEntity.getDataReceivedDate() == null) {
      paramSupportSQLiteStatement.bindNull(7);
    } else {
      paramSupportSQLiteStatement.bindLong(7, paramScreenOverviewEntity.getDataReceivedDate().longValue());
    } 
    paramSupportSQLiteStatement.bindLong(8, paramScreenOverviewEntity.getCreatedDate());
    paramSupportSQLiteStatement.bindLong(9, paramScreenOverviewEntity.getUpdatedDate());
  }
}
