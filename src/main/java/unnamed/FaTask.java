/*
 * Runnable that applies one of three static Fa methods to the stored target.
 */
package unnamed;

import com.ironsource.Fa;

public final class FaTask implements Runnable {
    public final int kind;
    public final Fa target;

    public FaTask(Fa fa, int i) {
        this.kind = i;
        this.target = fa;
    }

    @Override
    public final void run() {
        // kind 0 calls Fa.s, kind 1 calls Fa.q, and any other value calls Fa.g.
        switch (kind) {
            case 0:
                Fa.s(target);
                return;
            case 1:
                Fa.q(target);
                return;
            default:
                Fa.g(target);
                return;
        }
    }
}
