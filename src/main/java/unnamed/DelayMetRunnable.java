/*
 * Wraps a DelayMetCommandHandler in a Runnable that calls one of its two static entry points, a
 * for kind 0 and b for any other kind, with the handler as the only argument.
 */
package unnamed;

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

public final class DelayMetRunnable implements Runnable {
    public final int kind;
    public final DelayMetCommandHandler handler;

    public DelayMetRunnable(DelayMetCommandHandler delayMetCommandHandler, int i) {
        this.kind = i;
        this.handler = delayMetCommandHandler;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DelayMetCommandHandler.a(this.handler);
                return;
            default:
                DelayMetCommandHandler.b(this.handler);
                return;
        }
    }
}
