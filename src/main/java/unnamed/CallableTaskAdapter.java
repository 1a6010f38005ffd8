/*
 * Adapts one Callable to two callback shapes. As an RxJava SingleOnSubscribe it hands the callable
 * and the subscriber's emitter to RxRoom. As a Play services task Continuation it passes the
 * callable and the finished task to one of four CrashlyticsWorker helpers, chosen by variant.
 */
package unnamed;

import androidx.room.RxRoom;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.concurrent.Callable;

public final class CallableTaskAdapter implements Continuation, SingleOnSubscribe {
    public final int variant;
    public final Callable callable;

    public CallableTaskAdapter(Callable callable, int i) {
        this.variant = i;
        this.callable = callable;
    }

    @Override // io.reactivex.SingleOnSubscribe
    public void subscribe(SingleEmitter singleEmitter) throws Exception {
        // The variant field plays no part on this path; only the callable and emitter are passed
        // on.
        RxRoom.Companion.c(this.callable, singleEmitter);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Variants 0, 1 and 2 pick b, g and a; every other value, negative ones included, falls
        // through to f.
        switch (this.variant) {
            case 0:
                return CrashlyticsWorker.b(this.callable, task);
            case 1:
                return CrashlyticsWorker.g(this.callable, task);
            case 2:
                return CrashlyticsWorker.a(this.callable, task);
            default:
                return CrashlyticsWorker.f(this.callable, task);
        }
    }
}
