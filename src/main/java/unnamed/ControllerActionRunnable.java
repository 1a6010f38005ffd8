/*
 * Runs one of four static actions on a stored controller, picked by variant, so the choice can be
 * handed to any code that accepts a Runnable.
 */
package unnamed;

public final class ControllerActionRunnable implements Runnable {
    public final int variant;
    public final com.ironsource.w9 controller;

    public ControllerActionRunnable(com.ironsource.w9 controller, int i) {
        this.variant = i;
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Variants 0, 1 and 2 call h, i and e; any other value calls f, each with the controller
        // captured at construction.
        switch (this.variant) {
            case 0:
                com.ironsource.w9.h(this.controller);
                return;
            case 1:
                com.ironsource.w9.i(this.controller);
                return;
            case 2:
                com.ironsource.w9.e(this.controller);
                return;
            default:
                com.ironsource.w9.f(this.controller);
                return;
        }
    }
}
