/*
 * Reusable Room statement that deletes every row of NewsPhotoData; the table itself stays.
 */
package jp.co.valvilio.slide.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class NewsDao_Impl$7 extends SharedSQLiteStatement {
  public NewsDao_Impl$7(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM NewsPhotoData ;";
  }
}
