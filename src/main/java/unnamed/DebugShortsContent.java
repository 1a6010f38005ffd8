/*
 * A Compose restart lambda for DebugShortsScreen. It keeps every argument of one call, and when
 * invoked with a Composer it calls the screen again with the same values. This lets the
 * composition rerun that one call during recomposition without rerunning the parent.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.debug.debugapp.shorts.DebugShortsActivityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DebugShortsContent implements Function2 {
    public final boolean visible;
    public final Function0<Unit> onDismiss;
    public final Integer titleRes;
    public final boolean expanded;
    public final Function0<Unit> onToggle;
    public final int count;
    public final Function1<? super Integer, Unit> onSelect;
    public final Function0<Unit> onRefresh;
    public final Function0<Unit> onClear;
    public final Function0<Unit> onRetry;
    /**
     * Change flags from the original call; updateChangedFlags recomputes the value passed on each
     * time invoke runs.
     */
    public final int flags;

    public DebugShortsContent(boolean visible, Function0<Unit> onDismiss, Integer titleRes, boolean expanded, Function0<Unit> onToggle, int count, Function1<? super Integer, Unit> onSelect, Function0<Unit> onRefresh, Function0<Unit> onClear, Function0<Unit> onRetry, int flags) {
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.titleRes = titleRes;
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.count = count;
        this.onSelect = onSelect;
        this.onRefresh = onRefresh;
        this.onClear = onClear;
        this.onRetry = onRetry;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // OR-ing in bit 0 before updateChangedFlags marks the rerun as forced, even when the
        // arguments look unchanged; the incoming obj2 mask is ignored.
        DebugShortsActivityKt.DebugShortsScreen(this.visible, this.onDismiss, this.titleRes, this.expanded, this.onToggle, this.count, this.onSelect, this.onRefresh, this.onClear, this.onRetry, ((Composer) obj), RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
