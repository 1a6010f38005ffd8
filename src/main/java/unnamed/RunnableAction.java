/*
 * Adapts a Runnable to a Kotlin Function0. Kind 0 runs it directly and returns Unit, and any other
 * kind returns whatever RxSchedulerKt.a gives for it.
 */
package unnamed;

import androidx.room.RoomDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.rx2.RxSchedulerKt;

public final class RunnableAction implements Function0 {
    public final int kind;

    public final Runnable runnable;

    public RunnableAction(Runnable runnable, int kind) {
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Runnable runnable = this.runnable;
        switch (i) {
            case 0:
                // The static field n is read before the run, and its value is discarded.
                int i2 = RoomDatabase.n;
                runnable.run();
                return Unit.INSTANCE;
            default:
                return RxSchedulerKt.a(runnable);
        }
    }
}
