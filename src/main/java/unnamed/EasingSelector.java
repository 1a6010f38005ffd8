/*
 * Adapts one of several Compose easing curves to the Easing interface. transform() maps an
 * animation fraction through the EasingFunctionsKt function picked by kind 0 to 5. Because kind is
 * fixed at construction, each instance always applies the same curve.
 */
package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingFunctionsKt;
import androidx.compose.animation.core.EasingKt;

public final class EasingSelector implements Easing {
    public final int kind;

    public EasingSelector(int kind) {
        this.kind = kind;
    }

    @Override // androidx.compose.animation.core.Easing
    public final float transform(float fraction) {
        switch (this.kind) {
            case 0:
                return EasingFunctionsKt.a(fraction);
            case 1:
                return EasingFunctionsKt.d(fraction);
            case 2:
                return EasingFunctionsKt.c(fraction);
            case 3:
                return EasingFunctionsKt.b(fraction);
            case 4:
                return EasingFunctionsKt.f(fraction);
            case 5:
                return EasingFunctionsKt.e(fraction);
            // Kinds outside 0..5, including negative values, all land here and use EasingKt.a
            // rather than throwing.
            default:
                return EasingKt.a(fraction);
        }
    }
}
