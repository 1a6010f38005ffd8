/*
 * Returns a ScrollState reading, boxed as an Integer, each time it is invoked: kind 0 gives the
 * maximum scroll value and any other kind the current one. Because the state is read at call time,
 * each call sees the latest value rather than one fixed at construction.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function0;

public final class ScrollValueSupplier implements Function0 {
    public final int kind;
    public final ScrollState scrollState;

    public ScrollValueSupplier(ScrollState scrollState, int kind) {
        this.kind = kind;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke() {
        int value;
        switch (kind) {
            case 0 -> value = scrollState.getMaxValue();
            default -> value = scrollState.getValue();
        }
        return Integer.valueOf(value);
    }
}
