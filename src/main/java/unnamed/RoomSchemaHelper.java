package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Room statement helpers cut out of the geofence DAOs and migrations.
 */
public final class RoomSchemaHelper {
    private RoomSchemaHelper() {
    }

    /** Binds NULL to each of the given 1-based positions. */
    public static void bindNulls(SupportSQLiteProgram statement, int... positions) {
        for (int position : positions) {
            statement.bindNull(position);
        }
    }

    /** Runs the given statements one after another. */
    public static void executeAll(SupportSQLiteDatabase database, String... statements) {
        for (String sql : statements) {
            database.execSQL(sql);
        }
    }
}
