/*
 * Zero-argument callback that forwards to one of two actions on the captured point-history event
 * handler. Kind 0 runs onPrimaryAction, and any other value runs onSecondaryAction. Both return
 * Unit, so callers get no result back from the handler.
 */
package unnamed;

import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryEventHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PointHistoryActionCallable implements Function0 {
    // selects which handler action runs
    public final int kind;
    public final PointHistoryEventHandler handler;

    public PointHistoryActionCallable(PointHistoryEventHandler pointHistoryEventHandler, int kind) {
        this.kind = kind;
        this.handler = pointHistoryEventHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.handler.onPrimaryAction();
                return Unit.INSTANCE;
            default:
                this.handler.onSecondaryAction();
                return Unit.INSTANCE;
        }
    }
}
