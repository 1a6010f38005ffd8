/*
 * Captures one ad's arguments as a Compose Function2 so a composable can be re-invoked with the
 * same modifier, ad model, click callback and theme. Kind chooses which HomeAdScreenKt ad view is
 * called; every branch forwards identical arguments plus the composer and flags derived from the
 * stored changed mask.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.common.ads.model.SlideAdModel;
import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.feature.home.ui.HomeAdScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeAdScreenComposable implements kotlin.jvm.functions.Function2 {
    public final jp.co.valvilio.slide.common.ads.model.SlideAdModel adModel;
    /**
     * Changed mask captured at construction; each re-invocation derives its flags from this value,
     * not from the second argument.
     */
    public final int changed;
    public final int kind;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function0 onClick;
    public final ThemeType theme;

    public HomeAdScreenComposable(Modifier m, SlideAdModel ad, Function0 click, jp.co.valvilio.slide.common.type.ThemeType theme, int changed, int kind) {
        this.kind = kind;
        this.modifier = m;
        this.adModel = ad;
        this.onClick = click;
        this.theme = theme;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedParam) {
        // Kinds 0, 1 and 2 each select one view function; any other kind falls to the default
        // branch.
        switch (kind) {
            case 0:
                Composer composerImpl = (Composer) composer;
                ((Integer) changedParam).getClass();
                // OR-ing in bit 0 sets the force flag, so the re-run view recomposes instead of
                // skipping; for example a stored mask of 6 becomes 7 before updateChangedFlags.
                int i = changed | 1;
                HomeAdScreenKt.AdfuriAdView(modifier, adModel, onClick, theme, composerImpl, RecomposeScopeImplKt.updateChangedFlags(i));
                return Unit.INSTANCE;
            case 1:
                Composer composerImpl2 = (Composer) composer;
                ((Integer) changedParam).getClass();
                int i2 = changed | 1;
                HomeAdScreenKt.LinkShareAdView(modifier, adModel, onClick, theme, composerImpl2, RecomposeScopeImplKt.updateChangedFlags(i2));
                return Unit.INSTANCE;
            case 2:
                Composer composerImpl3 = (Composer) composer;
                ((Integer) changedParam).getClass();
                int i3 = changed | 1;
                HomeAdScreenKt.FlyerAdView(modifier, adModel, onClick, theme, composerImpl3, RecomposeScopeImplKt.updateChangedFlags(i3));
                return Unit.INSTANCE;
            default:
                Composer composerImpl4 = (Composer) composer;
                ((Integer) changedParam).getClass();
                int i4 = changed | 1;
                HomeAdScreenKt.AffiliateTravelAdView(modifier, adModel, onClick, theme, composerImpl4, RecomposeScopeImplKt.updateChangedFlags(i4));
                return Unit.INSTANCE;
        }
    }
}
