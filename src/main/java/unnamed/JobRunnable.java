/*
 * Runnable that calls one of two static methods on its captured job: a for kind 0 and b for any
 * other kind.
 */
package unnamed;

public final class JobRunnable implements Runnable {
    public final int kind;
    public final com.applovin.impl.j4 target;

    public JobRunnable(com.applovin.impl.j4 job, int kind) {
        this.kind = kind;
        this.target = job;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                com.applovin.impl.j4.b(this.target);
                return;
            }
            case 0: 
        }
        com.applovin.impl.j4.a(this.target);
    }
}
