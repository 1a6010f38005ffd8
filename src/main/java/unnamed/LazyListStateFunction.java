/*
 * Exposes one reading of a LazyListState as a Function0, so the value can be re-read on demand.
 * Kind 0 gives the first visible item's scroll offset, kind 1 whether a scroll is in progress, and
 * any other kind the visible items of the current layout.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class LazyListStateFunction implements Function0 {
    public final int kind;
    public final LazyListState listState;

    public LazyListStateFunction(LazyListState lazyListState, int i) {
        this.kind = i;
        this.listState = lazyListState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The primitive is boxed because Function0 returns Object.
                return Integer.valueOf(this.listState.getFirstVisibleItemScrollOffset());
            case 1:
                return Boolean.valueOf(this.listState.isScrollInProgress());
            default:
                // Each call reads getLayoutInfo again, so the list reflects the latest layout at
                // the time of the call.
                return this.listState.getLayoutInfo().getVisibleItemsInfo();
        }
    }
}
