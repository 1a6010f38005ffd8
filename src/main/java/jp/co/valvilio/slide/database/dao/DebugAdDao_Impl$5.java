/*
 * Updates the ScreenAdInfo row whose id matches a ScreenAdInfoEntity. It binds the six properties
 * as longs in SET order and the id again as placeholder 7 for WHERE. If no row has that id,
 * nothing changes.
 */
package jp.co.valvilio.slide.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.valvilio.slide.database.entity.ScreenAdInfoEntity;

class DebugAdDao_Impl$5 extends EntityDeletionOrUpdateAdapter {
  public DebugAdDao_Impl$5(RoomDatabase paramRoomDatabase) {
    super(paramRoomDatabase);
  }
  
  @Override
  public final String b() {
    // Unlike the insert, this statement has no nullif, so an id of 0 here matches only a row whose
    // stored id is 0.
    return "UPDATE OR ABORT `ScreenAdInfo` SET `id` = ?,`overviewId` = ?,`adId` = ?,`position` = ?,`createdDate` = ?,`updatedDate` = ? WHERE `id` = ?";
  }
  
  @Override
  public final void d(SupportSQLiteStatement paramSupportSQLiteStatement, Object paramObject) {
    ScreenAdInfoEntity paramScreenAdInfoEntity = (ScreenAdInfoEntity) paramObject;
    paramSupportSQLiteStatement.bindLong(1, paramScreenAdInfoEntity.getId());
    paramSupportSQLiteStatement.bindLong(2, paramScreenAdInfoEntity.getOverviewId());
    paramSupportSQLiteStatement.bindLong(3, paramScreenAdInfoEntity.getAdId());
    paramSupportSQLiteStatement.bindLong(4, paramScreenAdInfoEntity.getPosition());
    paramSupportSQLiteStatement.bindLong(5, paramScreenAdInfoEntity.getCreatedDate());
    paramSupportSQLiteStatement.bindLong(6, paramScreenAdInfoEntity.getUpdatedDate());
    // The seventh placeholder repeats getId for the WHERE match.
    paramSupportSQLiteStatement.bindLong(7, paramScreenAdInfoEntity.getId());
  }
}
