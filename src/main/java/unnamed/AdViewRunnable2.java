/*
 * Defers one of two static MaxAdViewImpl calls, so the call can be posted to any thread or
 * executor; the ad view and callback are captured at construction and passed on unchanged.
 */
package unnamed;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;

public final class AdViewRunnable2 implements Runnable {
    public final int kind;
    public final MaxAdViewImpl adView;
    public final com.applovin.impl.b3 callback;

    public AdViewRunnable2(MaxAdViewImpl adView, com.applovin.impl.b3 callback, int kind) {
        this.kind = kind;
        this.adView = adView;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Kind 0 runs l; every other value, negatives included, runs n.
        switch (this.kind) {
            case 0:
                MaxAdViewImpl.l(this.adView, this.callback);
                break;
            default:
                MaxAdViewImpl.n(this.adView, this.callback);
                break;
        }
    }
}
