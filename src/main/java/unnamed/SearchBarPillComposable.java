/*
 * Acts as the (Composer, Int) restart lambda for a search bar pill. It re-invokes either the
 * original or the V2 text component with the modifier, click handler, two strings and flags
 * captured when it was built.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.feature.search.uiComponent.shared.SearchBarPillComponentKt;
import jp.co.valvilio.slide.feature.search.uiComponent.shared.SearchBarPillComponentV2Kt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchBarPillComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int flags;
    public final String subtitle;
    public final String title;

    /**
     * Parameters arrive as modifier, onClick, title, subtitle, flags and then kind, and the
     * strings reach the component in that title-then-subtitle order.
     */
    public SearchBarPillComposable(Modifier modifier, Function0<Unit> function0, String str, String str2, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.onClick = function0;
        this.title = str;
        this.subtitle = str2;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The Int argument from the caller is unboxed and discarded; the stored flags
                // drive the call instead.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // OR-ing in 1 sets the lowest changed bit, which Compose uses to force the body to
                // run rather than skip.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SearchBarPillComponentKt.searchBarTextComponent(this.modifier, this.onClick, this.title, this.subtitle, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SearchBarPillComponentV2Kt.SearchBarTextComponentV2(this.modifier, this.onClick, this.title, this.subtitle, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
