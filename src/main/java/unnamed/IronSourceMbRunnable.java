/*
 * Turns one of two static mb methods into a Runnable. Kind 0 calls g and every other kind calls i,
 * each with the stored instance.
 */
package unnamed;

public final class IronSourceMbRunnable implements Runnable {
    public final int kind;
    public final com.ironsource.mb sdkInstance;

    public IronSourceMbRunnable(com.ironsource.mb sdkInstance, int i) {
        this.kind = i;
        this.sdkInstance = sdkInstance;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                com.ironsource.mb.g(this.sdkInstance);
                return;
            default:
                com.ironsource.mb.i(this.sdkInstance);
                return;
        }
    }
}
