/*
 * Kotlin Function1 that passes an InMobiNative argument, together with its Hc owner, to one of
 * eight static Hc methods chosen by kind and returns that method's result.
 */
package unnamed;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Hc;

import kotlin.jvm.functions.Function1;

public final class NativeAdMapper implements Function1 {
    public final int kind;
    public final Hc owner;

    public NativeAdMapper(Hc hc, int i) {
        this.kind = i;
        this.owner = hc;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 to 6 each pick their own method; 7 and any other value reach Hc.g. The argument
        // must be an InMobiNative in every branch.
        switch (this.kind) {
            case 0:
                return Hc.b(this.owner, (InMobiNative) obj);
            case 1:
                return Hc.e(this.owner, (InMobiNative) obj);
            case 2:
                return Hc.d(this.owner, (InMobiNative) obj);
            case 3:
                return Hc.c(this.owner, (InMobiNative) obj);
            case 4:
                return Hc.f(this.owner, (InMobiNative) obj);
            case 5:
                return Hc.a(this.owner, (InMobiNative) obj);
            case 6:
                return Hc.h(this.owner, (InMobiNative) obj);
            default:
                return Hc.g(this.owner, (InMobiNative) obj);
        }
    }
}
