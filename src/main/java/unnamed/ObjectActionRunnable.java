/*
 * Wraps a held object as a Runnable that, when run, calls one of three static methods of its class
 * on it. Kind 0 picks a, kind 1 picks b, and any other kind picks c.
 */
package unnamed;

import com.inmobi.media.Dk;

public final class ObjectActionRunnable implements Runnable {
    public final int kind;
    public final Dk target;

    public ObjectActionRunnable(Dk target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                Dk.a(this.target);
                return;
            case 1:
                Dk.b(this.target);
                return;
            default:
                Dk.c(this.target);
                return;
        }
    }
}
