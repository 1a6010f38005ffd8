/*
 * Holds the arguments of one ComposeUtilKt.buttonLoadingComponent call so the call can be repeated
 * later with whatever Composer invoke receives. It returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.common.util.ComposeUtilKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeUtilLambda implements Function2 {
    public final float size;
    public final int style;
    public final long color;
    public final long offset;
    public final long extra;
    public final int changedFlags;

    public ComposeUtilLambda(float size, int style, long color, long offset, long extra, int changedFlags) {
        this.size = size;
        this.style = style;
        this.color = color;
        this.offset = offset;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Only the Composer is used. The second argument is just cast to Integer and dereferenced,
        // so null or a non-Integer value throws.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // OR-ing 1 sets the lowest bit before Compose's updateChangedFlags adjusts the flags, e.g.
        // changedFlags 4 becomes 5. The field itself is never modified.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ComposeUtilKt.buttonLoadingComponent(this.size, this.style, this.color, this.offset, this.extra, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
