/*
 * Compose restart lambda that calls one of two ad composables again with the captured modifier, ad
 * content and callback. Mode 0 targets restartRppAdContent and any other value targets
 * restartRppAdLayout. Both return Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent;
import jp.co.valvilio.slide.feature.shorts.ui.content.ShortsRppAdUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShortsRppAdComposable implements Function2 {
    public final Function0 function;
    public final int mode;
    public final ShortsContent.RppAd ad;
    public final Modifier modifier;
    public final int flags;

    public ShortsRppAdComposable(Modifier modifier, ShortsContent.RppAd rppAd, Function0 function0, int i, int i2) {
        this.mode = i2;
        this.modifier = modifier;
        this.ad = rppAd;
        this.function = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR-ing 1 sets the lowest bit before updateChangedFlags remaps the flags for the restart,
        // so a captured 0 goes in as 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        switch (this.mode) {
            case 0:
                ShortsRppAdUiKt.restartRppAdContent(this.modifier, this.ad, this.function, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                ShortsRppAdUiKt.restartRppAdLayout(this.modifier, this.ad, this.function, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
