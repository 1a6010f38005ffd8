/*
 * A Runnable that holds an ad view object and a delay. When run, it passes both to one of two
 * static methods on b2, chosen by the type code.
 */
package unnamed;

public final class AdViewDelayedTask implements Runnable {
    public final int type;
    public final com.applovin.impl.adview.l adView;
    public final long delay;

    public AdViewDelayedTask(com.applovin.impl.adview.l adView, long j, int type) {
        this.type = type;
        this.adView = adView;
        this.delay = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Type 0 selects c. Every other value, not only 1, falls through to d.
        switch (this.type) {
            case 0:
                com.applovin.impl.b2.c(this.adView, this.delay);
                return;
            default:
                com.applovin.impl.b2.d(this.adView, this.delay);
                return;
        }
    }
}
