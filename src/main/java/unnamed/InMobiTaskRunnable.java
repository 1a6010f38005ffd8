/*
 * Runs one of three static va methods on the handler with a captured message string. Kind 0 calls
 * b, kind 1 calls a, and any other kind calls c; the handler and message are fixed at
 * construction.
 */
package unnamed;

public final class InMobiTaskRunnable implements Runnable {
    public final int kind;
    public final com.inmobi.media.va handler;
    public final String message;

    public InMobiTaskRunnable(final com.inmobi.media.va handler, final String message, final int kind) {
        this.kind = kind;
        this.handler = handler;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.inmobi.media.va.b(handler, message);
                return;
            case 1:
                com.inmobi.media.va.a(handler, message);
                return;
            default:
                com.inmobi.media.va.c(handler, message);
        }
    }
}
