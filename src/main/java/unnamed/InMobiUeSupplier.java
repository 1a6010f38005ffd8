/*
 * Exposes eight static methods of ue as no-argument Kotlin functions, each called with the stored
 * instance and its result returned unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class InMobiUeSupplier implements Function0 {
    public final int kind;
    public final com.inmobi.media.ue sdk;

    public InMobiUeSupplier(com.inmobi.media.ue sdk, int i) {
        this.kind = i;
        this.sdk = sdk;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 6 map in turn to g, c, e, h, b, a and f; every other value, negative ones
        // included, calls d.
        switch (this.kind) {
            case 0:
                return com.inmobi.media.ue.g(this.sdk);
            case 1:
                return com.inmobi.media.ue.c(this.sdk);
            case 2:
                return com.inmobi.media.ue.e(this.sdk);
            case 3:
                return com.inmobi.media.ue.h(this.sdk);
            case 4:
                return com.inmobi.media.ue.b(this.sdk);
            case 5:
                return com.inmobi.media.ue.a(this.sdk);
            case 6:
                return com.inmobi.media.ue.f(this.sdk);
            default:
                return com.inmobi.media.ue.d(this.sdk);
        }
    }
}
