/*
 * Restart lambda for the ExplainAdView composable: it keeps every argument of the first call and,
 * when Compose recomposes that scope, calls ExplainAdView again with them and the new composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.feature.home.ui.HomeAdScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeAdScreenContent implements Function2 {

    public final Modifier modifier;
    public final long color;
    public final boolean visible;
    public final Function0 onClick;
    public final ThemeType theme;
    public final int changedFlags;

    public HomeAdScreenContent(Modifier modifier, long color, boolean visible, Function0 onClick, ThemeType theme, int changedFlags) {
        this.modifier = modifier;
        this.color = color;
        this.visible = visible;
        this.onClick = onClick;
        this.theme = theme;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 forces the composable to run again; for example, saved flags of 6 become 7
        // before updateChangedFlags adjusts them.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        HomeAdScreenKt.ExplainAdView(this.modifier, this.color, this.visible, this.onClick, this.theme, composer, i);
        return Unit.INSTANCE;
    }
}
