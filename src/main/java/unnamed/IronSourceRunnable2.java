/*
 * Turns one of two static A methods into a Runnable. Kind 0 calls i and every other kind calls d,
 * each given the stored instance.
 */
package unnamed;

import com.ironsource.A;

public final class IronSourceRunnable2 implements Runnable {
    public final int kind;
    public final A sdkInstance;

    public IronSourceRunnable2(A sdkInstance, int i) {
        this.kind = i;
        this.sdkInstance = sdkInstance;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                A.i(this.sdkInstance);
                return;
            default:
                A.d(this.sdkInstance);
                return;
        }
    }
}
