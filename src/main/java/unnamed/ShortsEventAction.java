/*
 * Function0 that reports an event to a ShortsEventHandler using three pieces of Compose state read
 * at call time. The constructor overload fixes the event. The (state, state, intState) order sets
 * kind 0 and calls onAdClick. The (state, intState, state) order sets kind 1, calls onAdImpression
 * and then resets the counter to 0. Because values are read on invoke rather than at construction,
 * later state changes are seen.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import jp.co.valvilio.slide.feature.shorts.presentation.ShortsEventHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.datetime.LocalDateTime;

public final class ShortsEventAction implements Function0 {
    public final int kind;
    public final MutableIntState countState;
    public final MutableState valueState;
    public final ShortsEventHandler handler;
    public final MutableState dateTimeState;

    public ShortsEventAction(ShortsEventHandler shortsEventHandler, MutableState mutableState, MutableState mutableState2, MutableIntState mutableIntState) {
        this.kind = 0;
        this.handler = shortsEventHandler;
        this.valueState = mutableState;
        this.dateTimeState = mutableState2;
        this.countState = mutableIntState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The casts assume the first state holds a String and the second a LocalDateTime;
                // other contents throw ClassCastException.
                String value = (String) this.valueState.getValue();
                LocalDateTime dateTime = (LocalDateTime) this.dateTimeState.getValue();
                int count = this.countState.getIntValue();
                this.handler.onAdClick(value, dateTime, count);
                return Unit.INSTANCE;
            }
            default: {
                String value = (String) this.valueState.getValue();
                int count = this.countState.getIntValue();
                LocalDateTime dateTime = (LocalDateTime) this.dateTimeState.getValue();
                this.handler.onAdImpression(value, dateTime, count);
                // Reset runs after the handler call, so the handler gets the pre-reset count, for
                // example 3, and counting starts again from 0.
                this.countState.setIntValue(0);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Swapping the int state and second MutableState parameters is what selects kind 1.
     */
    public ShortsEventAction(ShortsEventHandler shortsEventHandler, MutableState mutableState, MutableIntState mutableIntState, MutableState mutableState2) {
        this.kind = 1;
        this.handler = shortsEventHandler;
        this.valueState = mutableState;
        this.dateTimeState = mutableState2;
        this.countState = mutableIntState;
    }
}
