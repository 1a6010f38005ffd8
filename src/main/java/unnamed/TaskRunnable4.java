/*
 * Runnable that calls one of three static methods of its target's class with the stored target: e
 * for type 0, d for type 1 and f for any other type.
 */
package unnamed;

public final class TaskRunnable4 implements Runnable {
    // Selects which callback run performs
    public final int type;
    public final com.ironsource.r6 target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (type) {
            case 0:
                com.ironsource.r6.e(target);
                return;
            case 1:
                com.ironsource.r6.d(target);
                return;
            default:
                com.ironsource.r6.f(target);
                return;
        }
    }

    public TaskRunnable4(com.ironsource.r6 target, int type) {
        this.type = type;
        this.target = target;
    }
}
