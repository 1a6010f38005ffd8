/*
 * Runs one of seven static a2 methods on a stored a2 object. An integer fixed at construction
 * picks the method, so this one Runnable class can stand for several deferred actions.
 */
package unnamed;

import com.applovin.impl.a2;

public final class AppLovinRunnable implements Runnable {
    // Selects which action run() performs on the target.
    public final int id;
    public final a2 target;

    public AppLovinRunnable(a2 target, int i) {
        this.id = i;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.id;
        a2 target = this.target;
        switch (i) {
            case 0:
                a2.J(target);
                return;
            case 1:
                a2.F(target);
                return;
            case 2:
                a2.L(target);
                return;
            case 3:
                a2.G(target);
                return;
            case 4:
                a2.I(target);
                return;
            case 5:
                a2.E(target);
                return;
            default:
                a2.C(target);
                return;
        }
    }
}
