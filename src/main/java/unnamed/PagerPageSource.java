/*
 * Reads a page index from a Compose pager state each time it is invoked and returns it boxed as an
 * Integer.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class PagerPageSource implements Function0 {
    // 0 reads the current page, anything else the settled page.
    public final int variant;
    public final PagerState pagerState;

    public PagerPageSource(PagerState pagerState, int i) {
        this.variant = i;
        this.pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i;
        // The page is read on every call and never cached, so successive calls follow the state as
        // it changes.
        switch (this.variant) {
            case 0:
                i = this.pagerState.getCurrentPage();
                break;
            default:
                i = this.pagerState.getSettledPage();
                break;
        }
        // valueOf may return a shared cached Integer for small indexes, so compare results with
        // equals rather than ==.
        return Integer.valueOf(i);
    }
}
