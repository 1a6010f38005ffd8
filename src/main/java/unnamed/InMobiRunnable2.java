/*
 * Runnable that defers a static call on the held l1 target with its ci argument. Kind 0 calls b,
 * and every other kind calls a. Both receive the same two values in the same order.
 */
package unnamed;

public final class InMobiRunnable2 implements Runnable {
    // selects which action run() performs
    public final int kind;
    public final com.inmobi.media.l1 target;
    public final com.inmobi.media.ci argument;

    public InMobiRunnable2(com.inmobi.media.l1 target, com.inmobi.media.ci argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                com.inmobi.media.l1.b(this.target, this.argument);
                return;
            default:
                com.inmobi.media.l1.a(this.target, this.argument);
                return;
        }
    }
}
