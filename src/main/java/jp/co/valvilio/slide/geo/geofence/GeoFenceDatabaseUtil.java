/*
 * Runs endTransaction or close on a RoomDatabase and prints any exception instead of letting it
 * propagate. This lets the calls sit in finally blocks without hiding an earlier exception. A null
 * db ends up as a caught, printed NullPointerException.
 */
package jp.co.valvilio.slide.geo.geofence;

import androidx.room.RoomDatabase;

public class GeoFenceDatabaseUtil {

    /**
     * <p>データベース操作後のトランザクション終了処理
     *
     * @param db ジオフェンス関連のデータベースクラス
     */
    public static void endTransactionQuietly(RoomDatabase db) {
        try {
            db.endTransaction();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>データベース閉じる処理
     *
     * @param db ジオフェンス関連のデータベースクラス
     */
    public static void closeQuietly(RoomDatabase db) {
        try {
            db.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
