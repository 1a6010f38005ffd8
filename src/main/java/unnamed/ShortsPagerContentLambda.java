/*
 * Restart lambda that replays ShortsScreenKt.loopInfinitely with its stored pager state, page and
 * visibility, using the composer passed as the first argument.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.feature.shorts.ui.ShortsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShortsPagerContentLambda implements Function2 {
    public final PagerState pagerState;
    public final int page;
    public final boolean visible;
    public final int changedFlags;

    public ShortsPagerContentLambda(PagerState pagerState, int page, boolean visible, int changed) {
        this.pagerState = pagerState;
        this.page = page;
        this.visible = visible;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // ORing in 1 sets the lowest bit before updateChangedFlags adjusts the mask; for example,
        // a stored 0 becomes 1 for the replayed call.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ShortsScreenKt.loopInfinitely(this.pagerState, this.page, this.visible, (Composer) p1, flags);
        return Unit.INSTANCE;
    }
}
