/*
 * Runnable that forwards to one of six static methods on the captured ad view, picking the method
 * by the kind passed to the constructor, so one class can stand for several queued actions on the
 * same view.
 */
package unnamed;

public final class AdViewRunnable implements Runnable {
    public final int kind;
    public final com.applovin.impl.adview.a adView;

    public AdViewRunnable(com.applovin.impl.adview.a adView, int kind) {
        this.kind = kind;
        this.adView = adView;
    }

    @Override
    public final void run() {
        // Kind 0 falls through its empty case to the call after the switch, kinds 1 to 4 each have
        // their own call, and any other kind, including a negative one, takes the default.
        switch (kind) {
            default: {
                com.applovin.impl.adview.a.m(this.adView);
                return;
            }
            case 4: {
                com.applovin.impl.adview.a.k(this.adView);
                return;
            }
            case 3: {
                com.applovin.impl.adview.a.u(this.adView);
                return;
            }
            case 2: {
                com.applovin.impl.adview.a.n(this.adView);
                return;
            }
            case 1: {
                com.applovin.impl.adview.a.q(this.adView);
                return;
            }
            case 0: 
        }
        com.applovin.impl.adview.a.l(this.adView);
    }
}
