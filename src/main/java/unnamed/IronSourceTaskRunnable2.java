/*
 * Defers one of two static calls on a held com.ironsource.ne object: type 0 calls ze.d and any
 * other type calls ze$b.c. The target is passed unchanged and no result is kept.
 */
package unnamed;

import com.ironsource.ze$b;

public final class IronSourceTaskRunnable2 implements Runnable {
    public final int type;
    public final com.ironsource.ne target;

    public IronSourceTaskRunnable2(com.ironsource.ne target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                com.ironsource.ze.d(this.target);
                return;
            default:
                ze$b.c(this.target);
                return;
        }
    }
}
