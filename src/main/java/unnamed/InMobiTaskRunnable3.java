/*
 * Runnable that calls one static ja method on a captured ja instance, with kind picking the
 * method: 0 calls c, 1 calls a, 2 calls e, and any other value calls b.
 */
package unnamed;

import com.inmobi.media.ja;

public final class InMobiTaskRunnable3 implements Runnable {
    public final int kind;
    public final ja target;

    public InMobiTaskRunnable3(ja jaVar, int i) {
        this.kind = i;
        this.target = jaVar;
    }

    @Override
    public final void run() {
        // The kind-to-method mapping is not alphabetical, so check it before adding a case.
        switch (this.kind) {
            case 0:
                ja.c(this.target);
                return;
            case 1:
                ja.a(this.target);
                return;
            case 2:
                ja.e(this.target);
                return;
            default:
                ja.b(this.target);
                return;
        }
    }
}
