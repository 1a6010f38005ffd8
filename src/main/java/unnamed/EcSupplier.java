/*
 * Kotlin zero-argument function that returns the result of one of two static Ec methods applied to
 * the stored target. kind 0 calls Ec.b and any other kind calls Ec.a.
 */
package unnamed;

import com.inmobi.media.Ec;

import kotlin.jvm.functions.Function0;

public final class EcSupplier implements Function0 {
    public final int kind;
    public final Ec target;

    public EcSupplier(Ec target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Ec.b(target);
            default:
                return Ec.a(target);
        }
    }
}
