/*
 * Replays one of two point ad composables each time Compose restarts the scope. It uses the
 * modifier, ad, flag and click callback captured at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent;
import jp.co.valvilio.slide.feature.shorts.ui.content.ShortsPointAdUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recompose callbacks for the point ad composables in ShortsPointAdUiKt
public final class PointAdComposable implements Function2 {
    public final int kind;

    public final Modifier modifier;
    public final ShortsContent.PointAd pointAd;
    public final boolean flag;
    public final Function0 onClick;
    public final int changedFlags;

    public PointAdComposable(Modifier modifier, ShortsContent.PointAd pointAd, boolean z, Function0 function0, int i, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.pointAd = pointAd;
        this.flag = z;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kind 0 restarts ShortsPointAdContent and any other kind restarts ShortsPointAdCard. Both
        // take identical arguments, so the same fields serve either one.
        switch (this.kind) {
            case 0:
                Composer c = (Composer) composer;
                ((Number) changed).intValue();
                // OR-ing 1 sets the lowest bit, which marks the restart as forced. For example,
                // saved flags 6 become 7 before updateChangedFlags processes them and the result
                // reaches the composable.
                int change = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ShortsPointAdUiKt.ShortsPointAdContent(this.modifier, this.pointAd, this.flag, this.onClick, c, change);
                return Unit.INSTANCE;
            default:
                Composer c2 = (Composer) composer;
                ((Number) changed).intValue();
                int change2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ShortsPointAdUiKt.ShortsPointAdCard(this.modifier, this.pointAd, this.flag, this.onClick, c2, change2);
                return Unit.INSTANCE;
        }
    }
}
