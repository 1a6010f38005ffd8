/*
 * A restart lambda that calls LoadingDotsKt.drawDot again, with the dot size and spacing stored at
 * construction, whenever Compose invokes it with a Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.feature.shorts.ui.component.LoadingDotsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingDotsContent implements Function2 {
    public final float dotSize;
    public final float spacing;
    public final int flags;

    public LoadingDotsContent(float dotSize, float spacing, int flags) {
        this.dotSize = dotSize;
        this.spacing = spacing;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The unboxing just before this line throws ClassCastException if the second argument is
        // not an Integer; its value is otherwise unused.
        LoadingDotsKt.drawDot(this.dotSize, this.spacing, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
