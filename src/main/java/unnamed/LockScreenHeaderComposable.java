/*
 * Captures the arguments of a LockScreenHeaderKt.TextClock call, a modifier, two strings, a float
 * size and two int masks, as a Compose Function2 so the clock can be re-invoked.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.feature.lockscreen.LockScreenHeaderKt;

import kotlin.Unit;

public final class LockScreenHeaderComposable implements kotlin.jvm.functions.Function2 {
    public final String subtitle;
    public final float size;
    public final String title;
    public final int changed;
    public final int changed1;
    public final androidx.compose.ui.Modifier modifier;

    public LockScreenHeaderComposable(Modifier modifier, String title, String subtitle, float size, int changed, int changed2) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.size = size;
        this.changed = changed;
        this.changed1 = changed2;
    }

    @Override
    public final Object invoke(Object composer, Object changedParam) {
        Composer composerImpl = (Composer) composer;
        ((Integer) changedParam).getClass();
        // Bit 0 of changed is set before updateChangedFlags to force recomposition, while changed1
        // passes through unmodified as the last argument.
        int i = changed | 1;
        LockScreenHeaderKt.TextClock(modifier, title, subtitle, size, composerImpl, RecomposeScopeImplKt.updateChangedFlags(i), changed1);
        return Unit.INSTANCE;
    }
}
