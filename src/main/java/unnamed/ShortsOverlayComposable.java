/*
 * Restart lambda for two overlay composables drawn in a BoxScope: type 0 redraws the loading dots
 * and any other type redraws the video error dialog. Both receive the captured scope, the Composer
 * passed to invoke, and the stored changed flags with bit 0 set. The int passed to invoke is
 * unboxed but otherwise ignored.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.feature.shorts.ui.component.LoadingDotsKt;
import jp.co.valvilio.slide.feature.shorts.ui.component.VideoErrorDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShortsOverlayComposable implements Function2 {
    public final int type;
    public final BoxScope scope;
    public final int changed;

    /**
     * The argument order is scope, changed flags, then type. Both trailing ints are plain int, so
     * swapping them still compiles but selects the wrong composable or passes the wrong flags.
     */
    public ShortsOverlayComposable(BoxScope boxScope, int i, int i2) {
        this.type = i2;
        this.scope = boxScope;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.type;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LoadingDotsKt.loadingDots(this.scope, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VideoErrorDialogKt.VideoErrorDialog(this.scope, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
