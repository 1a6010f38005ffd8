/*
 * Holds the arguments of one CardTagComponent composable call so Compose can replay it when that
 * scope restarts. invoke supplies only the Composer and a refreshed changed mask.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.feature.home.ui.HomeAdScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeAdScreenLambda implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final boolean val$roundShaped;
    public final boolean val$row01;
    public final String val$shape;

    public HomeAdScreenLambda(Modifier modifier, boolean row01, boolean roundShaped, String shape, int changed) {
        this.$modifier = modifier;
        this.val$row01 = row01;
        this.val$roundShaped = roundShaped;
        this.val$shape = shape;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // ORing 1 into the captured mask sets its lowest bit before updateChangedFlags adjusts it
        // for this re-invocation.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        HomeAdScreenKt.CardTagComponent(this.$modifier, this.val$row01, this.val$roundShaped, this.val$shape, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
