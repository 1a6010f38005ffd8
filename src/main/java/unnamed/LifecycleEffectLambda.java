/*
 * Composable restart lambda for the lifecycle effect helpers. It keeps the subject, the lifecycle
 * owner, the callback and two flag masks from the original call, and when invoked with a composer
 * and a changed value it replays the call through one of two static functions of
 * LifecycleEffectKt.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleEffectLambda implements Function2 {
    public final int kind;
    public final LifecycleOwner owner;
    public final Object subject;
    public final Function1 callback;
    public final int changedFlags;
    public final int extraFlags;

    public LifecycleEffectLambda(Object subject, LifecycleOwner lifecycleOwner, Function1 callback, int changedFlags, int extraFlags, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.owner = lifecycleOwner;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kind 0 replays through a and every other kind through d, with identical arguments.
        switch (this.kind) {
            default: {
                Composer composer = (Composer) composerArg;
                // Unlike the stored masks, this changed value comes from the caller on each
                // invocation and must be an Integer, or the cast fails.
                int changed = ((Integer) changedArg).intValue();
                return LifecycleEffectKt.d(this.subject, this.owner, this.callback, this.changedFlags, this.extraFlags, composer, changed);
            }

            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return LifecycleEffectKt.a(this.subject, this.owner, this.callback, this.changedFlags, this.extraFlags, composer, changed);
            }
        }
    }
}
