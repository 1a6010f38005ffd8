/*
 * Serves as a Compose recomposition lambda for one of two search card components: the rank card
 * header when variant is 0, the card bottom otherwise. Both take the same stored modifier, two
 * texts and changed flags, so a rerun calls the chosen component with the arguments of its
 * original call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.feature.search.uiComponent.home.RankTilesCardKt;
import jp.co.valvilio.slide.feature.search.uiComponent.home.SearchCardBottomComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchCardComposable implements Function2 {
    // Selects which component is recomposed.
    public final int variant;
    public final Modifier modifier;
    public final String primaryText;
    public final String secondaryText;
    public final int changed;

    /**
     * The parameters come in the order modifier, primary text, secondary text, changed, and then
     * variant.
     */
    public SearchCardComposable(Modifier modifier, String primaryText, String secondaryText, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changedArg) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) changedArg).getClass();
        switch (i) {
            case 0:
                // Or-ing in 1 sets bit 0 of the stored flags, so 0 becomes 1 and 4 becomes 5,
                // before updateChangedFlags adjusts them for the rerun; the default branch does
                // the same.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RankTilesCardKt.SearchRankCardHeaderComponent(this.modifier, this.primaryText, this.secondaryText, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int bottomChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SearchCardBottomComponentKt.SearchCardBottomComponent(this.modifier, this.primaryText, this.secondaryText, composer, bottomChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
