/*
 * Wraps one MaterialDynamicColors instance as a java.util.function.Function from DynamicScheme to
 * a result. The kind chosen at construction decides which of thirty static MaterialDynamicColors
 * methods computes that result. Every method receives the held instance first and the scheme
 * second, so one class serves many scheme-to-value lookups and each construction fixes one of
 * them.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorSchemeFunction implements Function {
    /**
     * The same instance is shared by every call and handed to whichever method the kind selects.
     */
    public final MaterialDynamicColors colors;
    /**
     * This is fixed at construction: values 0 to 28 select a specific method, and any other value
     * selects the default branch.
     */
    public final int kind;

    public ColorSchemeFunction(MaterialDynamicColors materialDynamicColors, int i) {
        this.kind = i;
        this.colors = materialDynamicColors;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Every branch casts the input to DynamicScheme, so any other type throws
        // ClassCastException before a method runs. The returned Object is whatever the chosen
        // method returns, passed back unchanged.
        switch (this.kind) {
            case 0:
                return MaterialDynamicColors.Z1(this.colors, (DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.C(this.colors, (DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.A1(this.colors, (DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.Q1(this.colors, (DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.L1(this.colors, (DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.g1(this.colors, (DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.i0(this.colors, (DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.m(this.colors, (DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.K1(this.colors, (DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.B0(this.colors, (DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.V0(this.colors, (DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.D(this.colors, (DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.B(this.colors, (DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.o0(this.colors, (DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.X1(this.colors, (DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.m1(this.colors, (DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.H0(this.colors, (DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.y(this.colors, (DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.z1(this.colors, (DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.S(this.colors, (DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.o(this.colors, (DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.Z0(this.colors, (DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.E1(this.colors, (DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.Q(this.colors, (DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.u(this.colors, (DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.S1(this.colors, (DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.f0(this.colors, (DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.x(this.colors, (DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.e1(this.colors, (DynamicScheme) obj);
            // This branch is reached for kind 29 and also for any out-of-range kind, such as -1 or
            // 100, so those values call MaterialDynamicColors.J as well.
            default:
                return MaterialDynamicColors.J(this.colors, (DynamicScheme) obj);
        }
    }
}
