/*
 * Adapts the static lookups of MaterialDynamicColors to java.util.function.Function, so one class
 * can stand for any of thirty lookups; the integer kind picks which one, and apply feeds it the
 * DynamicScheme it is given.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    /**
     * Fixed at construction, so one instance always applies the same lookup to whatever scheme it
     * receives.
     */
    public final int kind;

    public DynamicColorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object object) {
        int kind = this.kind;
        // The cast comes before the switch, so a non-DynamicScheme argument throws
        // ClassCastException whatever the kind; a null passes the cast and reaches the chosen
        // method.
        DynamicScheme scheme = (DynamicScheme) object;
        // Kinds 0 to 28 each name a method, whose result is returned typed as Object; e.g. kind 8
        // calls Y and kind 13 calls I1.
        switch (kind) {
            case 0:
                return MaterialDynamicColors.V(scheme);
            case 1:
                return MaterialDynamicColors.a2(scheme);
            case 2:
                return MaterialDynamicColors.r0(scheme);
            case 3:
                return MaterialDynamicColors.p(scheme);
            case 4:
                return MaterialDynamicColors.t1(scheme);
            case 5:
                return MaterialDynamicColors.T1(scheme);
            case 6:
                return MaterialDynamicColors.g0(scheme);
            case 7:
                return MaterialDynamicColors.z0(scheme);
            case 8:
                return MaterialDynamicColors.Y(scheme);
            case 9:
                return MaterialDynamicColors.W0(scheme);
            case 10:
                return MaterialDynamicColors.I(scheme);
            case 11:
                return MaterialDynamicColors.H(scheme);
            case 12:
                return MaterialDynamicColors.w(scheme);
            case 13:
                return MaterialDynamicColors.I1(scheme);
            case 14:
                return MaterialDynamicColors.y1(scheme);
            case 15:
                return MaterialDynamicColors.R0(scheme);
            case 16:
                return MaterialDynamicColors.D0(scheme);
            case 17:
                return MaterialDynamicColors.i1(scheme);
            case 18:
                return MaterialDynamicColors.q(scheme);
            case 19:
                return MaterialDynamicColors.z(scheme);
            case 20:
                return MaterialDynamicColors.M1(scheme);
            case 21:
                return MaterialDynamicColors.o1(scheme);
            case 22:
                return MaterialDynamicColors.l1(scheme);
            case 23:
                return MaterialDynamicColors.M0(scheme);
            case 24:
                return MaterialDynamicColors.j1(scheme);
            case 25:
                return MaterialDynamicColors.k1(scheme);
            case 26:
                return MaterialDynamicColors.A(scheme);
            case 27:
                return MaterialDynamicColors.I0(scheme);
            case 28:
                return MaterialDynamicColors.N0(scheme);
            // Any kind outside 0 to 28, negative ones included, returns U0's result instead of
            // throwing.
            default:
                return MaterialDynamicColors.U0(scheme);
        }
    }
}
