/*
 * Adapts a Kotlin two-argument function into a java.util.function BiFunction that receives a
 * result and a throwable. It forwards both to one of two static helpers in the kotlinx future
 * bridge, chosen by selector.
 */
package unnamed;

import java.util.function.BiFunction;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.future.FutureKt;

public final class FutureCompletionBiFunction implements BiFunction {
    public final Function2 function;
    public final int selector;

    public FutureCompletionBiFunction(Function2 function2, int selector) {
        this.selector = selector;
        this.function = function2;
    }

    @Override
    public final Object apply(Object result, Object throwable) {
        Throwable error = (Throwable) throwable;
        switch (this.selector) {
            case 0:
                // Selector 0 requires the stored function to be a FutureCompletionHandler; any
                // other function makes this cast throw ClassCastException.
                return FutureKt.d((FutureCompletionHandler) this.function, result, error);
            default:
                return FutureKt.e(this.function, result, error);
        }
    }
}
