/*
 * Runnable that, when run, passes its stored target to one of three static methods of e1 chosen by
 * mode; mode 0 and mode 1 each have their own call, and every other mode takes the last one.
 */
package unnamed;

public final class ActionTask implements Runnable {
    public final int mode;
    public final com.applovin.impl.e1 target;

    public ActionTask(com.applovin.impl.e1 clickHandler, int mode) {
        this.mode = mode;
        this.target = clickHandler;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                com.applovin.impl.e1.d(this.target);
                return;
            case 1:
                com.applovin.impl.e1.h(this.target);
                return;
            default:
                com.applovin.impl.e1.f(this.target);
                return;
        }
    }
}
