/*
 * SQL that sets userActionEngagement on AdData rows with a given adId; placeholder 1 is the new
 * value, placeholder 2 the adId.
 */
package jp.co.valvilio.slide.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DebugAdDao_Impl$7 extends SharedSQLiteStatement {
  public DebugAdDao_Impl$7(RoomDatabase paramRoomDatabase) {
    super(paramRoomDatabase);
  }
  
  @Override
  public final String b() {
    return "UPDATE AdData SET userActionEngagement = ? WHERE adId = ? ";
  }
}
