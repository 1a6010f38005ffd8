/*
 * A Runnable that makes one of three static calls on a stored va target, chosen by kind. Kind 0
 * passes the target to b, kind 1 to c, and any other value to a. The call runs on whatever thread
 * runs this Runnable.
 */
package unnamed;

public final class InMobiTaskRunnable2 implements Runnable {
    public final int kind;
    public final com.inmobi.media.va target;

    public InMobiTaskRunnable2(com.inmobi.media.va target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                com.inmobi.media.va.b(this.target);
                return;
            case 1:
                com.inmobi.media.va.c(this.target);
                return;
            default:
                com.inmobi.media.va.a(this.target);
                return;
        }
    }
}
