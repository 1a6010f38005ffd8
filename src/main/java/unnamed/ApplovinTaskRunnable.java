/*
 * A Runnable that runs one of two calls on a stored p3 instance. Kind 0 calls the instance method
 * h, and every other kind passes the instance to the static d.
 */
package unnamed;

public final class ApplovinTaskRunnable implements Runnable {
    public final int kind;
    public final com.applovin.impl.p3 owner;

    public ApplovinTaskRunnable(com.applovin.impl.p3 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.h();
                return;
            default:
                com.applovin.impl.p3.d(this.owner);
                return;
        }
    }
}
