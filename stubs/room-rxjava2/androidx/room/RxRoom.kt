// Stand-in for androidx.room.RxRoom (room-rxjava2 2.7, not served by Maven Central): a Flowable that runs a
// query on Room's query executor when subscribed and again each time one of its tables is invalidated;
// a null result emits nothing.
package androidx.room

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

object RxRoom {
    @JvmStatic
    fun <T : Any> createFlowable(
        db: RoomDatabase,
        inTransaction: Boolean,
        tableNames: Array<String>,
        block: (SQLiteConnection) -> T?
    ): Flowable<T> {
        val scheduler = Schedulers.from(db.queryExecutor)
        return Flowable.create<Unit>({ emitter ->
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) {
                    if (!emitter.isCancelled) emitter.onNext(Unit)
                }
            }
            db.invalidationTracker.addObserver(observer)
            emitter.setDisposable(Disposables.fromAction { db.invalidationTracker.removeObserver(observer) })
            if (!emitter.isCancelled) emitter.onNext(Unit)
        }, BackpressureStrategy.LATEST)
            .subscribeOn(scheduler)
            .unsubscribeOn(scheduler)
            .observeOn(scheduler)
            .flatMapMaybe { Maybe.fromCallable<T> { performBlocking(db, true, inTransaction, block) } }
    }
}
