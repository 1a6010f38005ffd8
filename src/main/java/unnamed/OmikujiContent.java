/*
 * Stores the arguments of one OmikujiItem call so that Compose can run it again with a new
 * Composer, returning Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiUiComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OmikujiContent implements Function2 {
    public final Modifier modifier;
    public final float weight;
    public final int count;
    public final String label;
    public final int changedBits;
    public final int changedBits2;

    public OmikujiContent(Modifier modifier2, float f, int i, String str, int i2, int i3) {
        this.modifier = modifier2;
        this.weight = f;
        this.count = i;
        this.label = str;
        this.changedBits = i2;
        this.changedBits2 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets bit 0 set and goes through updateChangedFlags; for example, a
        // changedBits of 2 becomes updateChangedFlags(3). changedBits2 passes unchanged.
        OmikujiUiComponentsKt.OmikujiItem(this.modifier, this.weight, this.count, this.label, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.changedBits2);
        return Unit.INSTANCE;
    }
}
