/*
 * Runnable that runs one of five static methods of Nd on its captured instance: g for kind 0, i, k
 * and f for kinds 1 to 3, and j for every other kind.
 */
package unnamed;

import com.ironsource.Nd;

public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Nd target;

    public TaskRunnable3(Nd nd, int kind) {
        this.kind = kind;
        this.target = nd;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                Nd.j(this.target);
                return;
            case 3:
                Nd.f(this.target);
                return;
            case 2:
                Nd.k(this.target);
                return;
            case 1:
                Nd.i(this.target);
                return;
            case 0:
        }
        Nd.g(this.target);
    }
}
