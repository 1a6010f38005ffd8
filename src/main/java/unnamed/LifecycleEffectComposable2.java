/*
 * Compose Function2 that captures two keys, a LifecycleOwner, an event callback and two int masks.
 * On each invoke it passes them, together with the runtime's Composer and int, to a static
 * LifecycleEffectKt method: k for kind 0 and b otherwise. It does not adjust the flags itself; the
 * received int is unboxed and forwarded as given, and the callee's result is returned.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleEffectComposable2 implements Function2 {
    public final int kind;
    public final Function1 eventEffect;
    public final int extraFlags;
    public final int flags;
    public final Object key1;
    public final Object key2;
    public final LifecycleOwner lifecycleOwner;

    /**
     * Parameter order differs from the field layout: the last int is kind, and the two before it
     * are the stored flags.
     */
    public LifecycleEffectComposable2(Object obj, Object obj2, LifecycleOwner lifecycleOwner2, Function1 function1, int i, int i2, int i3) {
        this.kind = i3;
        this.key1 = obj;
        this.key2 = obj2;
        this.lifecycleOwner = lifecycleOwner2;
        this.eventEffect = function1;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The Number cast requires the runtime to pass a boxed int as the second argument.
                return LifecycleEffectKt.k(this.key1, this.key2, this.lifecycleOwner, this.eventEffect, this.flags, this.extraFlags, (Composer) obj, ((Number) obj2).intValue());
            default:
                return LifecycleEffectKt.b(this.key1, this.key2, this.lifecycleOwner, this.eventEffect, this.flags, this.extraFlags, (Composer) obj, ((Number) obj2).intValue());
        }
    }
}
