/*
 * Zero-argument action that reads or writes one Compose MutableState, according to a mode fixed at
 * construction. Most modes write a Boolean by flipping it or setting it true or false. The others
 * clear a TextFieldValue, return its text or the stored Boolean, or step an Int down with a floor.
 * Each write goes through setValue, which replaces the state's value.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One Function0 serves many call sites; R is what the mode's lambda returns (Unit for most, the
 * Boolean of mode 7 and the String of mode 20). The mode picks the behaviour, so the state's value type
 * must match that mode or the casts below throw ClassCastException.
 */
@SuppressWarnings("unchecked")
public final class ToggleStateAction<R> implements Function0<R> {
    public final int mode;
    public final MutableState state;

    public ToggleStateAction(MutableState mutableState, int mode) {
        this.mode = mode;
        this.state = mutableState;
    }

    @Override
    public final R invoke() {
        Boolean valueOf;
        // Grouped by effect: modes 0, 4, 8, 17 and 24 flip the Boolean; 1, 3, 5, 6, 10, 12, 14 and
        // 16 set it false; and 2, 9, 11, 13, 15, 21, 22 and any unlisted mode set it true.
        switch (this.mode) {
            case 0:
                // A flip reads the value and then writes its negation, and a null value makes the
                // unboxing throw NullPointerException.
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return (R) Unit.INSTANCE;
            case 1:
                this.state.setValue(false);
                return (R) Unit.INSTANCE;
            case 2:
                this.state.setValue(true);
                return (R) Unit.INSTANCE;
            case 3:
                this.state.setValue(false);
                return (R) Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return (R) Unit.INSTANCE;
            case 5:
                this.state.setValue(false);
                return (R) Unit.INSTANCE;
            case 6:
                this.state.setValue(false);
                return (R) Unit.INSTANCE;
            case 7:
                // Mode 7 returns the stored Boolean without writing anything. The booleanValue
                // call throws on a null value before it can be returned.
                valueOf = (Boolean) this.state.getValue();
                valueOf.booleanValue();
                return (R) valueOf;
            case 8:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return (R) Unit.INSTANCE;
            case 9:
                this.state.setValue(true);
                return (R) Unit.INSTANCE;
            case 10:
                this.state.setValue(false);
                return (R) Unit.INSTANCE;
            case 11:
                this.state.setValue(true);
                return (R) Unit.INSTANCE;
            case 12:
                this.state.setValue(false);
                return (R) Unit.INSTANCE;
            case 13:
                this.state.setValue(true);
                return (R) Unit.INSTANCE;
            case 14:
                this.state.setValue(false);
                return (R) Unit.INSTANCE;
            case 15:
                this.state.setValue(true);
                return (R) Unit.INSTANCE;
            case 16:
                this.state.setValue(false);
                return (R) Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return (R) Unit.INSTANCE;
            // Modes 18 and 19 reset a TextFieldValue state to empty text, with the default
            // selection and composition.
            case 18:
                TextFieldValue textFieldValue = InlineClassCalls.textFieldValue("");
                this.state.setValue(textFieldValue);
                return (R) Unit.INSTANCE;
            case 19:
                TextFieldValue textFieldValue2 = InlineClassCalls.textFieldValue("");
                this.state.setValue(textFieldValue2);
                return (R) Unit.INSTANCE;
            case 20:
                // This only reads the state; the selection and composition are ignored.
                return (R) ((TextFieldValue) this.state.getValue()).getText();
            case 21:
                this.state.setValue(true);
                return (R) Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.TRUE);
                return (R) Unit.INSTANCE;
            case 23:
                // The value is decremented only while it is above 2, so this path never takes it
                // below 2: 5 becomes 4, 3 becomes 2, and 2 or 1 stay as they are. The state may
                // hold any Number, but the write stores an Integer.
                if (((Number) this.state.getValue()).intValue() > 2) {
                    this.state.setValue(Integer.valueOf(((Number) this.state.getValue()).intValue() - 1));
                }
                return (R) Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return (R) Unit.INSTANCE;
            default:
                this.state.setValue(true);
                return (R) Unit.INSTANCE;
        }
    }
}
