/*
 * Runnable holding an l1 target. When run, it passes the target to l1's static b for type 0, or to
 * static c for any other type.
 */
package unnamed;

public final class InMobiDeferredTask implements Runnable {
    public final int type;
    public final com.inmobi.media.l1 target;

    public InMobiDeferredTask(com.inmobi.media.l1 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                com.inmobi.media.l1.b(this.target);
                return;
            default:
                com.inmobi.media.l1.c(this.target);
                return;
        }
    }
}
