/*
 * Runnable that runs one of two static TransportManager methods on the captured manager: e for
 * kind 0, whose empty case falls through past the switch, and a for every other kind.
 */
package unnamed;

import com.google.firebase.perf.transport.TransportManager;

public final class TransportRunnable implements Runnable {
    public final int kind;
    public final TransportManager manager;

    public TransportRunnable(TransportManager transportManager, int kind) {
        this.kind = kind;
        this.manager = transportManager;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                TransportManager.a(this.manager);
                return;
            }
            case 0: 
        }
        TransportManager.e(this.manager);
    }
}
