/*
 * Runs one static routine against sdk, chosen by kind: 0 to 3 call k.j, k.i, k.k and k.l, 4 calls
 * k2.c, and any other value calls n8.e.
 */
package unnamed;

import com.applovin.impl.sdk.k;

public final class AppLovinTaskRunnable2 implements Runnable {
    public final int kind;
    public final k sdk;

    public AppLovinTaskRunnable2(int kind, k sdk) {
        this.kind = kind;
        this.sdk = sdk;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> k.j(sdk);
            case 1 -> k.i(sdk);
            case 2 -> k.k(sdk);
            case 3 -> k.l(sdk);
            case 4 -> com.applovin.impl.k2.c(sdk);
            default -> com.applovin.impl.n8.e(sdk);
        }
    }
}
