/*
 * Updates the ScreenOverview row whose id equals a ScreenOverviewEntity's id, with UPDATE OR ABORT
 * over all nine columns plus a tenth placeholder for the WHERE clause. d binds the properties in
 * SET order with the same NULL handling as the insert adapter, so an absent filterType, requestUrl
 * or timestamp clears that column.
 */
package jp.co.valvilio.slide.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.valvilio.slide.database.entity.ScreenOverviewEntity;

class DebugAdDao_Impl$6 extends EntityDeletionOrUpdateAdapter {
  public DebugAdDao_Impl$6(RoomDatabase paramRoomDatabase) {
    super(paramRoomDatabase);
  }
  
  @Override
  public final String b() {
    // The WHERE id compares against the id value directly; there is no nullif here as in the
    // insert.
    return "UPDATE OR ABORT `ScreenOverview` SET `id` = ?,`overviewId` = ?,`filterType` = ?,`requestUrl` = ?,`total` = ?,`requestSentDate` = ?,`dataReceivedDate` = ?,`createdDate` = ?,`updatedDate` = ? WHERE `id` = ?";
  }
  
  @Override
  public final void d(SupportSQLiteStatement paramSupportSQLiteStatement, Object paramObject) {
    ScreenOverviewEntity paramScreenOverviewEntity = (ScreenOverviewEntity) paramObject;
    paramSupportSQLiteStatement.bindLong(1, paramScreenOverviewEntity.getId());
    paramSupportSQLiteStatement.bindLong(2, paramScreenOverviewEntity.getOverviewId());
    // filterType and requestUrl may be null and then store NULL; a null filterType does not become
    // 0.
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
    // total, createdDate and updatedDate bind without null checks.
    paramSupportSQLiteStatement.bindLong(5, paramScreenOverviewEntity.getTotal());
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
    // Placeholder 10 repeats getId for the WHERE match, so the row updated is the one whose id
    // equals the entity's; for example, id 7 touches only row 7.
    paramSupportSQLiteStatement.bindLong(10, paramScreenOverviewEntity.getId());
  }
}
