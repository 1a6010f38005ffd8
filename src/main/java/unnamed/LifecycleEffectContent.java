/*
 * Restart lambda for a lifecycle-effect composable: it holds the owner, the event handler and two
 * int arguments. On recomposition it calls LifecycleEffectKt again through o or n, chosen by kind,
 * with the composer and changed mask that Compose supplies.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleEffectContent implements Function2 {
    public final int kind;
    public final LifecycleOwner owner;
    public final Function1 onEvent;
    /**
     * key1 and key2 are passed in this order to both targets.
     */
    public final int key1;
    public final int key2;

    public LifecycleEffectContent(LifecycleOwner owner, Function1 onEvent, int key1, int key2, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.onEvent = onEvent;
        this.key1 = key1;
        this.key2 = key2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // The Integer is auto-unboxed, so a null here throws NullPointerException.
                int changed = (Integer) obj2;
                return LifecycleEffectKt.o(owner, onEvent, key1, key2, composer, changed);
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return LifecycleEffectKt.n(owner, onEvent, key1, key2, composer, changed);
            }
        }
    }
}
