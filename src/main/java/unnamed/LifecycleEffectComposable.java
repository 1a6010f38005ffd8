/*
 * Compose restart lambda: a Function2 that takes the Composer and an int and reruns one of two
 * LifecycleEffectKt functions. It passes the key array, lifecycle owner, effect function and two
 * ints captured at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleEffectComposable implements Function2 {
    public final Object[] args;
    public final int flags;
    public final int flags2;
    public final Function1 effect;
    public final int mode;
    public final LifecycleOwner owner;

    public LifecycleEffectComposable(Object[] objArr, LifecycleOwner lifecycleOwner, Function1 function1, int i, int i2, int i3) {
        this.mode = i3;
        this.args = objArr;
        this.owner = lifecycleOwner;
        this.effect = function1;
        this.flags = i;
        this.flags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument arrives boxed as an Integer and is unboxed here, so a null would
        // throw NullPointerException.
        int intValue = ((Integer) obj2).intValue();
        int mode = this.mode;
        Object[] objArr = this.args;
        LifecycleOwner lifecycleOwner = this.owner;
        Function1 function1 = this.effect;
        int i = this.flags;
        int i2 = this.flags2;
        // Mode 0 calls r and any other value calls h. The helper's return value is passed back
        // unchanged as this lambda's result.
        switch (mode) {
            case 0:
                return LifecycleEffectKt.r(objArr, lifecycleOwner, function1, i, i2, composer, intValue);
            default:
                return LifecycleEffectKt.h(objArr, lifecycleOwner, function1, i, i2, composer, intValue);
        }
    }
}
