/*
 * Holds an ad-info object and its Fa handler so that a later run() can pass both to one of five
 * static Fa methods, picked by kind.
 */
package unnamed;

import com.ironsource.Fa;
import com.unity3d.mediation.LevelPlayAdInfo;

public final class AdInfoRunnable implements Runnable {
    public final int kind;
    public final LevelPlayAdInfo info;
    public final Fa handler;

    public AdInfoRunnable(LevelPlayAdInfo levelPlayAdInfo, Fa fa, int i) {
        this.kind = i;
        this.info = levelPlayAdInfo;
        this.handler = fa;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 to 3 each map to their own method, and any other value, including negatives,
        // reaches Fa.h; info and handler are always passed in that order.
        switch (this.kind) {
            case 0:
                Fa.i(this.info, this.handler);
                return;
            case 1:
                Fa.o(this.info, this.handler);
                return;
            case 2:
                Fa.r(this.info, this.handler);
                return;
            case 3:
                Fa.f(this.info, this.handler);
                return;
            default:
                Fa.h(this.info, this.handler);
                return;
        }
    }
}
