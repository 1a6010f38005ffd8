/*
 * Runnable that passes its stored Fa and Ca pair to static Fa.k when kind is 0 and to Fa.l for any
 * other kind, so one class serves two posted callbacks.
 */
package unnamed;

import com.ironsource.Ca;
import com.ironsource.Fa;

public final class AdEventRunnable implements Runnable {
    public final int kind;
    public final Fa adTarget;
    public final Ca adEvent;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Fa.k(this.adTarget, this.adEvent);
                return;
            default:
                Fa.l(this.adTarget, this.adEvent);
                return;
        }
    }

    public AdEventRunnable(Fa target, Ca ca, int kind) {
        this.kind = kind;
        this.adTarget = target;
        this.adEvent = ca;
    }
}
