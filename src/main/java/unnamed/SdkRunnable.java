/*
 * Runnable that calls one of two static methods on the class of the captured sdk object: d for
 * kind 0 and c for any other kind.
 */
package unnamed;

public final class SdkRunnable implements Runnable {

    public final int kind;
    public final com.applovin.impl.sdk.d sdk;

    public SdkRunnable(final com.applovin.impl.sdk.d sdk, final int kind) {
        this.kind = kind;
        this.sdk = sdk;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.applovin.impl.sdk.d.d(this.sdk);
                return;
            default:
                com.applovin.impl.sdk.d.c(this.sdk);
        }
    }
}
