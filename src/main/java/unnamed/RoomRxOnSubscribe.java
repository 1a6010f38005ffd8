/*
 * Lets Room table observation back both an RxJava Flowable and an Observable. Each subscribe
 * overload passes the stored database, the table names and the subscriber's emitter to its own
 * RxRoom companion helper: a for Flowable, b for Observable.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class RoomRxOnSubscribe implements ObservableOnSubscribe, FlowableOnSubscribe {
    public final RoomDatabase database;
    /**
     * The array is kept as passed and shared by both subscribe paths.
     */
    public final String[] tableNames;

    public RoomRxOnSubscribe(RoomDatabase roomDatabase, String[] tableNames) {
        this.database = roomDatabase;
        this.tableNames = tableNames;
    }

    @Override // io.reactivex.FlowableOnSubscribe
    public void subscribe(FlowableEmitter flowableEmitter) {
        RxRoom.Companion.a(this.database, this.tableNames, flowableEmitter);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter observableEmitter) {
        RxRoom.Companion.b(this.database, this.tableNames, observableEmitter);
    }
}
