/*
 * Function1 that applies one debug setting change to a SeePointOnClickListeners and returns Unit.
 * The type of the argument depends on kind.
 */
package unnamed;

import jp.co.valvilio.slide.debug.seepointget.SeePointOnClickListeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class SeePointSettingsAction implements Function1 {
    public final int kind;
    public final SeePointOnClickListeners listeners;

    public SeePointSettingsAction(SeePointOnClickListeners seePointOnClickListeners, int i) {
        this.kind = i;
        this.listeners = seePointOnClickListeners;
    }

    @Override
    public final Object invoke(Object obj) {
        return use(this.kind, this.listeners, obj);
    }

    private static Object use(int i, SeePointOnClickListeners seePointOnClickListeners, Object obj) {
        // Kinds 0 to 2 expect a Boolean and any other value expects a Float; an argument of the
        // wrong type throws ClassCastException.
        switch (i) {
            case 0:
                // true maps to 2 and false maps to 1.
                int i2 = ((Boolean) obj).booleanValue() ? 2 : 1;
                seePointOnClickListeners.setAdPoints(i2);
                return Unit.INSTANCE;
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                seePointOnClickListeners.setPointSound(booleanValue);
                return Unit.INSTANCE;
            case 2:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                seePointOnClickListeners.setRandomIcon(booleanValue2);
                return Unit.INSTANCE;
            default:
                // Rounds the Float to the nearest int, so 2.6 becomes 3 and 2.4 becomes 2.
                // roundToInt throws IllegalArgumentException for NaN.
                int roundToInt = MathKt.roundToInt(((Float) obj).floatValue());
                seePointOnClickListeners.selectIcon(roundToInt);
                return Unit.INSTANCE;
        }
    }
}
