package unnamed;

import androidx.room.BaseRoomConnectionManager;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function0;

public final class ReadOnlyConnectionFactory implements Function0 {
    public final int kind;
    public final BaseRoomConnectionManager.DriverWrapper driverWrapper;
    public final String path;

    public ReadOnlyConnectionFactory(BaseRoomConnectionManager.DriverWrapper driverProvider, String path, int kind) {
        this.kind = kind;
        this.driverWrapper = driverProvider;
        this.path = path;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SQLiteConnection open = this.driverWrapper.open(this.path);
                SQLite.a(open, "PRAGMA query_only = 1");
                return open;
            default:
                return this.driverWrapper.open(this.path);
        }
    }
}
