/*
 * Adapts static MaterialDynamicColors methods to java.util.function.Function: the index fixed at
 * construction picks one of thirty distinct methods, and apply passes the given DynamicScheme to
 * it and returns its result unchanged. Because the index is final, one instance always calls the
 * same method for every scheme it is applied to.
 */
package unnamed;

public final class MaterialColorRoleFunction implements java.util.function.Function {
    /**
     * Branch selector: 0 to 28 each name one method; any other value, including negatives and
     * anything above 28, falls to the default branch.
     */
    public final int index;

    /**
     * No range check is made here; an index outside 0 to 28 is accepted and later reaches X.
     */
    public MaterialColorRoleFunction(int i) {
        this.index = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Example: index 5 calls w0, index 17 calls c, and index 29 or -1 both call X.
        switch (index) {
            // Cases run in index order but the method names follow no order, so the case list is
            // the only map from an index to its method.
            case 0: return com.google.android.material.color.utilities.MaterialDynamicColors.t((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 1: return com.google.android.material.color.utilities.MaterialDynamicColors.B1((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 2: return com.google.android.material.color.utilities.MaterialDynamicColors.a0((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 3: return com.google.android.material.color.utilities.MaterialDynamicColors.d2((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 4: return com.google.android.material.color.utilities.MaterialDynamicColors.d1((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 5: return com.google.android.material.color.utilities.MaterialDynamicColors.w0((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 6: return com.google.android.material.color.utilities.MaterialDynamicColors.F1((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 7: return com.google.android.material.color.utilities.MaterialDynamicColors.g((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 8: return com.google.android.material.color.utilities.MaterialDynamicColors.u1((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 9: return com.google.android.material.color.utilities.MaterialDynamicColors.M((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 10: return com.google.android.material.color.utilities.MaterialDynamicColors.c0((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 11: return com.google.android.material.color.utilities.MaterialDynamicColors.K0((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 12: return com.google.android.material.color.utilities.MaterialDynamicColors.L0((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 13: return com.google.android.material.color.utilities.MaterialDynamicColors.U((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 14: return com.google.android.material.color.utilities.MaterialDynamicColors.a1((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 15: return com.google.android.material.color.utilities.MaterialDynamicColors.N1((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 16: return com.google.android.material.color.utilities.MaterialDynamicColors.p1((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 17: return com.google.android.material.color.utilities.MaterialDynamicColors.c((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 18: return com.google.android.material.color.utilities.MaterialDynamicColors.O0((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 19: return com.google.android.material.color.utilities.MaterialDynamicColors.j0((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 20: return com.google.android.material.color.utilities.MaterialDynamicColors.H1((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 21: return com.google.android.material.color.utilities.MaterialDynamicColors.R1((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 22: return com.google.android.material.color.utilities.MaterialDynamicColors.b((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 23: return com.google.android.material.color.utilities.MaterialDynamicColors.l0((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 24: return com.google.android.material.color.utilities.MaterialDynamicColors.Y0((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 25: return com.google.android.material.color.utilities.MaterialDynamicColors.F((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 26: return com.google.android.material.color.utilities.MaterialDynamicColors.T0((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 27: return com.google.android.material.color.utilities.MaterialDynamicColors.w1((com.google.android.material.color.utilities.DynamicScheme) obj);
            case 28: return com.google.android.material.color.utilities.MaterialDynamicColors.P0((com.google.android.material.color.utilities.DynamicScheme) obj);
            // Catch-all for every index outside 0 to 28.
            default: return com.google.android.material.color.utilities.MaterialDynamicColors.X((com.google.android.material.color.utilities.DynamicScheme) obj);
        }
    }
}
