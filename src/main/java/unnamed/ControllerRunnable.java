/*
 * Runs one of six static l6 methods on the stored controller as a Runnable, chosen by kind: 0 to 4
 * select I, N, K, L and M, and any other value selects J. The controller is fixed at construction,
 * and the call happens when run executes.
 */
package unnamed;

public final class ControllerRunnable implements Runnable {

    public final int kind;

    public final com.ironsource.l6 controller;

    public ControllerRunnable(com.ironsource.l6 controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.ironsource.l6.I(this.controller);
                return;
            case 1:
                com.ironsource.l6.N(this.controller);
                return;
            case 2:
                com.ironsource.l6.K(this.controller);
                return;
            case 3:
                com.ironsource.l6.L(this.controller);
                return;
            case 4:
                com.ironsource.l6.M(this.controller);
                return;
            default:
                com.ironsource.l6.J(this.controller);
                return;
        }
    }
}
