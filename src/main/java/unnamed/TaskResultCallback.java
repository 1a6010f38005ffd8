/*
 * Bridges RxJava callbacks to a Play services Task. accept completes the shared
 * TaskCompletionSource with an emitted value. apply hands a Throwable and the same source to
 * DisplayCallbacksImpl.h and returns its result.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class TaskResultCallback implements Consumer, Function {
    public final TaskCompletionSource source;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // setResult throws IllegalStateException if the task is already complete, so only the
        // first value is delivered.
        this.source.setResult(obj);
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        return DisplayCallbacksImpl.h(this.source, (Throwable) obj);
    }

    public TaskResultCallback(TaskCompletionSource source) {
        this.source = source;
    }
}
