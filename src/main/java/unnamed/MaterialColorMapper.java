/*
 * Exposes Material dynamic color computations as java.util.function.Function values that take a
 * DynamicScheme. The case number fixed at construction selects one of eleven computations on the
 * stored MaterialDynamicColors. One class thus serves every lookup that needs a scheme-to-result
 * function.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class MaterialColorMapper implements Function {
    public final int caseId;
    public final MaterialDynamicColors owner;

    public MaterialColorMapper(MaterialDynamicColors materialDynamicColors, int caseId) {
        this.caseId = caseId;
        this.owner = materialDynamicColors;
    }

    @Override // java.util.function.Function
    public final Object apply(Object scheme) {
        // The argument is cast without a check, so anything other than a DynamicScheme or null
        // fails with ClassCastException.
        switch (this.caseId) {
            case 0:
                return MaterialDynamicColors.q1(this.owner, (DynamicScheme) scheme);
            case 1:
                return MaterialDynamicColors.v1(this.owner, (DynamicScheme) scheme);
            case 2:
                return MaterialDynamicColors.h(this.owner, (DynamicScheme) scheme);
            case 3:
                return MaterialDynamicColors.J1(this.owner, (DynamicScheme) scheme);
            case 4:
                return MaterialDynamicColors.A0(this.owner, (DynamicScheme) scheme);
            case 5:
                return MaterialDynamicColors.f1(this.owner, (DynamicScheme) scheme);
            case 6:
                return MaterialDynamicColors.s0(this.owner, (DynamicScheme) scheme);
            case 7:
                return MaterialDynamicColors.a(this.owner, (DynamicScheme) scheme);
            case 8:
                return MaterialDynamicColors.f(this.owner, (DynamicScheme) scheme);
            case 9:
                return MaterialDynamicColors.y0(this.owner, (DynamicScheme) scheme);
            // Cases 0 to 9 call static helpers with the owner. Every other case number, such as 10
            // or -1, calls highestSurface on the owner instead.
            default:
                return this.owner.highestSurface((DynamicScheme) scheme);
        }
    }
}
