/*
 * Runnable that defers one of three static calls on the held f4 target, picked by kind. Kind 0
 * calls a, kind 1 calls g, and every other value falls through to c.
 */
package unnamed;

public final class AppLovinRunnable2 implements Runnable {
    // selects which action run() performs
    public final int kind;
    public final com.applovin.impl.f4 target;

    public AppLovinRunnable2(com.applovin.impl.f4 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                com.applovin.impl.f4.a(this.target);
                return;
            case 1:
                com.applovin.impl.f4.g(this.target);
                return;
            default:
                com.applovin.impl.f4.c(this.target);
                return;
        }
    }
}
