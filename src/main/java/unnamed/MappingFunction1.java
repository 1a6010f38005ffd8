/*
 * Exposes three static mappings as one Kotlin Function1 picked by caseId. Case 0 unboxes an
 * Integer for d6.a, case 1 passes a ci to r7.a, and any other value passes an I2 to w3.a.
 */
package unnamed;

import com.inmobi.media.I2;
import com.inmobi.media.ci;
import com.inmobi.media.d6;
import com.inmobi.media.r7;
import com.inmobi.media.w3;

import kotlin.jvm.functions.Function1;

public final class MappingFunction1 implements Function1 {
    // Selects which mapping invoke() performs
    public final int caseId;

    public MappingFunction1(int caseId) {
        this.caseId = caseId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        switch (this.caseId) {
            case 0:
                // A null input throws NullPointerException on unboxing, and a non-Integer throws
                // ClassCastException.
                return d6.a(((Integer) input).intValue());
            case 1:
                return r7.a((ci) input);
            default:
                I2 it = (I2) input;
                return w3.a(it);
        }
    }
}
