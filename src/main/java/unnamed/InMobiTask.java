/*
 * Runnable that applies one of three static la methods to the stored target: kind 0 calls la.b,
 * kind 1 calls la.c and any other value calls la.a.
 */
package unnamed;

import com.inmobi.media.la;

public final class InMobiTask implements Runnable {
    public final int kind;
    public final la target;

    public InMobiTask(la target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                la.b(target);
                break;
            case 1:
                la.c(target);
                break;
            default:
                la.a(target);
                break;
        }
    }
}
