/*
 * Captures every argument of a navigation host composable and calls it again with a supplied
 * composer, returning Unit. The controller, route, modifier, alignment and five transition
 * functions are passed through unchanged. The three int fields carry the Compose bookkeeping for
 * changed and default parameters.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavHostContent implements Function2 {
    public final NavHostController navController;
    public final String route;
    public final Modifier modifier;
    public final Alignment alignment;
    public final Function1 enterTransition;
    public final Function1 exitTransition;
    public final Function1 popEnterTransition;
    public final Function1 popExitTransition;
    public final Function1 sizeTransform;
    public final int changedFlags;
    /**
     * The second changed-flags word; unlike the first, it gets no low bit before
     * updateChangedFlags.
     */
    public final int changedFlags2;
    /**
     * Passed on unchanged as the bitmask of parameters that take their default values.
     */
    public final int defaultFlags;

    public NavHostContent(NavHostController navController, String route, Modifier modifier, Alignment alignment, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, Function1 sizeTransform, int changedFlags, int changedFlags2, int defaultFlags) {
        this.navController = navController;
        this.route = route;
        this.modifier = modifier;
        this.alignment = alignment;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.popEnterTransition = popEnterTransition;
        this.popExitTransition = popExitTransition;
        this.sizeTransform = sizeTransform;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // The incoming changed argument is unboxed and discarded, so a null throws
        // NullPointerException before the call. Only the first flag word is OR-ed with 1, so
        // stored flags 0 and 4 become 1 and 5 before updateChangedFlags, while the second word
        // goes in as stored.
        NavHostKt.c(this.navController, this.route, this.modifier, this.alignment, this.enterTransition, this.exitTransition, this.popEnterTransition, this.popExitTransition, this.sizeTransform, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
