/*
 * Re-runs one of six composables with a stored modifier, callback and changed mask, as a Function2
 * that takes the Composer first. The id picks the composable, the Integer second argument is only
 * checked for null, and every branch returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.feature.home.ui.HomeScreenKt;
import jp.co.valvilio.slide.feature.linkshare.ui.LinkShareErrorPageKt;
import jp.co.valvilio.slide.feature.linkshare.ui.LinkShareTopBarKt;
import jp.co.valvilio.slide.feature.shorts.ui.component.ShortsTutorialOverlayKt;
import jp.co.valvilio.slide.webview.components.WebViewComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableScreenLambda implements Function2 {
    // Selects which composable invoke() renders.
    public final int id;
    public final Function0 callback;
    public final Modifier modifier;
    /**
     * Changed-parameter bit mask. invoke() sets bit 0 on it and passes the result through
     * updateChangedFlags before handing it to the composable.
     */
    public final int changed;

    /**
     * The two constructors store the same four values and differ only in whether the callback or
     * the modifier comes first, so either argument order builds an identical object.
     */
    public ComposableScreenLambda(Function0 function0, Modifier modifier, int i, int i2) {
        this.id = i2;
        this.callback = function0;
        this.modifier = modifier;
        this.changed = i;
    }

    public ComposableScreenLambda(Modifier modifier, Function0 function0, int i, int i2) {
        this.id = i2;
        this.modifier = modifier;
        this.callback = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Ids 0 to 4 pick MainContent, ErrorScreen, LinkShareTopBar, ShortsTutorialOverlay and
        // WebViewContent, and any other id draws WebViewScreenTopBar. A null second argument
        // throws NullPointerException just before this switch.
        switch (this.id) {
            case 0:
                // OR-ing 1 sets the lowest bit, which Compose reads as forcing recomposition. A
                // stored mask of 6 becomes 7 before updateChangedFlags adjusts it.
                HomeScreenKt.MainContent(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.callback);
                unit = Unit.INSTANCE;
                break;
            case 1:
                LinkShareErrorPageKt.ErrorScreen(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.callback);
                unit = Unit.INSTANCE;
                break;
            case 2:
                LinkShareTopBarKt.LinkShareTopBar(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.callback);
                unit = Unit.INSTANCE;
                break;
            case 3:
                ShortsTutorialOverlayKt.ShortsTutorialOverlay(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.callback);
                unit = Unit.INSTANCE;
                break;
            case 4:
                WebViewComponentsKt.WebViewContent(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.callback);
                unit = Unit.INSTANCE;
                break;
            default:
                WebViewComponentsKt.WebViewScreenTopBar(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.callback);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
