/*
 * Defers a static Sn call on the stored source as a Function0: kind 0 returns Sn.a's result, any
 * other kind Sn.b's.
 */
package unnamed;

import com.inmobi.media.Sn;

import kotlin.jvm.functions.Function0;

public final class SnAccessor implements Function0 {
    public final int kind;
    public final Sn source;

    public SnAccessor(Sn source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Sn.a(this.source);
            default:
                return Sn.b(this.source);
        }
    }
}
