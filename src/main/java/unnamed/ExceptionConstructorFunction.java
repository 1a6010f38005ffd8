/*
 * Function1 that binds a reflective Constructor and, when invoked with a Throwable, hands both to
 * one of four static ExceptionsConstructorKt helpers chosen by kind: 0 to e, 1 to d, 2 to c, and
 * any other value to a.
 */
package unnamed;

import java.lang.reflect.Constructor;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.ExceptionsConstructorKt;

public final class ExceptionConstructorFunction implements Function1 {
    public final int kind;
    public final Constructor constructor;

    public ExceptionConstructorFunction(Constructor constructor, int i) {
        this.kind = i;
        this.constructor = constructor;
    }

    @Override
    public final Object invoke(Object obj) {
        // The input is cast to Throwable before the helper runs, so passing any other type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return ExceptionsConstructorKt.e(this.constructor, (Throwable) obj);
            case 1:
                return ExceptionsConstructorKt.d(this.constructor, (Throwable) obj);
            case 2:
                return ExceptionsConstructorKt.c(this.constructor, (Throwable) obj);
            default:
                return ExceptionsConstructorKt.a(this.constructor, (Throwable) obj);
        }
    }
}
