/*
 * Re-invokes a composable with captured arguments when Compose restarts its scope. In modes 0 and
 * 1, set through the generic constructor, invoke forwards the three keys, the lifecycle owner, the
 * event callback and both masks to LifecycleEffectKt.j or LifecycleEffectKt.l, together with the
 * Composer and the changed value. Mode 2, set by the fragment constructor, re-invokes
 * ClientDataDebugFragment.ScreenContent and reuses the same fields for different values.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import jp.co.valvilio.slide.debug.debugapp.client.ClientDataDebugFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleEffectComposable3 implements Function2 {
    public final int mode;
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * Holds the third key in modes 0 and 1, and the Long client id in mode 2.
     */
    public final Object clientId;
    public final Object modifier;
    public final Function1 onEvent;
    /**
     * Holds the LifecycleOwner in modes 0 and 1. In mode 2 it holds the close callback, which
     * invoke casts to Function0.
     */
    public final Object owner;
    /**
     * Holds the first key, or in mode 2 the fragment whose ScreenContent runs.
     */
    public final Object screenContent;

    public LifecycleEffectComposable3(ClientDataDebugFragment fragment, Modifier modifier, Long clientId, Function1 onEvent, Function0 onClose, int changedFlags, int changedFlags2) {
        this.mode = 2;
        this.screenContent = fragment;
        this.modifier = modifier;
        this.clientId = clientId;
        this.onEvent = onEvent;
        this.owner = onClose;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * The caller picks the mode here. A value other than 0 or 1 reaches the default branch, which
     * casts these fields to the fragment types.
     */
    public LifecycleEffectComposable3(Object key1, Object key2, Object key3, LifecycleOwner lifecycleOwner, Function1 onEvent, int changedFlags, int changedFlags2, int mode) {
        this.mode = mode;
        this.screenContent = key1;
        this.modifier = key2;
        this.clientId = key3;
        this.owner = lifecycleOwner;
        this.onEvent = onEvent;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.mode) {
            case 0:
                // Unlike mode 2, this branch hands the raw changed value and the stored masks
                // straight to the target and returns the target's own result.
                return LifecycleEffectKt.j(this.screenContent, this.modifier, this.clientId, (LifecycleOwner) this.owner, this.onEvent, this.changedFlags, this.changedFlags2, (Composer) composerObject, ((Number) changed).intValue());
            case 1:
                return LifecycleEffectKt.l(this.screenContent, this.modifier, this.clientId, (LifecycleOwner) this.owner, this.onEvent, this.changedFlags, this.changedFlags2, (Composer) composerObject, ((Number) changed).intValue());
            default:
                Composer composer = (Composer) composerObject;
                ((Number) changed).intValue();
                // Sets the force bit on the first mask only; changedFlags2 is passed on unchanged.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((ClientDataDebugFragment) this.screenContent).ScreenContent((Modifier) this.modifier, (Long) this.clientId, this.onEvent, (Function0) this.owner, composer, flags, this.changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
