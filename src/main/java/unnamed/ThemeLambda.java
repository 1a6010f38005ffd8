/*
 * Re-runs the content inside one of two themes, the shorts theme for id 0 and ShadowTheme for any
 * other id, as a Function2 that takes the Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.feature.setting.theme.ui.ThemeKt;
import jp.co.valvilio.slide.feature.shorts.ui.component.ShortsThemeData;
import jp.co.valvilio.slide.feature.shorts.ui.component.ShortsThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeLambda implements Function2 {
    // Selects which theme invoke() wraps the content in.
    public final int id;
    public final Function2 content;
    public final int changed;

    /**
     * The mask comes first and the id second, so new ThemeLambda(0, 1, content) wraps the content
     * in ShadowTheme with mask 0.
     */
    public ThemeLambda(int i, int i2, Function2 function2) {
        this.id = i2;
        this.content = function2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The next line unboxes the second argument and throws NullPointerException if it is null.
        // The value is unused.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.id) {
            case 0:
                ProvidableCompositionLocal<ShortsThemeData> localShortsThemeData = ShortsThemeKt.LocalShortsThemeData;
                // Bit 0 of the mask is set first, so a stored 0 is passed as
                // updateChangedFlags(1).
                ShortsThemeKt.ShortsTheme(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.content);
                return Unit.INSTANCE;
            default:
                ThemeKt.ShadowTheme(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.content);
                return Unit.INSTANCE;
        }
    }
}
